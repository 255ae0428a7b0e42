/*
 * Fills a settings button view model with streams: a fixed localized accessibility label, a normal
 * and highlighted image pair, a hidden flag, an accessibility flag and a tap action. The hidden
 * flag depends on whether the settings menu is empty and on the overlay and player state in impl.
 * A tap resolves a Promise from currentlyOpenedPanel and toggles the settings panel.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

/**
 * Configures the [MutableButtonViewModel] settings button in the player overlay.
 *
 * Sets accessibility labels, image resources, visibility, and actions, based on [i18n]
 * localized text, hidden state, and panel state [currentlyOpenedPanel]. Uses [SettingsButtonHiddenSource]
 * and [SettingsPanelPromiseHandler] to manage visibility and toggle behavior.
 */
internal class SettingsButtonConfigurator(
    private val i18n: I18N,
    private val isSettingsMenuEmpty: Publisher<Boolean>,
    private val impl: JasperPlayerOverlayViewModelImpl,
    private val shouldBeAccessible: Publisher<Boolean>,
    private val currentlyOpenedPanel: Publisher<JasperPanel>,
    private val onOverlayInteraction: () -> Unit
) :
    (MutableButtonViewModel) -> Unit {
    override fun invoke(button: MutableButtonViewModel) {
        button.accessibilityLabel =
            just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_SETTINGS_BUTTON))
        button.imageResource =
            just(
                StateSelector(
                    JasperImageResource.SETTINGS_BUTTON,
                    JasperImageResource.SETTINGS_BUTTON_HIGHLIGHTED
                )
            )
        // switchMap replaces the inner stream on each emptiness change: true gives just(true),
        // while false gives scrubbing OR floating OR casting.
        button.hidden = isSettingsMenuEmpty.switchMap(SettingsButtonHiddenSource(impl))
        // Must run after hidden is assigned, since it reads button.hidden; otherwise accessibility
        // would follow the earlier hidden stream.
        button.accessibilityElement = with(impl) { shouldBeAccessible.andNotHidden(button.hidden) }
        // Each tap closes the panel if SETTINGS is open, otherwise opens it unanimated and calls
        // onOverlayInteraction.
        button.action =
            just(
                ViewModelAction(
                    SettingsPanelPromiseHandler(
                        currentlyOpenedPanel,
                        impl,
                        onOverlayInteraction
                    )
                )
            )
    }
}
