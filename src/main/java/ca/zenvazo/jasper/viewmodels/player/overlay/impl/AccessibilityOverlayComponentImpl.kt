/*
 * Builds the player overlay's two accessibility entry points, a mobile button and a TV view, and
 * both run the injected updatePlayerOverlayVisibility callback. The button takes its
 * accessibility-element flag from shouldBeAccessibleOnMobile and gets fixed translated label and
 * hint publishers. The TV view derives its flag from five combined publishers and reuses the
 * button's label, hint and action publishers. Both are hidden whenever the use case reports
 * accessibility as inactive. Initialisation order matters: both view models read
 * accessibilityActive, and the TV view reads the button's publishers.
 */
package ca.zenvazo.jasper.viewmodels.player.overlay.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperAccessibilityUseCase
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperAccessibilityOverlayComponent
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.NTuple5
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.dralanor.trikot.viewmodels.ViewModelAccessibilityHint
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

class AccessibilityOverlayComponentImpl(
    i18n: I18N,
    accessibilityUseCase: JasperAccessibilityUseCase,
    shouldBeAccessibleOnMobile: Publisher<Boolean>,
    isPanelOrUpNextOverlayHidden: Publisher<Boolean>,
    isPlayingAdsOrInError: Publisher<Boolean>,
    isInBlackout: Publisher<Boolean>,
    isTvOverlayHidden: Publisher<Boolean>,
    private val updatePlayerOverlayVisibility: () -> Unit
) : JasperAccessibilityOverlayComponent {

    companion object {
        private fun configureAccessibilityButton(
            shouldBeAccessibleOnMobile: Publisher<Boolean>,
            i18n: I18N,
            impl: AccessibilityOverlayComponentImpl,
            it: MutableButtonViewModel
        ) {
            it.accessibilityElement = shouldBeAccessibleOnMobile
            // Label and hint are looked up once through i18n and wrapped as single-value
            // publishers.
            it.accessibilityLabel = i18n.get(JasperKWordTranslation.ACCESSIBILITY_VIDEO_PLAYER).just()
            it.accessibilityHint = ViewModelAccessibilityHint(
                i18n.get(JasperKWordTranslation.ACCESSIBILITY_TOGGLE_CONTROLS_HINT)
            ).just()
            // Each activation of the action runs the updatePlayerOverlayVisibility callback given
            // to the owning instance's constructor.
            it.action = ViewModelAction { impl.updatePlayerOverlayVisibility() }.just()
            // reverse flips the flag, so the button is hidden exactly while accessibility is
            // inactive.
            it.hidden = impl.accessibilityActive.reverse()
        }

        // Visible only when accessibility is active, both overlays are hidden and neither ads, errors nor blackout are showing
        private fun isAccessibilityToggleVisible(it: NTuple5<Boolean, Boolean, Boolean, Boolean, Boolean>): Boolean {
            // The destructured names must follow the argument order of safeCombine in
            // tvToggleControlsForAccessibilityView: accessibilityActive first, then panel, ads or
            // error, blackout and TV overlay, so reordering either side mismatches the flags.
            // Example: (true, true, false, false, true) gives true, and flipping any single
            // element gives false.
            val (isAccessibilityActive, isPanelOrUpNextOverlayHidden, isPlayingAdsOrInError, isInBlackout, isTvOverlayHidden) = it
            return isAccessibilityActive && isTvOverlayHidden && isPanelOrUpNextOverlayHidden && !isPlayingAdsOrInError && !isInBlackout
        }
    }

    /**
     * Declared above both view models because the TV view's apply block reads it while the object
     * is being constructed.
     */
    private val accessibilityActive = accessibilityUseCase.isAccessibilityActive()

    override val toggleControlsForAccessibilityButton: ButtonViewModel = button {
        configureAccessibilityButton(
            shouldBeAccessibleOnMobile = shouldBeAccessibleOnMobile,
            i18n = i18n,
            impl = this@AccessibilityOverlayComponentImpl,
            it = it
        )
    }

    override val tvToggleControlsForAccessibilityView: ViewModel = MutableViewModel().apply {
        // distinctUntilChanged keeps the flag from re-emitting when an input changes but the
        // combined result stays the same.
        accessibilityElement = accessibilityActive
            .safeCombine(
                isPanelOrUpNextOverlayHidden,
                isPlayingAdsOrInError,
                isInBlackout,
                isTvOverlayHidden
            )
            .map { isAccessibilityToggleVisible(it) }
            .distinctUntilChanged()
        // Reuses the button's publishers so both views present the same label, hint and action,
        // which requires the button to be initialised before this view.
        accessibilityLabel = toggleControlsForAccessibilityButton.accessibilityLabel
        accessibilityHint = toggleControlsForAccessibilityButton.accessibilityHint
        action = toggleControlsForAccessibilityButton.action
        hidden = accessibilityActive.reverse()
    }
}
