/*
 * Builds the end-screen restart button as a list item with a fixed image, white tint and
 * accessibility text. A tap runs the caller's restart callback. On web its visibility depends on
 * the watch-next strip and up-next overlay; on other platforms it is always shown.
 */
package ca.zenvazo.jasper.viewmodels.player.control.component.impl

import ca.zenvazo.jasper.JasperColors
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.player.buttons.impl.MutableButtonListItemViewModel

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.properties.Color
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource

import org.reactivestreams.Publisher

    class EndScreenRestartButtonViewModelImpl(i18n: I18N,
                                              platform: JasperPlatform,
                                              isWatchNextStripHidden: Publisher<Boolean>,
                                              isUpNextOverlayHidden: Publisher<Boolean>,
                                              onRestartAction: () -> Unit): MutableButtonListItemViewModel() {

        /**
         * Derived from this instance's hashCode when it is built, so the id follows the object
         * rather than any of its content.
         */
        override var comparableId: String = hashCode().toString()

        override var accessibilityLabel: Publisher<String> = i18n[JasperKWordTranslation.ACCESSIBILITY_END_SCREEN_RESTART_BUTTON].just()

        override var imageResource: Publisher<StateSelector<TrikotImageResource>> = StateSelector<TrikotImageResource>(JasperImageResource.RESTART_BUTTON, JasperImageResource.RESTART_BUTTON_HIGHLIGHTED).just()

        override var tintColor: Publisher<StateSelector<Color>> = StateSelector<Color>(JasperColors.white, JasperColors.whiteHighlighted).just()

        override var action: Publisher<ViewModelAction> = ViewModelAction { invokeRestart(onRestartAction) }.just()

        /**
         * On web the button shows only when both the watch-next strip and the up-next overlay are
         * hidden: (true, true) shows it, while (true, false) or (false, true) hides it.
         */
        override var hidden: Publisher<Boolean> =
            if (platform.isWeb(false)) {
                isWatchNextStripHidden.safeCombine(isUpNextOverlayHidden).map(::isEitherFalse)
            } else {
                false.just()
            }

        companion object {
            /**
             * Runs the callback on every tap; the action itself is built once and emitted as a
             * constant.
             */
            private fun invokeRestart(function: () -> Unit) {
                function()
            }

            /**
             * True when at least one of the two hidden flags is false.
             */
            private fun isEitherFalse(pair: Pair<Boolean, Boolean>) = !pair.first || !pair.second
        }
    }
