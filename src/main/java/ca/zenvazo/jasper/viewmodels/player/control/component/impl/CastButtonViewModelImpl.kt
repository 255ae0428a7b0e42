/*
 * Builds the cast button's state for one player instance. Connection state and active player id
 * are combined to decide whether this player is the one being cast. That flag drives both the
 * selected image and the arguments handed to the delegate on tap. Visibility is forced to hidden
 * while controls are hidden for scrubbing. Otherwise it depends on the cast configuration, cast
 * availability and the floating mode, and it is delivered on the UI thread.
 */
package ca.zenvazo.jasper.viewmodels.player.control.component.impl

import ca.zenvazo.jasper.api.config.models.isCastingEnabled
import ca.zenvazo.jasper.cast.JasperCastState
import ca.zenvazo.jasper.cast.usecase.JasperCastRemoteUseCase
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.KorePlayerProperties
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate
import ca.zenvazo.jasper.viewmodels.player.overlay.isAccessibilityElement
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.observeOn
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import org.reactivestreams.Publisher

class CastButtonViewModelImpl(
    i18n: I18N,
    korePlayerProperties: KorePlayerProperties,
    shouldBeAccessible: Publisher<Boolean>,
    hideControlsWhileScrubbing: Publisher<Boolean>,
    actionDelegate: JasperControlActionDelegate,
    castRemoteUseCase: JasperCastRemoteUseCase
) : MutableButtonViewModel() {

    /**
     * True only when the state is in CONNECTED_STATES and the active player id equals this
     * player's id. A session that belongs to another player gives false here.
     */
    private val isCastingThisPlayer = castRemoteUseCase.castConnectionState.safeCombine(
        castRemoteUseCase.activePlayerId
    ).map { (castState, activePlayerId) ->
        CONNECTED_STATES.contains(castState) && activePlayerId.value == korePlayerProperties.playerId
    }

    override var accessibilityLabel: Publisher<String> = just(i18n[JasperKWordTranslation.ACCESSIBILITY_CHROMECAST_BUTTON])
    override var hidden: Publisher<Boolean> =
        hideControlsWhileScrubbing.switchMap { hideControlsWhileScrubbing ->
            if (hideControlsWhileScrubbing) {
                // Scrubbing overrides every other check, and switchMap drops the inner
                // availability stream, so its values cannot unhide the button meanwhile.
                just(true)
            } else {
                korePlayerProperties.isCastingAvailable.safeCombine(
                    korePlayerProperties.isFloating
                ).map { (isCastingAvailable, isFloating) ->
                    val castConfiguration = korePlayerProperties.configuration.chromecastConfiguration
                    // For example, casting enabled and available but the player floating gives
                    // true, so the button is hidden.
                    !castConfiguration.isCastingEnabled || !isCastingAvailable || isFloating
                }
            }
        }.observeOn(
            UIThreadDispatchQueue()
        )
    override var imageResource: Publisher<StateSelector<TrikotImageResource>> = just(
        StateSelector(
            JasperImageResource.CAST_BUTTON,
            null,
            JasperImageResource.CAST_BUTTON_HIGHLIGHTED
        )
    )
    /**
     * The selected state shows the highlighted cast image while this player is connected or
     * connecting.
     */
    override var selected: Publisher<Boolean> = isCastingThisPlayer

    /**
     * A new action is built on each change of either input, so a tap passes the latest casting
     * flag and connection state to the delegate.
     */
    override var action: Publisher<ViewModelAction> = isCastingThisPlayer.safeCombine(
        castRemoteUseCase.castConnectionState
    ).map { (isCastingThisPlayer, castState) ->
        ViewModelAction {
            actionDelegate.onTapCastButton(isCastingThisPlayer, castState)
        }
    }

    override var isAccessibilityElement: Publisher<Boolean> = shouldBeAccessible.isAccessibilityElement(hidden)

    companion object {
        // CONNECTING counts here too, so the button is already selected while a session is still
        // being set up.
        val CONNECTED_STATES: List<JasperCastState> =
            listOf(JasperCastState.CONNECTED, JasperCastState.CONNECTING)
    }
}
