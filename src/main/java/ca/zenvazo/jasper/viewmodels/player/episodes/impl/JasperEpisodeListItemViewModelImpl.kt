/*
 * Builds the view model for one row in the episode list from a single episode's content. A lock
 * state comes from the authentication publisher: the row is locked only when the episode needs
 * authentication and the viewer is not signed in. That lock state drives a shared alpha for the
 * row's visible parts, the lock icon's visibility and whether a tap selects the episode. Text,
 * thumbnail URL, duration and selection state are read once from the constructor arguments and
 * emitted as constant streams.
 */
package ca.zenvazo.jasper.viewmodels.player.episodes.impl

import ca.zenvazo.jasper.api.capi.models.JasperCapiEpisodeContent
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.utils.secondsToFormattedTime
import ca.zenvazo.jasper.viewmodels.image
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.episodes.JasperEpisodeListItemViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ImageState
import com.dralanor.trikot.viewmodels.properties.SimpleImageFlow
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

class JasperEpisodeListItemViewModelImpl(
    i18n: I18N,
    private val episodeContent: JasperCapiEpisodeContent,
    isSelectedContent: Boolean,
    isAuthenticated: Publisher<Boolean>,
    private val onEpisodeSelection: (contentId: String) -> Unit
) : MutableListItemViewModel(), JasperEpisodeListItemViewModel {
    /**
     * True only when the episode requires authentication and the viewer is not authenticated, so
     * free episodes never lock whatever the login state.
     */
    override val requiresAuthentication: Publisher<Boolean> =
        isAuthenticated.map { isAuthenticated -> isLockedForViewer(isAuthenticated) }

    /**
     * Shared so that one mapping of the lock state feeds the name, description, thumbnail and
     * duration instead of each of them subscribing separately.
     */
    private val contentAlpha: Publisher<Float> = requiresAuthentication.map {
        alphaForAuthentication(it)
    }.shared()

    override val contentName: LabelViewModel = label {
        // An episode number of 3 with the name "Pilot" gives "3. Pilot". A null number gives an
        // empty prefix, so the text is just the name.
        val number = episodeContent.episodeNumber?.let { "${it}. " } ?: ""
        text = just("$number${episodeContent.name}")
        accessibilityLabel =
            just("${i18n.get(JasperKWordTranslation.ACCESSIBILITY_EPISODE_NUMBER_PREFIX)} $number, ${episodeContent.name}")
        alpha = contentAlpha
    }

    override val contentDescription: MutableLabelViewModel = label {
        text = just(episodeContent.description ?: "")
        accessibilityElement = just(false)
        alpha = contentAlpha
    }

    private val thumbnailImageFlow: Publisher<SimpleImageFlow> =
        just(SimpleImageFlow(imageUrl = episodeContent.thumbnailUrl))

    override val thumbnail: MutableImageViewModel =
        MutableImageViewModel(simpleImageFlow = { _, _ ->
            thumbnailImageFlow
        }).apply {
            // The thumbnail stays hidden until the image reports a state, then stays visible
            // unless loading ends in ERROR. distinctUntilChanged drops repeated states before the
            // mapping.
            hidden = imageState.distinctUntilChanged().map { imageState -> imageState == ImageState.ERROR }.startWith(true)
            accessibilityElement = just(false)
            alpha = contentAlpha
        }

    override val duration: MutableLabelViewModel = label {
        text = just(
            episodeContent.durationInSeconds?.let {
                secondsToFormattedTime(it, i18n)
            } ?: ""
        )

        // A null duration becomes empty text, and blank text hides the label.
        hidden = text.map { it.isBlank() }
        accessibilityElement = just(false)
        alpha = contentAlpha
    }

    override val selectedIndicator: MutableViewModel = MutableViewModel().apply {
        // Fixed when the row is built; a change in the selected episode needs a new row view
        // model.
        hidden = just(!isSelectedContent)
    }

    override val authenticationIcon: MutableImageViewModel = image(JasperImageResource.LOCK).apply {
        // The exact inverse of the lock state, so the lock icon shows only on rows that are locked
        // for this viewer.
        hidden = isAuthenticated.map { shouldHideAuthenticationIcon(it) }
    }

    override var action: Publisher<ViewModelAction> = just(ViewModelAction {
        // The lock state is read when the row is tapped, not when the row is built. A tap on a
        // locked row does nothing here; otherwise the episode id goes to the selection callback.
        Promise.from(requiresAuthentication).onSuccess { requiresAuthentication ->
            if (!requiresAuthentication) {
                onEpisodeSelection(episodeContent.id)
            }
        }
    })

    private fun isLockedForViewer(isAuthenticated: Boolean) =
        episodeContent.requiresAuthentication && !isAuthenticated

    private fun shouldHideAuthenticationIcon(isAuthenticated: Boolean) =
        isAuthenticated || !episodeContent.requiresAuthentication

    private fun alphaForAuthentication(requiresAuthentication: Boolean) =
        if (requiresAuthentication) disabledAlpha else enabledAlpha

    companion object {
        /**
         * Locked rows are drawn at 0.4 opacity and unlocked rows fully opaque.
         */
        private const val disabledAlpha = 0.4f
        private const val enabledAlpha = 1.0f
    }
}
