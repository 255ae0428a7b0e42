/*
 * Presents one cast button that plays, pauses or restarts, according to the
 * JasperCastPlayButtonAction stream. Image and accessibility hint use that action paired with
 * requiresLinearPlayback, while the label and tap action use the action alone. When linear
 * playback is required, PAUSE is shown with the stop image and the stop hint, but the label still
 * says pause. Taps are routed to one of two actions supplied by the caller: the restart action or
 * the toggle action.
 */
package ca.zenvazo.jasper.viewmodels.player.control.component.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.cast.JasperCastPlayButtonAction
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.ViewModelAccessibilityHint
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import kotlin.Pair
import org.reactivestreams.Publisher

internal class WebCastPlayPauseButtonViewModelImpl(
    i18n: I18N,
    requiresLinearPlayback: Publisher<Boolean>,
    playButtonAction: Publisher<JasperCastPlayButtonAction>,
    onTogglePlayPause: ViewModelAction,
    onRestartAction: ViewModelAction
) : MutableButtonViewModel() {

    /**
     * Each new pair of latest values recomputes the selector, so a change in either stream updates
     * the image.
     */
    override var imageResource =
        playButtonAction.safeCombine(requiresLinearPlayback).map(
            ::playButtonImage
        )
    /**
     * Only the action drives the label, so PAUSE keeps the pause label even when linear playback
     * swaps the image to stop.
     */
    override var accessibilityLabel = playButtonAction.map(
        buildPlayButtonAccessibilityLabel(i18n)
    )
    override var accessibilityHint =
        playButtonAction.safeCombine(requiresLinearPlayback).map(
            buildPlayButtonAccessibilityHint(i18n)
        )
    /**
     * The emitted ViewModelAction itself changes with the current button action; nothing is
     * decided at tap time.
     */
    override var action = playButtonAction.map(
        selectAction(onRestartAction, onTogglePlayPause)
    )

    companion object {
        // The when is used as a return value, so it must cover every JasperCastPlayButtonAction
        // value. Adding a value requires a branch here and in the other when expressions below.
        private fun playButtonImage(
            input: Pair<JasperCastPlayButtonAction, Boolean>
        ): StateSelector<TrikotImageResource> {
            val (playButtonAction, requiresLinearPlayback) = input
            return when (playButtonAction) {
                JasperCastPlayButtonAction.PLAY -> {
                    StateSelector<TrikotImageResource>(
                        JasperImageResource.PLAY_BUTTON,
                        JasperImageResource.PLAY_BUTTON_HIGHLIGHTED
                    )
                }

                JasperCastPlayButtonAction.RESTART -> {
                    StateSelector<TrikotImageResource>(
                        JasperImageResource.RESTART_BUTTON,
                        JasperImageResource.RESTART_BUTTON_HIGHLIGHTED
                    )
                }

                JasperCastPlayButtonAction.PAUSE -> {
                    // Example: (PAUSE, true) gives the stop images and (PAUSE, false) gives the
                    // pause images. requiresLinearPlayback is ignored for PLAY and RESTART.
                    if (requiresLinearPlayback) {
                        StateSelector<TrikotImageResource>(
                            JasperImageResource.STOP_BUTTON,
                            JasperImageResource.STOP_BUTTON_HIGHLIGHTED
                        )
                    } else {
                        StateSelector<TrikotImageResource>(
                            JasperImageResource.PAUSE_BUTTON,
                            JasperImageResource.PAUSE_BUTTON_HIGHLIGHTED
                        )
                    }
                }
            }
        }

        // Each hint carries a main text plus a separate announcementText, both looked up when a
        // pair is emitted.
        private fun buildPlayButtonAccessibilityHint(i18n: I18N) =
            { input: Pair<JasperCastPlayButtonAction, Boolean> ->
                val (playButtonAction, requiresLinearPlayback) = input
                when (playButtonAction) {
                    JasperCastPlayButtonAction.PLAY -> ViewModelAccessibilityHint(
                        i18n.get(JasperKWordTranslation.ACCESSIBILITY_PLAY_BUTTON_HINT),
                        announcementText = i18n.get(
                            JasperKWordTranslation.ACCESSIBILITY_PLAY_BUTTON_HINT_ANNOUNCEMENT
                        )
                    )
                    // For RESTART the hint text reuses the same translation key as the RESTART
                    // label.
                    JasperCastPlayButtonAction.RESTART -> ViewModelAccessibilityHint(
                        i18n.get(JasperKWordTranslation.ACCESSIBILITY_END_SCREEN_RESTART_BUTTON),
                        announcementText = i18n.get(
                            JasperKWordTranslation.ACCESSIBILITY_END_SCREEN_RESTART_BUTTON_HINT_ANNOUNCEMENT
                        )
                    )
                    JasperCastPlayButtonAction.PAUSE -> {
                        if (requiresLinearPlayback) {
                            ViewModelAccessibilityHint(
                                i18n.get(JasperKWordTranslation.ACCESSIBILITY_STOP_BUTTON_HINT),
                                announcementText = i18n.get(
                                    JasperKWordTranslation.ACCESSIBILITY_STOP_BUTTON_HINT_ANNOUNCEMENT
                                )
                            )
                        } else {
                            ViewModelAccessibilityHint(
                                i18n.get(JasperKWordTranslation.ACCESSIBILITY_PAUSE_BUTTON_HINT),
                                announcementText = i18n.get(
                                    JasperKWordTranslation.ACCESSIBILITY_PAUSE_BUTTON_HINT_ANNOUNCEMENT
                                )
                            )
                        }
                    }
                }
            }

        // RESTART maps to the restart action; PLAY and PAUSE both map to the toggle action.
        private fun selectAction(
            onRestartAction: ViewModelAction,
            onTogglePlayPause: ViewModelAction
        ) = { playButtonAction: JasperCastPlayButtonAction ->
            when (playButtonAction) {
                JasperCastPlayButtonAction.RESTART -> onRestartAction
                else -> onTogglePlayPause
            }
        }

        private fun buildPlayButtonAccessibilityLabel(i18n: I18N) =
            { playButtonAction: JasperCastPlayButtonAction ->
                when (playButtonAction) {
                    JasperCastPlayButtonAction.PLAY ->
                        i18n.get(JasperKWordTranslation.ACCESSIBILITY_PLAY_BUTTON)
                    JasperCastPlayButtonAction.RESTART ->
                        i18n.get(JasperKWordTranslation.ACCESSIBILITY_END_SCREEN_RESTART_BUTTON)
                    JasperCastPlayButtonAction.PAUSE ->
                        i18n.get(JasperKWordTranslation.ACCESSIBILITY_PAUSE_BUTTON)
                }
            }
    }
}
