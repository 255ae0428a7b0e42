package app.cash.paging.compose

import androidx.compose.runtime.Composable
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import androidx.paging.compose.collectAsLazyPagingItems as androidxCollectAsLazyPagingItems

/**
 * Collects values from this [Flow] and represents them inside a [LazyPagingItems] instance.
 */
@Composable
inline fun <T : Any> Flow<PagingData<T>>.collectAsLazyPagingItems(
  context: CoroutineContext,
): LazyPagingItems<T> = androidxCollectAsLazyPagingItems(context)
