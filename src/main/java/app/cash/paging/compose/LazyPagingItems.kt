/*
 * Collects paged data into lazy items with an empty coroutine context, through the overload that
 * takes a context.
 */
package app.cash.paging.compose

import androidx.compose.runtime.Composable
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.Flow

@Composable
fun <T : Any> Flow<PagingData<T>>.collectAsLazyPagingItems(): LazyPagingItems<T> =
  collectAsLazyPagingItems(EmptyCoroutineContext)
