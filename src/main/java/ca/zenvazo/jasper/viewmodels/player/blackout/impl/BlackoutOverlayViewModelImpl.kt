/*
 * Turns a blackout stream into the overlay's view state. The whole overlay is hidden unless the
 * blackout is active. The background image loads from the blackout's image URL. A translated
 * blackout message serves both as the image's accessibility label and as the fallback label's
 * text. The fallback label's visibility combines the blackout with the image's load state. The
 * back button's visibility and action come from the constructor arguments.
 */
package ca.zenvazo.jasper.viewmodels.player.blackout.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.models.Blackout
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.blackout.JasperBlackoutOverlayViewModel

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.ImageFlow
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ImageState
import com.dralanor.trikot.viewmodels.properties.SimpleImageFlow
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import org.reactivestreams.Publisher

open class BlackoutOverlayViewModelImpl(
    i18N: I18N,
    blackout: Publisher<Blackout>,
    shouldShowBackButton: Publisher<Boolean>,
    navigateBackBlock: () -> Unit
) : MutableViewModel(), JasperBlackoutOverlayViewModel {
    /**
     * Each blackout emission becomes a new image flow for its URL, which may be null when the
     * blackout has no image.
     */
    private val imageFlow: Publisher<ImageFlow> = blackout.map { blackout ->
        blackout.toImageFlow()
    }

    override val backgroundImage: MutableImageViewModel = MutableImageViewModel { _, _ -> imageFlow }
        .apply {
            accessibilityElement = true.just()
            accessibilityLabel = i18N.get(JasperKWordTranslation.MANIFEST_ERROR_BLACKOUT_MESSAGE).just()
            // Starts hidden and stays hidden until the image reports SUCCESS, so a loading or
            // failed image is not shown; repeated identical states are dropped first.
            hidden = imageState
                .distinctUntilChanged()
                .map { imageState -> imageState.isNotSuccess() }
                .startWith(true)
        }

    override val fallbackLabel: MutableLabelViewModel = label {
        text = i18N.get(JasperKWordTranslation.MANIFEST_ERROR_BLACKOUT_MESSAGE).just()
        // Hidden only when the blackout has an image URL and the image has not failed. For
        // example, a URL with state ERROR gives false and shows the label, a null URL also shows
        // it, and a URL that is still loading hides it.
        hidden = blackout
            .safeCombine(backgroundImage.imageState)
            .map { pair ->
                pair.shouldShowFallback()
            }
    }

    /**
     * An active blackout maps to true and reverse flips it, so an active blackout gives hidden
     * false and shows the overlay.
     */
    override var hidden: Publisher<Boolean> = blackout
        .distinctUntilChanged()
        .map { it.isActive() }
        .reverse()

    override val backButton: MutableButtonViewModel = button {
        accessibilityLabel = i18N.get(JasperKWordTranslation.ACCESSIBILITY_BACK_BUTTON).just()
        imageResource = StateSelector(
            JasperImageResource.BACK_BUTTON,
            JasperImageResource.BACK_BUTTON_HIGHLIGHTED
        ).just()
        // Calls the block given by the caller; the TV subclass executes this same action for the
        // remote BACK key.
        action = ViewModelAction {
            navigateBackBlock()
        }.just()
        // Negated so that a true back-arrow flag makes the button visible.
        hidden = shouldShowBackButton.reverse()
    }

    companion object {

        private fun Blackout.isActive() = active

        private fun Pair<Blackout, ImageState>.shouldShowFallback(): Boolean {
            val blackout = first
            val imageState = second
            return blackout.imageUrlOrDefault() != null && imageState != ImageState.ERROR
        }

        private fun ImageState.isNotSuccess() = this != ImageState.SUCCESS

        private fun Blackout.toImageFlow(): ImageFlow {
            return SimpleImageFlow(url = imageUrlOrDefault())
        }
    }
}
