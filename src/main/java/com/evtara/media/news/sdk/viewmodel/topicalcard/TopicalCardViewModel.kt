/*
 * Describes a whole topical card: a title and dismiss button alongside the content and
 * dismiss-options view models, with one delegate and triggerAction to run the card's action.
 */
package com.evtara.media.news.sdk.viewmodel.topicalcard

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

interface TopicalCardViewModel : ViewModel {
    val title: LabelViewModel
    val dismissButton: ButtonViewModel
    val cardContent: TopicalCardContentViewModel
    val dismissOptions: TopicalCardDismissOptionsViewModel

    fun setNavigationDelegate(delegate: TopicalCardNavigationDelegate)
    fun triggerAction()
}
