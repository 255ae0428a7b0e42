/*
 * Suspending updates for the top news and stock widgets, each built from a serialized
 * configuration string.
 */
package com.evtara.media.news.service

interface NativeWidgetService {
  suspend fun updateTopNewsWidget(serializedConfiguration: String)
  suspend fun updateStockWidget(serializedConfiguration: String)
}
