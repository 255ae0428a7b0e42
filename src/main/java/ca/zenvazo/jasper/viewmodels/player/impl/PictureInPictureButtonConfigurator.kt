/*
 * Configures the overlay's picture-in-picture button: a localized accessibility label, a toggling
 * action, default and highlighted images, and a hidden stream. Visibility flows through
 * PictureInPictureButtonVisibilityMapper and PictureInPictureSwitchMapper to the mappers that
 * compute the final Boolean, where true means hidden.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.api.config.models.isPictureInPictureEnabled
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.resource.JasperImageResource
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import org.reactivestreams.Publisher

internal class PictureInPictureButtonConfigurator(
    private val i18n: I18N,
    private val viewModel: JasperPlayerOverlayViewModelImpl,
    private val shouldBeAccessible: Publisher<Boolean>
) : (MutableButtonViewModel) -> Unit {
    override fun invoke(button: MutableButtonViewModel) {
        button.accessibilityLabel = just(
            i18n.get(
                JasperKWordTranslation.ACCESSIBILITY_PICTURE_IN_PICTURE_BUTTON
            )
        )
        // A new action is built on each change of the platform's active state, so the handler
        // toggles relative to the latest value.
        button.action = viewModel.player.platformPlayer.isPictureInPictureActive()
            .map(PictureInPictureActionFactory(viewModel))
        button.imageResource = just(
            StateSelector(
                default = JasperImageResource.PICTURE_IN_PICTURE_BUTTON,
                highlighted = JasperImageResource.PICTURE_IN_PICTURE_BUTTON_HIGHLIGHTED
            )
        )
        // When the configuration disables the feature, the button stays hidden and no player
        // streams are combined.
        button.hidden = if (viewModel.playerConfiguration.isPictureInPictureEnabled()) {
            viewModel.hideControlsWhileScrubbing
                .safeCombine(viewModel.isCastingOnWeb)
                .switchMap(PictureInPictureButtonVisibilityMapper(viewModel))
        } else {
            just(true)
        }
        // Reads button.hidden, so it must be assigned after hidden; the element is accessible only
        // when shouldBeAccessible holds and the button is not hidden.
        button.accessibilityElement = viewModel.andNotHidden(shouldBeAccessible, button.hidden)
    }
}
