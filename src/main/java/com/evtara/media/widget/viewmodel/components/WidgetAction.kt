/*
 * Lists what tapping a widget element can do: open a deeplink, refresh stocks or news, or nothing.
 */
package com.evtara.media.widget.viewmodel.components

sealed interface WidgetAction {
    data class Deeplink(val deeplink: String) : WidgetAction
    data object RefreshStockList : WidgetAction
    data object RefreshNewsList : WidgetAction
    data object None : WidgetAction
}
