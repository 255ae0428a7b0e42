/*
 * Describes the end-screen overlay as a view model built from child view models: a watch-next
 * strip, navigation buttons, a restart button with its tooltip, and title and series subtitle
 * labels.
 */
package ca.zenvazo.jasper.viewmodels.player.overlay

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.player.buttons.JasperButtonListItemViewModel
import ca.zenvazo.jasper.viewmodels.player.strip.JasperContentStripViewModel
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

@JasperInternalAPI
interface JasperEndScreenOverlayViewModel : ViewModel {
    val watchNextStrip: JasperContentStripViewModel
    val fullscreenButton: ButtonViewModel
    val backButton: ButtonViewModel
    /**
     * Typed as a list-item button view model, unlike the plain ButtonViewModel buttons beside it.
     */
    val restartButton: JasperButtonListItemViewModel
    val restartButtonTooltip: LabelViewModel
    val contentMainTitle: LabelViewModel
    val contentSeriesSubtitle: LabelViewModel
}
