/*
 * Builds the content part of a topical card from one TopicalCard model, fixing every value when
 * the object is constructed. The image loads from imageUrl with a placeholder only when that URL
 * passes isValidImageUrl. Otherwise the image gets an empty provider and is hidden. The action
 * button shows only when hasValidCardAction holds, and a tap routes actionTarget to the navigation
 * delegate according to actionType. Taps do nothing until setNavigationDelegate has been called.
 * The content's visibility comes from setHidden through a behavior subject that starts at false.
 */
package com.evtara.media.news.sdk.viewmodel.topicalcard.impl

import com.evtara.media.news.sdk.model.topicalcard.TopicalCard
import com.evtara.media.news.sdk.model.topicalcard.TopicalCardType
import com.evtara.media.news.sdk.resource.ZenvaZoImageResources
import com.evtara.media.news.sdk.viewmodel.topicalcard.TopicalCardContentViewModel
import com.evtara.media.news.sdk.viewmodel.topicalcard.TopicalCardNavigationDelegate
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.filterIs
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.mutable.simpleImageFlowProvider
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import io.ktor.http.Url
import org.reactivestreams.Publisher

class TopicalCardContentViewModelImpl(private val topicalCard: TopicalCard) :
    MutableViewModel(), TopicalCardContentViewModel {

    override val description = MutableLabelViewModel().apply {
        text = topicalCard.description.just()
    }

    /**
     * isValidImageUrl runs twice, once for the provider and once for hidden; both calls read the
     * same topicalCard, so they always agree.
     */
    override val image = MutableImageViewModel(
        if (isValidImageUrl()) {
            simpleImageFlowProvider(
                topicalCard.imageUrl,
                ZenvaZoImageResources.TOPICAL_CARD_PLACEHOLDER
            )
        } else {
            simpleImageFlowProvider()
        }
    ).apply {
        hidden = (!isValidImageUrl()).just()
    }

    override val cardActionButton = MutableButtonViewModel().apply {
        when {
            // When the action is invalid, only hidden is set; text and action keep their defaults.
            !topicalCard.hasValidCardAction() -> hidden = true.just()
            else -> {
                hidden = false.just()
                text = topicalCard.actionText.orEmpty().just()
                // The delegate is read when the button is tapped, so a delegate set after
                // construction is still used.
                action = ViewModelAction {
                    val actionTarget = topicalCard.actionTarget.orEmpty()
                    // A missing type defaults to CONTENT and a missing target becomes "", e.g.
                    // null type with target "abc" calls openContent("abc").
                    val actionType = topicalCard.actionType ?: TopicalCardType.CONTENT
                    when (actionType) {
                        TopicalCardType.CONTENT -> navigationDelegate?.openContent(actionTarget)
                        TopicalCardType.VOD -> navigationDelegate?.openVideo(actionTarget)
                        TopicalCardType.LIVE -> navigationDelegate?.openLive(actionTarget)
                        TopicalCardType.DEEPLINK -> navigationDelegate?.openDeepLink(actionTarget)
                        TopicalCardType.URL -> navigationDelegate?.openUrl(actionTarget)
                        else -> Unit
                    }
                }.just()
            }
        }
    }

    /**
     * This stays null until setNavigationDelegate is called, and the safe calls above turn taps
     * before that into no-ops.
     */
    private var navigationDelegate: TopicalCardNavigationDelegate? = null

    override fun setHidden(hidden: Boolean) {
        // Pushing to the subject makes every subscriber of hidden receive the new value.
        internalHidden.value = hidden
    }

    override fun setNavigationDelegate(delegate: TopicalCardNavigationDelegate) {
        navigationDelegate = delegate
    }

    // A URL is valid only if it is non-blank and parses back to the same string.
    private fun isValidImageUrl(): Boolean {
        // A null or blank imageUrl gives null here, which makes the function return false.
        val url = topicalCard.imageUrl?.takeIf { it.isNotBlank() }
        return url?.run { Url(this).toString() == this } ?: false
    }

    /**
     * This must be declared before hidden, which reads it during initialization; it starts at
     * false, so the content is visible until setHidden(true).
     */
    private val internalHidden: BehaviorSubject<Boolean> = Publishers.behaviorSubject(false)
    override var hidden: Publisher<Boolean> = internalHidden.filterIs<Boolean>()
}
