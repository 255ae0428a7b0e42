/*
 * Builds a restart button list item whose image, tint, label and action are constant single-value
 * publishers, while its hidden flag follows player state and two end-screen overlay flags. Each
 * tap forwards to the delegate's restart callback, and the accessibility-element flag is derived
 * from shouldBeAccessible and that same hidden flag.
 */
package ca.zenvazo.jasper.viewmodels.player.control.component.impl

import ca.zenvazo.jasper.JasperColors
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.KorePlayerProperties
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.player.buttons.impl.MutableButtonListItemViewModel
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate
import ca.zenvazo.jasper.viewmodels.player.overlay.isAccessibilityElement

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.properties.Color
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource

import org.reactivestreams.Publisher

internal class RestartButtonViewModelImpl(
    i18n: I18N,
    korePlayerProperties: KorePlayerProperties,
    shouldBeAccessible: Publisher<Boolean>,
    isWatchNextStripHidden: Publisher<Boolean>,
    isUpNextOverlayHidden: Publisher<Boolean>,
    actionDelegate: JasperControlActionDelegate,
) : MutableButtonListItemViewModel() {

    companion object {
        /**
         * The result is assigned to hidden. It is true while the player has not ended, and once
         * ENDED only when both the watch-next strip and the up-next overlay are hidden. For
         * example (ENDED, false, true) gives false, so the button shows while the strip is shown.
         */
        private fun isRestartVisible(
            visibility: Triple<JasperPlayerState, Boolean, Boolean>
        ): Boolean {
            val (playerState, isWatchNextStripHidden, isUpNextOverlayHidden) = visibility
            return (playerState != JasperPlayerState.ENDED)
                .or(isWatchNextStripHidden && isUpNextOverlayHidden)
        }

        /**
         * The action argument is ignored; every tap calls onTapRestartButton with no parameters.
         */
        private fun dispatchRestartTap(
            delegate: JasperControlActionDelegate,
            @Suppress("UNUSED_PARAMETER") it: Any?
        ) {
            delegate.onTapRestartButton()
        }
    }

    /**
     * The identifier is this instance's hashCode rendered as a string.
     */
    override var comparableId = this.hashCode().toString()
    override var imageResource: Publisher<StateSelector<TrikotImageResource>> = StateSelector(
        normal = JasperImageResource.RESTART_BUTTON,
        highlighted = JasperImageResource.RESTART_BUTTON_HIGHLIGHTED,
    ).just()
    override var tintColor: Publisher<StateSelector<Color>> =
        StateSelector(
            normal = JasperColors.white,
            highlighted = JasperColors.whiteHighlighted,
        ).just()
    override var action: Publisher<ViewModelAction> = ViewModelAction { dispatchRestartTap(actionDelegate, it) }.just()
    override var hidden: Publisher<Boolean> =
        korePlayerProperties.playerState
            .safeCombine(
                isWatchNextStripHidden,
                isUpNextOverlayHidden,
            )
            .map(::isRestartVisible)

    /**
     * The label is translated once at construction and wrapped as a constant, so later translation
     * changes do not reach it.
     */
    override var accessibilityLabel: Publisher<String> =
        i18n.get(JasperKWordTranslation.ACCESSIBILITY_END_SCREEN_RESTART_BUTTON).just()

    /**
     * This reuses the hidden publisher above, so accessibility follows the same end-screen
     * visibility rule.
     */
    override var isAccessibilityElement: Publisher<Boolean> =
        shouldBeAccessible.isAccessibilityElement(hidden)
}
