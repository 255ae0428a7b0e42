/*
 * Builds the panel of dismissal choices for a topical card: a description label plus three
 * buttons. The dismiss and watch buttons record a choice in storage, tell the navigation delegate,
 * then run the owner's dismissAction. The cancel button runs cancelAction and hides the panel.
 * Visibility lives in a behavior subject: setHidden pushes values and hidden streams them. The
 * delegate is set after construction, and its calls are skipped until setNavigationDelegate runs.
 */
package com.evtara.media.news.sdk.viewmodel.topicalcard.impl

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.news.sdk.model.topicalcard.TopicalCard
import com.evtara.media.news.sdk.usecase.StorageUseCase
import com.evtara.media.news.sdk.viewmodel.topicalcard.TopicalCardDismissOptionsViewModel
import com.evtara.media.news.sdk.viewmodel.topicalcard.TopicalCardNavigationDelegate
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

class TopicalCardDismissOptionsViewModelImpl(
    topicalCard: TopicalCard,
    cancelAction: ViewModelAction,
    dismissAction: ViewModelAction,
    storageUseCase: StorageUseCase,
    i18N: I18N
) :
    MutableViewModel(),
    TopicalCardDismissOptionsViewModel {

    /**
     * Starts as true, so the panel stays hidden until the owner calls setHidden(false).
     */
    private val internalHidden = Publishers.behaviorSubject(true)
    private var navigationDelegate: TopicalCardNavigationDelegate? = null

    override val description = MutableLabelViewModel().apply {
        text = just(i18N.get(KWordTranslation.TOPICAL_CARD_DISMISS_DESCRIPTION))
    }

    override val dismissButton = MutableButtonViewModel().apply {

        this.text = just(i18N.get(KWordTranslation.TOPICAL_CARD_DISMISS_DONT_SHOW_AGAIN))
        this.action = just(
            ViewModelAction {
                // Keyed by the card's id, and stored before the delegate and the owner's callback
                // run.
                storageUseCase.addDismissedTopicalCardId(topicalCard.id)
                navigationDelegate?.dismissCard()
                // Runs the owner's callback last, after the storage write and the delegate call
                // have both happened.
                dismissAction.execute()
            }
        )
    }

    override val watchButton = MutableButtonViewModel().apply {

        this.text = just(i18N.get(KWordTranslation.TOPICAL_CARD_DISMISS_WATCH))
        this.action = just(
            ViewModelAction {
                // Keyed by topicalCard.hashCode() rather than its id, so the stored value depends
                // on how TopicalCard computes its hash.
                storageUseCase.addWatchedTopicalCardUniqueId(topicalCard.hashCode())
                navigationDelegate?.dismissCardAndAddToWatched()
                dismissAction.execute()
            }
        )
    }

    override val cancelButton = MutableButtonViewModel().apply {

        this.text = just(i18N.get(KWordTranslation.TOPICAL_CARD_DISMISS_CANCEL))
        this.action = just(
            ViewModelAction {
                cancelAction.execute()
                // Only cancel hides the panel itself; the dismiss and watch buttons leave that to
                // the owner's dismissAction.
                this@TopicalCardDismissOptionsViewModelImpl.setHidden(true)
            }
        )
    }

    /**
     * Narrows the subject's values to a Boolean stream for subscribers.
     */
    override var hidden = internalHidden
        .filter { it is Boolean }
        .map { it as Boolean }

    override fun setHidden(hidden: Boolean) {
        internalHidden.value = hidden
    }

    override fun setNavigationDelegate(delegate: TopicalCardNavigationDelegate) {
        navigationDelegate = delegate
    }
}
