/*
 * Turns the player's volume and mute streams into a volume button, a slider from 0 to 100 and a
 * slider-visibility stream, and sends user changes back through the action delegate. Both controls
 * read the same two publishers and store no volume of their own, so the icon, slider position and
 * labels all follow the player state. The secondary constructor takes these streams from the
 * player properties and hides the slider for web on mobile.
 */
package ca.zenvazo.jasper.viewmodels.player.volume.impl

import ca.zenvazo.jasper.i18n.t
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.KorePlayerProperties
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate
import ca.zenvazo.jasper.viewmodels.player.volume.JasperVolumeControlViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.viewmodels.SliderViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

class VolumeControlViewModelImpl(
    private val i18N: Publisher<I18N>,
    private val volume: Publisher<Int>,
    private val isMuted: Publisher<Boolean>,
    private val mustHideSlider: Boolean,
    private val actionDelegate: JasperControlActionDelegate
) : MutableViewModel(), JasperVolumeControlViewModel {

    constructor(
        i18N: I18N,
        korePlayerProperties: KorePlayerProperties,
        actionDelegate: JasperControlActionDelegate
    ) : this(
        i18N = just(i18N),
        volume = korePlayerProperties.volume,
        isMuted = korePlayerProperties.isMuted,
        mustHideSlider = korePlayerProperties.platformInformation.isWebOnMobile(),
        actionDelegate = actionDelegate
    )

    override val volumeButton: MutableButtonViewModel = button {
        // The action is rebuilt on every volume or mute change, so a tap acts on the latest pair.
        // Unmuting at volume 0 first sets the volume to 10: muted at 0 becomes unmuted at 10.
        it.action = volume.safeCombine(isMuted).map { (volume, muted) ->
            ViewModelAction {
                if (muted && volume == 0) {
                    applyVolume(10)
                }
                actionDelegate.onSetMute(!muted)
            }
        }

        it.accessibilityLabel = isMuted.switchMap { isMuted ->
            if (isMuted) {
                i18N.t(JasperKWordTranslation.ACCESSIBILITY_VOLUME_UNMUTE_BUTTON)
            } else {
                i18N.t(JasperKWordTranslation.ACCESSIBILITY_VOLUME_MUTE_BUTTON)
            }
        }

        // Mute takes priority over level, so muted at 50 shows the muted icon. When unmuted, 0
        // shows muted, 1 to 79 shows low, and 80 or more shows high.
        it.imageResource = volume.safeCombine(isMuted).map { (volume, isMuted) ->
            StateSelector(
                when {
                    isMuted -> JasperImageResource.VOLUME_BUTTON_MUTED
                    volume == 0 -> JasperImageResource.VOLUME_BUTTON_MUTED
                    volume < 80 -> JasperImageResource.VOLUME_BUTTON_LOW
                    else -> JasperImageResource.VOLUME_BUTTON_HIGH
                }
            )
        }
    }

    override val volumeSlider: SliderViewModel = object : MutableViewModel(), SliderViewModel {
        override val minValue: Int = 0
        override val maxValue: Int = 100

        override val selectedValue: Publisher<Int> =
            this@VolumeControlViewModelImpl.volume.safeCombine(this@VolumeControlViewModelImpl.isMuted).map {
                val (volume, isMuted) = it
                if (isMuted) {
                    0
                } else {
                    volume
                }
            }

        override var accessibilityLabel: Publisher<String> =
            volume.switchMap {
                i18N.t(
                    JasperKWordTranslation.ACCESSIBILITY_VOLUME_SLIDER,
                    "volumeLevel" to "$it"
                )
            }

        override fun setSelectedValue(value: Int) {
            // Reads the mute state once before acting, and the mute call always comes before the
            // volume write. Muted and dragged to 30 unmutes and then sets 30. Unmuted and dragged
            // to 0 mutes and then sets 0.
            Promise.from<Boolean>(isMuted).onSuccess {
                // Keep the mute state in sync when the slider moves to or away from zero
                if ((it && value != 0) || (!it && value == 0)) {
                    actionDelegate.onSetMute(value == 0)
                }
                applyVolume(value)
            }
        }
    }

    /**
     * The slider is offered only when unmuted and not hidden by the platform flag.
     */
    override val canShowVolumeSlider: Publisher<Boolean> = isMuted.map { !it && !mustHideSlider }

    /**
     * The single path for volume writes, shared by the button's unmute step and the slider.
     */
    private fun applyVolume(value: Int) {
        actionDelegate.onSetVolume(value)
    }
}
