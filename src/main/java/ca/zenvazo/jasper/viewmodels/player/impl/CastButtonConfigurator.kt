/*
 * Configures the overlay's cast button from reactive streams, covering its label, icons,
 * visibility, selection and click action. The view model and cast use case are passed to the
 * helpers it creates, which read player and casting state from them.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.cast.JasperCastRemoteUseCase
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.resource.JasperImageResource

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector

import org.reactivestreams.Publisher

internal class CastButtonConfigurator(
    private val i18n: I18N,
    private val viewModel: JasperPlayerOverlayViewModelImpl,
    private val castRemoteUseCase: JasperCastRemoteUseCase,
    private val shouldBeAccessible: Publisher<Boolean>
) : (MutableButtonViewModel) -> Unit {
    override fun invoke(castButton: MutableButtonViewModel) {
        castButton.accessibilityLabel = i18n.get(JasperKWordTranslation.ACCESSIBILITY_CHROMECAST_BUTTON).just()
        // Each value of hideControlsWhileScrubbing switches to the stream chosen by
        // CastButtonHiddenSwitch, dropping the previously selected one.
        castButton.hidden = viewModel.hideControlsWhileScrubbing.switchMap(
            CastButtonHiddenSwitch(viewModel)
        )
        castButton.imageResource = JasperImageResource.CAST_BUTTON.let { resource ->
            StateSelector(resource, highlightedResource = JasperImageResource.CAST_BUTTON_HIGHLIGHTED).just()
        }
        castButton.selected = viewModel.isCasting
        // Each combined pair of casting flag and connection state is mapped to a new action that
        // captures both values, so a tap acts on the last pair emitted.
        castButton.action = viewModel.isCasting.safeCombine(castRemoteUseCase.castConnectionState).map(
            CastButtonActionFactory(castRemoteUseCase, viewModel)
        )
        // Must follow the hidden assignment, since it reads castButton.hidden.
        castButton.accessibilityElement = viewModel.andNotHidden(
            shouldBeAccessible,
            castButton.hidden
        )
    }
}
