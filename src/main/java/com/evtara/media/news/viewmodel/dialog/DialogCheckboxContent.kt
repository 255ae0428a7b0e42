/*
 * Dialog checkbox pairing a StateFlow of its checked state with a Boolean-taking action callback.
 */
package com.evtara.media.news.viewmodel.dialog

import kotlinx.coroutines.flow.StateFlow

data class DialogCheckboxContent(
    val title: String,
    val style: DialogButtonStyle,
    val isChecked: StateFlow<Boolean>,
    val action: (Boolean) -> Unit
)
