/*
 * A topical-card view model that reports itself hidden and ignores every input. Its title, card
 * content and dismiss options hold freshly created label, image and button view models with
 * nothing set, and every hidden stream here emits true. Navigation delegates, hide requests and
 * triggerAction calls all return Unit without storing or doing anything. Code that holds a
 * TopicalCardViewModel can therefore bind to this one the same way as to a populated card.
 */
package com.evtara.media.news.sdk.viewmodel.topicalcard.impl

import com.evtara.media.news.sdk.viewmodel.topicalcard.TopicalCardContentViewModel
import com.evtara.media.news.sdk.viewmodel.topicalcard.TopicalCardDismissOptionsViewModel
import com.evtara.media.news.sdk.viewmodel.topicalcard.TopicalCardNavigationDelegate
import com.evtara.media.news.sdk.viewmodel.topicalcard.TopicalCardViewModel
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.mutable.simpleImageFlowProvider
import org.reactivestreams.Publisher

class HiddenTopicalCardViewModel : MutableViewModel(), TopicalCardViewModel {
    override val title: MutableLabelViewModel = MutableLabelViewModel()

    /**
     * Card content is built as an anonymous object, so no other code can reach its members except
     * through this property.
     */
    override val cardContent: TopicalCardContentViewModel = object : MutableViewModel(), TopicalCardContentViewModel {
        override val description: MutableLabelViewModel = MutableLabelViewModel()

        override val image: ImageViewModel = MutableImageViewModel(simpleImageFlowProvider())

        override val cardActionButton: MutableButtonViewModel = MutableButtonViewModel()

        // This stream stays true because setHidden below discards its argument; the content can
        // only change if something reassigns this var directly.
        override var hidden: Publisher<Boolean> = true.just()

        override fun setHidden(hidden: Boolean) = Unit

        override fun setNavigationDelegate(delegate: TopicalCardNavigationDelegate) = Unit
    }

    /**
     * The dismiss options use the same pattern: empty description and buttons, fixed hidden true,
     * and no-op setters.
     */
    override val dismissOptions: TopicalCardDismissOptionsViewModel = object : MutableViewModel(), TopicalCardDismissOptionsViewModel {
        override val description: MutableLabelViewModel = MutableLabelViewModel()

        override val watchButton: MutableButtonViewModel = MutableButtonViewModel()

        override val cancelButton: MutableButtonViewModel = MutableButtonViewModel()

        override val dismissButton: MutableButtonViewModel = MutableButtonViewModel()

        override var hidden: Publisher<Boolean> = true.just()

        override fun setHidden(hidden: Boolean) = Unit

        override fun setNavigationDelegate(delegate: TopicalCardNavigationDelegate) = Unit
    }

    override val dismissButton: MutableButtonViewModel = MutableButtonViewModel()

    /**
     * The card-level stream emits true, and this level has no setHidden to change it.
     */
    override var hidden: Publisher<Boolean> = true.just()

    /**
     * The delegate is dropped, so no action on this card can start navigation.
     */
    override fun setNavigationDelegate(delegate: TopicalCardNavigationDelegate) = Unit

    override fun triggerAction() = Unit
}
