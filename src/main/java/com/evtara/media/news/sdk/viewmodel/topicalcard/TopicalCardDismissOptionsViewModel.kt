/*
 * Describes a topical card's dismiss-options panel: a description with dismiss, cancel and watch
 * buttons, which can be hidden and routes taps through the card's delegate.
 */
package com.evtara.media.news.sdk.viewmodel.topicalcard

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

interface TopicalCardDismissOptionsViewModel : ViewModel {
    val description: LabelViewModel
    val dismissButton: ButtonViewModel
    val cancelButton: ButtonViewModel
    val watchButton: ButtonViewModel

    fun setNavigationDelegate(delegate: TopicalCardNavigationDelegate)
    fun setHidden(hidden: Boolean)
}
