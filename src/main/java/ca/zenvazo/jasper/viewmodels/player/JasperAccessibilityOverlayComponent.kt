/*
 * Builds the two accessibility elements that let a screen-reader user toggle the player overlay: a
 * mobile button and a TV view. Both are hidden or shown from the accessibility use case's active
 * flow. The TV view is also exposed as an accessibility element only when the surrounding
 * overlays, ads, errors and blackout allow it. It reuses the button's label, hint and action
 * flows, so both elements route the toggle to the same updatePlayerOverlayVisibility callback.
 */
package ca.zenvazo.jasper.viewmodels.player

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperAccessibilityUseCase
import ca.zenvazo.jasper.viewmodels.button

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.processors.NTuple5
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.ViewModelAccessibilityHint
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import org.reactivestreams.Publisher

class JasperAccessibilityOverlayComponent(
    i18n: I18N,
    accessibilityUseCase: JasperAccessibilityUseCase,
    shouldBeAccessibleOnMobile: Publisher<Boolean>,
    isPanelOrUpNextOverlayHidden: Publisher<Boolean>,
    isPlayingAdsOrInError: Publisher<Boolean>,
    isInBlackout: Publisher<Boolean>,
    isTvOverlayHidden: Publisher<Boolean>,
    updatePlayerOverlayVisibility: () -> Unit,
) {
    /**
     * Read once at construction and shared by both elements below, so both follow the same
     * publisher.
     */
    private val accessibilityActive: Publisher<Boolean> = accessibilityUseCase.isAccessibilityActive()

    val toggleControlsForAccessibilityButton: MutableButtonViewModel = button {
        accessibilityElement = shouldBeAccessibleOnMobile
        accessibilityLabel = just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_VIDEO_PLAYER))
        accessibilityHint = just(
            ViewModelAccessibilityHint(
                i18n.get(JasperKWordTranslation.ACCESSIBILITY_TOGGLE_CONTROLS_HINT)
            )
        )
        action = just(
            ViewModelAction {
                updatePlayerOverlayVisibility()
            }
        )
        // Reversed so the button is hidden while accessibility is inactive and shown while it is
        // active.
        hidden = accessibilityActive.reverse()
    }
    val tvToggleControlsForAccessibilityView: MutableViewModel = MutableViewModel().apply {
        // The combine order must match the destructuring order in isAccessibilityElementVisible,
        // with the accessibility flag first; distinctUntilChanged stops repeated equal results
        // from re-emitting.
        accessibilityElement = accessibilityActive.safeCombine(
            isPanelOrUpNextOverlayHidden,
            isPlayingAdsOrInError,
            isInBlackout,
            isTvOverlayHidden
        ).map {
            isAccessibilityElementVisible(it)
        }.distinctUntilChanged()
        // Taken from the mobile button, so both elements speak the same text and trigger the same
        // overlay toggle.
        accessibilityLabel = toggleControlsForAccessibilityButton.accessibilityLabel
        accessibilityHint = toggleControlsForAccessibilityButton.accessibilityHint
        action = toggleControlsForAccessibilityButton.action
        hidden = accessibilityActive.reverse()
    }

    companion object {
        /**
         * True only when all five conditions line up. For example, accessibility active, panel
         * hidden, no ad or error, no blackout and TV overlay hidden gives true, while the same
         * values with an ad playing give false.
         */
        private fun isAccessibilityElementVisible(it: NTuple5<Boolean, Boolean, Boolean, Boolean, Boolean>): Boolean {
            val (isAccessibilityActive, isPanelOrUpNextOverlayHidden, isPlayingAdsOrInError, isInBlackout, isTvOverlayHidden) = it
            return isAccessibilityActive &&
                    isTvOverlayHidden &&
                    isPanelOrUpNextOverlayHidden &&
                    !isPlayingAdsOrInError &&
                    !isInBlackout
        }
    }
}
