/*
 * Serializable checkbox description holding only title and style, with no checked state or
 * callback.
 */
package com.evtara.media.news.viewmodel.dialog

import kotlinx.serialization.Serializable

@Serializable
data class DialogCheckboxData(
    val title: String,
    val style: DialogButtonStyle
)
