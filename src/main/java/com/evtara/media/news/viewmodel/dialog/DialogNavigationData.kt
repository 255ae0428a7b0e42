/*
 * Holds the content a dialog route carries: message, buttons, and optional title, image, checkbox
 * and dismiss callback.
 */
package com.evtara.media.news.viewmodel.dialog

import com.evtara.media.news.viewmodel.NewsImageResource
import kotlinx.serialization.Serializable

@Serializable
data class DialogNavigationData(
    val title: String? = null,
    val message: String,
    val buttons: List<DialogButtonData>,
    val dismissClosure: (() -> Unit)? = null,
    val image: NewsImageResource? = null,
    val checkbox: DialogCheckboxData? = null,
)
