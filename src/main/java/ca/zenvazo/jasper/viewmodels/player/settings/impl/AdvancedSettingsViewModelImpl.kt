/*
 * Builds the advanced settings section: a title, an icon and two toggles, one for a debug overlay
 * and one for a performance overlay. Each toggle is offered twice, as a web label-button and as a
 * mobile button. A click on any of the four reads the current visibility once through a Promise on
 * the matching Publisher, calls the setter with the opposite value, and reports a user
 * interaction. The section's emptiness and the hidden state of all four buttons come from
 * isAdvancedSettingsAvailable inverted. The companion holds static builders that take the view
 * model instance as an explicit argument.
 */
package ca.zenvazo.jasper.viewmodels.player.settings.impl

import ca.zenvazo.jasper.JasperColors
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.image
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.labelButton
import ca.zenvazo.jasper.viewmodels.extensions.JasperLabelButtonViewModel
import ca.zenvazo.jasper.viewmodels.extensions.JasperMutableLabelButtonViewModel
import ca.zenvazo.jasper.viewmodels.player.settings.JasperAdvancedSettingsViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

/**
 * The two visibility streams are kept as public properties because the click handlers and mobile
 * text colours read them back from the instance. The setters, availability stream and i18N are
 * only captured by the builders during construction.
 */
internal class AdvancedSettingsViewModelImpl(
    i18N: I18N,
    isAdvancedSettingsAvailable: Publisher<Boolean>,
    override val isDebugOverlayVisible: Publisher<Boolean>,
    override val isPerformanceOverlayVisible: Publisher<Boolean>,
    setDebugOverlayVisible: (Boolean) -> Unit,
    setPerformanceOverlayVisible: (Boolean) -> Unit,
    onUserInteraction: (JasperUserInteraction) -> Unit
) : MutableViewModel(), JasperAdvancedSettingsViewModel {

    override val title: MutableLabelViewModel = label {
        configureTitle(i18N, this)
    }
    override val titleIcon: MutableImageViewModel = image(JasperImageResource.ADVANCED_SETTINGS_BUTTON)
    /**
     * Inverted availability: the section reports empty exactly when advanced settings are not
     * available.
     */
    override val isEmpty: Publisher<Boolean> = isAdvancedSettingsAvailable.reverse()
    /**
     * Inside the builder lambda, this is the button, so the outer instance is passed as
     * this@AdvancedSettingsViewModelImpl. Reading its isDebugOverlayVisible is valid during
     * initialisation because constructor properties are assigned before these initialisers run.
     */
    override val debugOverlayButtonWeb: JasperLabelButtonViewModel = labelButton {
        configureDebugOverlayButtonWeb(i18N, isAdvancedSettingsAvailable, this@AdvancedSettingsViewModelImpl, onUserInteraction, setDebugOverlayVisible, this)
    }
    /**
     * Mobile variant takes the view model before the availability stream, the reverse of the web
     * builder's argument order; the calls must match each signature.
     */
    override val debugOverlayButtonMobile: MutableButtonViewModel = button {
        configureDebugOverlayButtonMobile(i18N, this@AdvancedSettingsViewModelImpl, isAdvancedSettingsAvailable, onUserInteraction, setDebugOverlayVisible, this)
    }
    override val performanceOverlayButtonWeb: JasperLabelButtonViewModel = labelButton {
        configurePerformanceOverlayButtonWeb(i18N, isAdvancedSettingsAvailable, this@AdvancedSettingsViewModelImpl, onUserInteraction, setPerformanceOverlayVisible, this)
    }
    override val performanceOverlayButtonMobile: MutableButtonViewModel = button {
        configurePerformanceOverlayButtonMobile(i18N, this@AdvancedSettingsViewModelImpl, isAdvancedSettingsAvailable, onUserInteraction, setPerformanceOverlayVisible, this)
    }

    companion object {
        private fun configureTitle(i18N: I18N, labelViewModel: MutableLabelViewModel) = with(labelViewModel) {
            text = i18N.get(JasperKWordTranslation.ADVANCED_SETTINGS_TITLE).just()
        }

        /**
         * The data argument from the ViewModelAction is accepted to fit the action signature but
         * never read, hence the suppression.
         */
        @Suppress("UNUSED_PARAMETER")
        private fun onDebugOverlayWebClick(
            viewModelDebug: AdvancedSettingsViewModelImpl,
            onUserInteraction: (JasperUserInteraction) -> Unit,
            setDebugOverlayVisible: (Boolean) -> Unit,
            data: Any?
        ) {
            // Toggles from a one-shot read rather than a stored flag. For example, if the stream's
            // value is false, onSuccess calls setDebugOverlayVisible(true). The setter runs only
            // once the promise succeeds, while the interaction report on the next line is sent
            // without waiting for it.
            Promise.from(viewModelDebug.isDebugOverlayVisible).onSuccess { isDebugOverlayVisible ->
                setDebugOverlayVisible(!isDebugOverlayVisible)
            }
            onUserInteraction(JasperUserInteraction.AdvancedSettingsDebugOverlay)
        }

        private fun configureDebugOverlayButtonWeb(
            i18N: I18N,
            isAdvancedSettingsAvailable: Publisher<Boolean>,
            viewModel: AdvancedSettingsViewModelImpl,
            onUserInteraction: (JasperUserInteraction) -> Unit,
            setDebugOverlayVisible: (Boolean) -> Unit,
            debugOverlayButton: JasperMutableLabelButtonViewModel
        ) = with(debugOverlayButton) {
            text = i18N.get(JasperKWordTranslation.DEBUG_OVERLAY_BUTTON_LABEL).just()
            // Gives the view both the plain and highlighted settings-button images so it can pick
            // one by button state. Web buttons get no textColor, unlike the mobile ones.
            imageResource = StateSelector(
                JasperImageResource.SETTINGS_BUTTON,
                JasperImageResource.SETTINGS_BUTTON_HIGHLIGHTED
            ).just()
            // Wrapped in just() so the button exposes a single, never-changing action; all state
            // lives in the visibility stream read at click time.
            action = ViewModelAction { data: Any? ->
                onDebugOverlayWebClick(viewModel, onUserInteraction, setDebugOverlayVisible, data)
            }.just()
            // Hidden when advanced settings are unavailable. The same inverted stream drives
            // isEmpty and the other three buttons.
            hidden = isAdvancedSettingsAvailable.reverse()
        }

        /**
         * Same shape as the debug web button, but wired to the performance overlay stream, setter
         * and interaction.
         */
        private fun configurePerformanceOverlayButtonWeb(
            i18N: I18N,
            isAdvancedSettingsAvailable: Publisher<Boolean>,
            viewModel: AdvancedSettingsViewModelImpl,
            onUserInteraction: (JasperUserInteraction) -> Unit,
            setPerformanceOverlayVisible: (Boolean) -> Unit,
            performanceOverlayButton: JasperMutableLabelButtonViewModel
        ) = with(performanceOverlayButton) {
            text = i18N.get(JasperKWordTranslation.PERFORMANCE_OVERLAY_BUTTON_LABEL).just()
            imageResource = StateSelector(
                JasperImageResource.SETTINGS_BUTTON,
                JasperImageResource.SETTINGS_BUTTON_HIGHLIGHTED
            ).just()
            action = ViewModelAction { data: Any? ->
                onPerformanceOverlayWebClick(viewModel, onUserInteraction, setPerformanceOverlayVisible, data)
            }.just()
            hidden = isAdvancedSettingsAvailable.reverse()
        }

        /**
         * Mobile buttons show state through text colour instead of an image: the colour follows
         * isDebugOverlayVisible live.
         */
        private fun configureDebugOverlayButtonMobile(
            i18N: I18N,
            viewModel: AdvancedSettingsViewModelImpl,
            isAdvancedSettingsAvailable: Publisher<Boolean>,
            onUserInteraction: (JasperUserInteraction) -> Unit,
            setDebugOverlayVisible: (Boolean) -> Unit,
            debugOverlayButton: MutableButtonViewModel
        ) = with(debugOverlayButton) {
            text = i18N.get(JasperKWordTranslation.DEBUG_OVERLAY_BUTTON_LABEL).just()
            // Mapped per emission, so the colour updates whenever visibility changes: true gives
            // white, false gives gray.
            textColor = viewModel.isDebugOverlayVisible.map(::debugOverlayTextColor)
            action = ViewModelAction { data: Any? ->
                onDebugOverlayMobileClick(viewModel, onUserInteraction, setDebugOverlayVisible, data)
            }.just()
            hidden = isAdvancedSettingsAvailable.reverse()
        }

        private fun configurePerformanceOverlayButtonMobile(
            i18N: I18N,
            viewModel: AdvancedSettingsViewModelImpl,
            isAdvancedSettingsAvailable: Publisher<Boolean>,
            onUserInteraction: (JasperUserInteraction) -> Unit,
            setPerformanceOverlayVisible: (Boolean) -> Unit,
            performanceOverlayButton: MutableButtonViewModel
        ) = with(performanceOverlayButton) {
            text = i18N.get(JasperKWordTranslation.PERFORMANCE_OVERLAY_BUTTON_LABEL).just()
            // Same white/gray mapping, driven by the performance overlay stream.
            textColor = viewModel.isPerformanceOverlayVisible.map(::performanceOverlayTextColor)
            action = ViewModelAction { data: Any? ->
                onPerformanceOverlayMobileClick(viewModel, onUserInteraction, setPerformanceOverlayVisible, data)
            }.just()
            hidden = isAdvancedSettingsAvailable.reverse()
        }

        /**
         * Same steps as the web debug handler: read the stream once, set the negation, then report
         * AdvancedSettingsDebugOverlay.
         */
        @Suppress("UNUSED_PARAMETER")
        private fun onDebugOverlayMobileClick(
            viewModelDebug: AdvancedSettingsViewModelImpl,
            onUserInteraction: (JasperUserInteraction) -> Unit,
            setDebugOverlayVisible: (Boolean) -> Unit,
            data: Any?
        ) {
            Promise.from(viewModelDebug.isDebugOverlayVisible).onSuccess { isDebugOverlayVisible ->
                setDebugOverlayVisible(!isDebugOverlayVisible)
            }
            onUserInteraction(JasperUserInteraction.AdvancedSettingsDebugOverlay)
        }

        /**
         * Performance counterpart of the debug toggle. If the stream's value is true, the setter
         * receives false; AdvancedSettingsPerformanceOverlay is reported regardless.
         */
        @Suppress("UNUSED_PARAMETER")
        private fun onPerformanceOverlayWebClick(
            viewModelDebug: AdvancedSettingsViewModelImpl,
            onUserInteraction: (JasperUserInteraction) -> Unit,
            setPerformanceOverlayVisible: (Boolean) -> Unit,
            data: Any?
        ) {
            Promise.from(viewModelDebug.isPerformanceOverlayVisible).onSuccess { isPerformanceOverlayVisible ->
                setPerformanceOverlayVisible(!isPerformanceOverlayVisible)
            }
            onUserInteraction(JasperUserInteraction.AdvancedSettingsPerformanceOverlay)
        }

        /**
         * Same steps as the web performance handler.
         */
        @Suppress("UNUSED_PARAMETER")
        private fun onPerformanceOverlayMobileClick(
            viewModelDebug: AdvancedSettingsViewModelImpl,
            onUserInteraction: (JasperUserInteraction) -> Unit,
            setPerformanceOverlayVisible: (Boolean) -> Unit,
            data: Any?
        ) {
            Promise.from(viewModelDebug.isPerformanceOverlayVisible).onSuccess { isPerformanceOverlayVisible ->
                setPerformanceOverlayVisible(!isPerformanceOverlayVisible)
            }
            onUserInteraction(JasperUserInteraction.AdvancedSettingsPerformanceOverlay)
        }

        /**
         * Wraps a single colour in a StateSelector, so the mobile button uses the same colour in
         * every state.
         */
        private fun performanceOverlayTextColor(debugOverlayVisible: Boolean) = StateSelector(
            if (debugOverlayVisible) JasperColors.white else JasperColors.gray
        )

        private fun debugOverlayTextColor(debugOverlayVisible: Boolean) = StateSelector(
            if (debugOverlayVisible) JasperColors.white else JasperColors.gray
        )
    }
}
