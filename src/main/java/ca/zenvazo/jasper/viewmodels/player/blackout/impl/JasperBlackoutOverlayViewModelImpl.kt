/*
 * Builds the blackout overlay: a background image loaded from the blackout's image URL, a text
 * fallback for when there is no URL or the load fails, and an optional back button. The blackout
 * stream drives the image URL, the fallback's visibility and the overlay's own hidden state, while
 * the image view's load state feeds the visibility of both the image and the label. The class is
 * open so a TV variant can add remote handling.
 */
package ca.zenvazo.jasper.viewmodels.player.blackout.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.models.JasperBlackout
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.blackout.JasperBlackoutOverlayViewModel

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.viewmodels.ImageFlow
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ImageState
import com.dralanor.trikot.viewmodels.properties.SimpleImageFlow
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import org.reactivestreams.Publisher

open class JasperBlackoutOverlayViewModelImpl(
    i18N: I18N,
    blackout: Publisher<JasperBlackout>,
    shouldShowBackButton: Publisher<Boolean>,
    navigateBackBlock: () -> Unit
) :
    MutableViewModel(),
    JasperBlackoutOverlayViewModel {

    private val imageFlow = blackout.map { it.toImageFlow() }

    override val backgroundImage = MutableImageViewModel { _, _ -> imageFlow }.apply {
        accessibilityElement = just(true)
        accessibilityLabel = just(i18N.get(JasperKWordTranslation.MANIFEST_ERROR_BLACKOUT_MESSAGE))
        // Starts hidden and stays hidden until a load reports SUCCESS, so an unloaded or failed
        // image is never shown; any other state keeps it hidden.
        hidden = imageState.distinctUntilChanged()
            .map { it != ImageState.SUCCESS }
            .startWith(true)
    }

    override val fallbackLabel = label {
        text = just(i18N.get(JasperKWordTranslation.MANIFEST_ERROR_BLACKOUT_MESSAGE))
        // The label hides only when a URL exists and the load has not failed; e.g. a null URL, or
        // a URL whose load reports ERROR, shows the message.
        hidden = blackout.safeCombine(backgroundImage.imageState).map { (blackout, imageState) ->
            blackout.imageUrlOrDefault() != null && imageState != ImageState.ERROR
        }
    }

    override val backButton = button {
        accessibilityLabel = just(i18N.get(JasperKWordTranslation.ACCESSIBILITY_BACK_BUTTON))
        imageResource = just(StateSelector(JasperImageResource.BACK_BUTTON, JasperImageResource.BACK_BUTTON_HIGHLIGHTED))
        action = just(ViewModelAction { navigateBackBlock() })
        hidden = shouldShowBackButton.reverse()
    }

    /**
     * Each distinct blackout shows the overlay when active is true and hides it otherwise.
     */
    override var hidden = blackout
        .distinctUntilChanged()
        .map { it.active }
        .reverse()
}

/**
 * A null from imageUrlOrDefault passes straight into the flow's url, which the fallback label
 * check above relies on.
 */
private fun JasperBlackout.toImageFlow(): ImageFlow = SimpleImageFlow(
    url = imageUrlOrDefault()
)
