/*
 * Describes the TV captions-style panel: a list of items, streams of the current style
 * configuration and of the first selected index, a preview label, and fixed accessibility strings
 * and panel kind.
 */
package ca.zenvazo.jasper.viewmodels.player.tv.settings

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.player.models.texttrackstyle.JasperTvCaptionsStyleConfiguration
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import org.reactivestreams.Publisher

@JasperInternalAPI
interface JasperTvCaptionsStylerOverlayViewModel : ListViewModel<ListItemViewModel> {
    val currentCaptionsStyle: Publisher<JasperTvCaptionsStyleConfiguration>
    val firstSelectedIndex: Publisher<Int>
    val previewLabel: LabelViewModel
    val accessibilityTitle: String
    val panelType: JasperPanel
    val fireTvAccessibilityLabelSuffix: String
}
