/*
 * Drives the cast overlay's message label. The label combines the cast device's friendly name with
 * whether the remote cast player has reached ENDED. It shows either the end-of-playback message or
 * the "casting to" text followed by the device name. It is hidden on SMALL and MINI display sizes,
 * but only when platform.isWeb(false) returns true.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.cast.JasperCastPlayerState
import ca.zenvazo.jasper.cast.usecase.JasperCastRemoteUseCase
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlayerViewDisplaySize
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.cast.JasperCastOverlayViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import org.reactivestreams.Publisher

internal class JasperCastOverlayViewModelImpl(
    i18n: I18N,
    castDeviceFriendlyName: Publisher<String>,
    platform: JasperPlatform,
    private val playerViewDisplaySize: Publisher<JasperPlayerViewDisplaySize>,
    castRemoteUseCase: JasperCastRemoteUseCase,
) : MutableViewModel(), JasperCastOverlayViewModel {

    /**
     * Every cast player state other than ENDED maps to false, so the label keeps showing the
     * device message.
     */
    private val castPlayerEnded = castRemoteUseCase.castPlayerState.map { it == JasperCastPlayerState.ENDED }

    override val castMessage: MutableLabelViewModel = label {
        // For a device named "Living Room" whose player has not ended, the text is the CASTING_TO
        // translation, a space, and then "Living Room". The name is ignored once playback ends.
        text = castDeviceFriendlyName.safeCombine(castPlayerEnded).map { (deviceName, playerEnded) ->
            if (playerEnded) {
                i18n.get(JasperKWordTranslation.CASTING_END_PLAYBACK_MESSAGE)
            } else {
                i18n.get(JasperKWordTranslation.CASTING_TO) + " " + deviceName
            }
        }

        // Both conditions must hold to hide the label. On any other display size, or when
        // isWeb(false) is false, it stays visible.
        hidden = playerViewDisplaySize.map { displaySize ->
            listOf(JasperPlayerViewDisplaySize.SMALL, JasperPlayerViewDisplaySize.MINI).contains(displaySize) &&
                platform.isWeb(false)
        }
    }
}
