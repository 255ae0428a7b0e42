/*
 * Assembles a topical card from a title, a content view model, a dismiss button and the
 * dismiss-options panel, which gets two local callbacks. Tapping dismiss hides the content and
 * shows the options. Cancelling shows the content again. Choosing dismiss or watch in the panel
 * hides the whole card. setNavigationDelegate hands one delegate to this card, its content and its
 * options. triggerAction runs the content's action only while the content is visible.
 */
package com.evtara.media.news.sdk.viewmodel.topicalcard.impl

import com.evtara.media.news.sdk.model.topicalcard.TopicalCard
import com.evtara.media.news.sdk.resource.ZenvaZoImageResources
import com.evtara.media.news.sdk.usecase.StorageUseCase
import com.evtara.media.news.sdk.viewmodel.topicalcard.TopicalCardNavigationDelegate
import com.evtara.media.news.sdk.viewmodel.topicalcard.TopicalCardViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

class TopicalCardViewModelImpl(
    private val topicalCard: TopicalCard,
    storageUseCase: StorageUseCase,
    i18N: I18N
) : MutableViewModel(), TopicalCardViewModel {

    /**
     * Starts false, so the card is visible; only dismissAction sets it to true.
     */
    private val internalHidden = Publishers.behaviorSubject(false)
    private var navigationDelegate: TopicalCardNavigationDelegate? = null

    override val title = MutableLabelViewModel().apply {
        // Uppercased once at construction, so later changes to the title are not reflected.
        text = just(topicalCard.title.uppercase())
    }

    override val cardContent = TopicalCardContentViewModelImpl(topicalCard)

    /**
     * Shows the content again; the options panel hides itself in its own cancel handler, so the
     * two never stay visible together.
     */
    private val cancelAction = ViewModelAction {
        cardContent.setHidden(false)
        navigationDelegate?.didTapCancel()
    }

    /**
     * Run by the options panel after a dismiss or watch choice, so the whole card is hidden.
     */
    private val dismissAction = ViewModelAction {
        internalHidden.value = true
    }

    override val dismissOptions = TopicalCardDismissOptionsViewModelImpl(
        topicalCard,
        cancelAction,
        dismissAction,
        storageUseCase,
        i18N
    )

    override val dismissButton = MutableButtonViewModel().apply {
        this.imageResource = just(StateSelector(ZenvaZoImageResources.TOPICAL_CARD_DISMISS_BUTTON))
        // Follows the content's hidden stream, so the button disappears while the options panel is
        // showing.
        this.hidden = cardContent.hidden
        this.action = just(
            ViewModelAction {
                // Swaps the content for the options panel before telling the delegate.
                cardContent.setHidden(true)
                dismissOptions.setHidden(false)
                navigationDelegate?.didTapDismiss()
            }
        )
    }

    override var hidden = internalHidden
        .filter { it is Boolean }
        .map { it as Boolean }

    override fun setNavigationDelegate(delegate: TopicalCardNavigationDelegate) {
        navigationDelegate = delegate
        // Forwarded so the content and the options report to the same delegate as this card.
        cardContent.setNavigationDelegate(delegate)
        dismissOptions.setNavigationDelegate(delegate)
    }

    override fun triggerAction() {

        // Pairs the current action with the content's hidden flag and takes only the first pair.
        // For example, while the options panel is open the content is hidden, the pair is (action,
        // true), and nothing runs. Each call creates its own CancellableManager.
        cardContent.cardActionButton
            .action.safeCombine(cardContent.hidden)
            .first()
            .subscribe(CancellableManager()) {
                if (!it.second) it.first.execute()
            }
    }
}
