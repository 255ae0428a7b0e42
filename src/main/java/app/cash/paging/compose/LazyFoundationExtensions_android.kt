/*
 * Forwards the Paging Compose item-key and content-type helpers to their androidx versions
 * unchanged.
 */
package app.cash.paging.compose

import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemContentType as androidxItemContentType
import androidx.paging.compose.itemKey as androidxItemKey

/**
 * A null key is passed straight through to the androidx helper.
 */
fun <T : Any> LazyPagingItems<T>.itemKey(
  key: ((item: T) -> Any)?,
): ((index: Int) -> Any) = androidxItemKey(key)

fun <T : Any> LazyPagingItems<T>.itemContentType(
  contentType: ((item: T) -> Any?)?,
): ((index: Int) -> Any?) = androidxItemContentType(contentType)
