package ca.zenvazo.jasper.viewmodels.player.settings

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.extensions.JasperLabelButtonViewModel
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import org.reactivestreams.Publisher

/**
 * A Jasper targeted `AdvancedSettingsViewModel`.
 *
 */
@JasperInternalAPI
interface JasperAdvancedSettingsViewModel : ViewModel {
    /**
     * An image visually representing the `AdvancedSettingsViewModel`.
     */
    val titleIcon: ImageViewModel

    /**
     * A label containing the `AdvancedSettingsViewModel`'s title.
     */
    val title: LabelViewModel

    /**
     * Allow the user to toggle performance overlay on mobile.
     */
    val performanceOverlayButtonMobile: ButtonViewModel

    /**
     * Allow the user to toggle performance overlay.
     */
    val performanceOverlayButtonWeb: JasperLabelButtonViewModel

    /**
     * Allow the user to toggle debug overlay on mobile.
     */
    val debugOverlayButtonMobile: ButtonViewModel

    /**
     * Allow the user to toggle debug overlay on web.
     */
    val debugOverlayButtonWeb: JasperLabelButtonViewModel

    /**
     * Emits `true` if performance overlay is displayed.
     */
    val isPerformanceOverlayVisible: Publisher<Boolean>

    /**
     * Emits true if the `AdvancedSettingsViewModel` has no advanced settings to display.
     */
    val isEmpty: Publisher<Boolean>

    /**
     * Emits `true` if debug overlay is displayed.
     */
    val isDebugOverlayVisible: Publisher<Boolean>
}
