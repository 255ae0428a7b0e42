/*
 * Describes a TV settings panel of option list items, with a title label and icon, an extra button
 * and a stream of the selected index. Unlike the captions-style panel, its accessibility suffix is
 * a stream rather than a fixed string.
 */
package ca.zenvazo.jasper.viewmodels.player.tv.settings

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import ca.zenvazo.jasper.viewmodels.player.settings.JasperOptionListItemViewModel
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import org.reactivestreams.Publisher

@JasperInternalAPI
interface JasperTvPanelOverlayViewModel : ListViewModel<JasperOptionListItemViewModel> {
    val title: LabelViewModel
    val titleIcon: ImageViewModel
    val extraOptionButton: ButtonViewModel
    val currentSelectedIndex: Publisher<Int>
    val panelType: JasperPanel
    val fireTvAccessibilityLabelSuffix: Publisher<String>
}
