/*
 * Holds a dialog button's title, style and a no-argument click callback.
 */
package com.evtara.media.news.viewmodel.dialog

data class DialogButtonContent(
    val title: String,
    val style: DialogButtonStyle,
    val action: () -> Unit
)
