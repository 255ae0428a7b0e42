/*
 * Builds the advanced settings panel, whose control is a debug overlay toggle built once as a web
 * label button and once as a mobile button. Both buttons hide while the debug overlay is not
 * enabled, and isEmpty reports that same condition. The caller owns the visibility state: each
 * press reads the current value once from isDebugOverlayVisible, passes its negation to
 * setDebugOverlayVisible, and reports an ADVANCED_SETTINGS_DEBUG_OVERLAY user interaction.
 */
package ca.zenvazo.jasper.viewmodels.player.settings.impl

import ca.zenvazo.jasper.JasperColors
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.telemetry.models.JasperUserInteractionType
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.extensions.JasperMutableLabelButtonViewModel
import ca.zenvazo.jasper.viewmodels.image
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.labelButton
import ca.zenvazo.jasper.viewmodels.player.settings.JasperAdvancedSettingsViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

internal class JasperAdvancedSettingsViewModelImpl(
    i18N: I18N,
    isDebugOverlayEnabled: Publisher<Boolean>,
    isDebugOverlayVisible: Publisher<Boolean>,
    setDebugOverlayVisible: (Boolean) -> Unit,
    onUserInteraction: (JasperUserInteraction) -> Unit
) : MutableViewModel(), JasperAdvancedSettingsViewModel {

    // Initialized first: the button builders below read isDebugOverlayVisible()
    private val debugOverlayVisible = isDebugOverlayVisible
    /**
     * Negated once here and returned by isEmpty, so the panel counts as empty exactly when the
     * overlay is not enabled.
     */
    private val debugOverlayDisabled = isDebugOverlayEnabled.reverse()

    override val title: MutableLabelViewModel = label { buildTitleLabel(i18N, this@label) }
    override val titleIcon: MutableImageViewModel = image(JasperImageResource.ADVANCED_SETTINGS_BUTTON)

    override val debugOverlayButtonWeb: JasperMutableLabelButtonViewModel = labelButton {
        buildDebugOverlayButtonWeb(i18N, isDebugOverlayEnabled, this@JasperAdvancedSettingsViewModelImpl, onUserInteraction, setDebugOverlayVisible, this@labelButton)
    }

    override val debugOverlayButtonMobile: MutableButtonViewModel = button {
        buildDebugOverlayButtonMobile(i18N, isDebugOverlayEnabled, this@JasperAdvancedSettingsViewModelImpl, onUserInteraction, setDebugOverlayVisible, this@button)
    }

    /**
     * Returns the stream given to the constructor on every call, and the toggle actions read the
     * current value through it.
     */
    override fun isDebugOverlayVisible() = debugOverlayVisible
    override fun isEmpty() = debugOverlayDisabled

    private fun buildDebugOverlayButtonMobile(
        i18N: I18N,
        isDebugOverlayEnabled: Publisher<Boolean>,
        jasperAdvancedSettingsViewModelImpl: JasperAdvancedSettingsViewModelImpl,
        onUserInteraction: (JasperUserInteraction) -> Unit,
        setDebugOverlayVisible: (Boolean) -> Unit,
        buttonViewModel: MutableButtonViewModel
    ) {
        // The text is looked up once when the button is built and wrapped in a constant stream, so
        // it does not change afterwards.
        buttonViewModel.text = just(i18N.get(JasperKWordTranslation.DEBUG_OVERLAY_BUTTON_LABEL))
        // White while the overlay is visible and gray otherwise, updating on each emission.
        buttonViewModel.textColor = jasperAdvancedSettingsViewModelImpl.isDebugOverlayVisible().map { textColorFor(it) }
        // Each press goes to onDebugOverlayMobileAction, with this view model as the source of the
        // current visibility.
        buttonViewModel.action = just(ViewModelAction {
            onDebugOverlayMobileAction(jasperAdvancedSettingsViewModelImpl, onUserInteraction, setDebugOverlayVisible, it)
        })
        buttonViewModel.hidden = isDebugOverlayEnabled.reverse()
    }

    private fun textColorFor(it: Boolean) = StateSelector(
        if (it) JasperColors.white else JasperColors.gray
    )

    private fun onDebugOverlayMobileAction(
        it: JasperAdvancedSettingsViewModelImpl,
        onUserInteraction: (JasperUserInteraction) -> Unit,
        setDebugOverlayVisible: (Boolean) -> Unit,
        button: Any?
    ) {
        // Resolves from the visibility stream and sets the opposite value. The interaction report
        // below does not wait for it.
        Promise
            .from(it.isDebugOverlayVisible())
            .onSuccess { toggleDebugOverlayFromMobile(setDebugOverlayVisible, it) }
        onUserInteraction(JasperUserInteractionType.ADVANCED_SETTINGS_DEBUG_OVERLAY.toUserInteraction())
    }

    /**
     * Example: a current value of true calls setDebugOverlayVisible(false).
     */
    private fun toggleDebugOverlayFromMobile(setDebugOverlayVisible: (Boolean) -> Unit, it: Boolean) {
        setDebugOverlayVisible(!it)
    }

    /**
     * Fills in the given label button; labelButton calls it as its builder, so it runs once during
     * construction.
     */
    private fun buildDebugOverlayButtonWeb(
        i18N: I18N,
        isDebugOverlayEnabled: Publisher<Boolean>,
        jasperAdvancedSettingsViewModelImpl: JasperAdvancedSettingsViewModelImpl,
        onUserInteraction: (JasperUserInteraction) -> Unit,
        setDebugOverlayVisible: (Boolean) -> Unit,
        labelButton: JasperMutableLabelButtonViewModel
    ) {
        labelButton.text = just(i18N.get(JasperKWordTranslation.DEBUG_OVERLAY_BUTTON_LABEL))
        // A fixed pair of the settings image and its highlighted variant. Unlike the mobile
        // button, nothing here follows the overlay's visibility.
        labelButton.imageResource = just(
            StateSelector(
                JasperImageResource.SETTINGS_BUTTON,
                JasperImageResource.SETTINGS_BUTTON_HIGHLIGHTED
            )
        )
        // Uses the same toggle and reporting path as the mobile button, through its own web
        // handlers.
        labelButton.action = just(ViewModelAction {
            onDebugOverlayWebAction(jasperAdvancedSettingsViewModelImpl, onUserInteraction, setDebugOverlayVisible, it)
        })
        // A separate negation of isDebugOverlayEnabled with the same value as
        // debugOverlayDisabled.
        labelButton.hidden = isDebugOverlayEnabled.reverse()
    }

    private fun onDebugOverlayWebAction(
        it: JasperAdvancedSettingsViewModelImpl,
        onUserInteraction: (JasperUserInteraction) -> Unit,
        setDebugOverlayVisible: (Boolean) -> Unit,
        button: Any?
    ) {
        Promise
            .from(it.isDebugOverlayVisible())
            .onSuccess { toggleDebugOverlayFromWeb(setDebugOverlayVisible, it) }
        onUserInteraction(JasperUserInteractionType.ADVANCED_SETTINGS_DEBUG_OVERLAY.toUserInteraction())
    }

    private fun toggleDebugOverlayFromWeb(setDebugOverlayVisible: (Boolean) -> Unit, it: Boolean) {
        setDebugOverlayVisible(!it)
    }

    /**
     * Sets a constant title string from i18N when the label is built.
     */
    private fun buildTitleLabel(i18N: I18N, label: MutableLabelViewModel) {
        label.text = just(i18N.get(JasperKWordTranslation.ADVANCED_SETTINGS_TITLE))
    }
}
