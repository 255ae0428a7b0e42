/*
 * Describes the body of a topical card: an image, a description and an action button, with a
 * hidden switch and a delegate that receives the card's navigation.
 */
package com.evtara.media.news.sdk.viewmodel.topicalcard

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

interface TopicalCardContentViewModel : ViewModel {
    val image: ImageViewModel
    val description: LabelViewModel
    val cardActionButton: ButtonViewModel

    fun setNavigationDelegate(delegate: TopicalCardNavigationDelegate)
    fun setHidden(hidden: Boolean)
}
