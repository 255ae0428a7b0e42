/*
 * Builds the player's mute button and 0 to 100 volume slider from two streams, mute state and
 * volume level. User changes go back out through the setVolume and setMute callbacks. Both
 * controls combine the two streams to decide what to display. Volume writes go through
 * applyVolume, so each one is also reported as a user interaction. No volume is stored here;
 * displayed state changes only when the source publishers emit again.
 */
package ca.zenvazo.jasper.viewmodels.player.volume.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.player.userinteraction.UserInteractionFactory
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.player.volume.JasperVolumeControlViewModel

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.SliderViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import org.reactivestreams.Publisher

public class JasperVolumeControlViewModelImpl(
    private val isMuted: Publisher<Boolean>,
    private val volume: Publisher<Int>,
    private val isWebOnMobile: Boolean,
    private val setVolume: (Int) -> Unit,
    private val setMute: (Boolean) -> Unit,
    private val onUserInteraction: (JasperUserInteraction) -> Unit,
    private val i18N: I18N
) : MutableViewModel(), JasperVolumeControlViewModel {

    override val volumeButton: MutableButtonViewModel = button {
        // Each combined emission yields a fresh action holding that moment's values, so the toggle
        // acts on the latest volume and mute state seen.
        action = safeCombine(volume, isMuted).map { (volume, isMuted) ->
            ViewModelAction {
                // Unmuting at zero volume restores an audible level
                if (isMuted && volume == 0) applyVolume(10)
                setMute(!isMuted)

                // The interaction is reported with the mute state from before the toggle.
                onUserInteraction(UserInteractionFactory.onMute(isMuted))
            }
        }

        accessibilityLabel = isMuted.map { isMute ->
            if (isMute) {
                i18N.get(JasperKWordTranslation.ACCESSIBILITY_VOLUME_UNMUTE_BUTTON)
            } else {
                i18N.get(JasperKWordTranslation.ACCESSIBILITY_VOLUME_MUTE_BUTTON)
            }
        }

        // Mute takes precedence over level. For example, unmuted at 0 shows the muted icon, 1 to
        // 79 shows low, and 80 or more shows high.
        imageResource = safeCombine(volume, isMuted).map { (volume, isMute) ->
            StateSelector(
                when {
                    isMute -> JasperImageResource.VOLUME_BUTTON_MUTED
                    volume == 0 -> JasperImageResource.VOLUME_BUTTON_MUTED
                    volume < 80 -> JasperImageResource.VOLUME_BUTTON_LOW
                    else -> JasperImageResource.VOLUME_BUTTON_HIGH
                }
            )
        }
    }

    override val volumeSlider: SliderViewModel = object : MutableViewModel(), SliderViewModel {
        override val minValue = 0
        override val maxValue = 100
        // While muted, the slider shows 0 without resetting the volume value itself.
        override val selectedValue = safeCombine(volume, isMuted).map { (currentVolume, currentIsMuted) ->
            if (currentIsMuted) {
                0
            } else {
                currentVolume
            }
        }
        override var accessibilityLabel = volume.map { volumeLevel ->
            i18N.t(
                JasperKWordTranslation.ACCESSIBILITY_VOLUME_SLIDER,
                "volumeLevel" to volumeLevel.toString()
            )
        }

        // Reads mute state once, then crosses the mute boundary if needed. For example, muted and
        // dragged to 40 unmutes and sets 40, while unmuted and dragged to 0 mutes and sets 0.
        // Nothing is applied until isMuted yields a value.
        override fun setSelectedValue(newValue: Int) {
            Promise.from(isMuted).onSuccess { currentIsMuted ->
                when {
                    (currentIsMuted && newValue != 0) ||
                        (!currentIsMuted && newValue == 0) -> {
                        setMute(newValue == 0)
                    }
                }
                applyVolume(newValue)
            }
        }
    }

    /**
     * Hidden while muted, and always hidden on web on mobile.
     */
    override val canShowVolumeSlider = isMuted.map { !it && !isWebOnMobile }

    /**
     * Shared by the button and the slider, so each volume write is also reported as an
     * interaction.
     */
    private fun applyVolume(newValue: Int) {
        setVolume(newValue)
        onUserInteraction(UserInteractionFactory.volumeChange(newValue))
    }
}
