/*
 * Serializable dialog button description whose action callback takes a Boolean argument instead of
 * none.
 */
package com.evtara.media.news.viewmodel.dialog

import kotlinx.serialization.Polymorphic
import kotlinx.serialization.Serializable

@Serializable
data class DialogButtonData(
    val title: String,
    val style: DialogButtonStyle,
    @Polymorphic val action: (Boolean) -> Unit
)
