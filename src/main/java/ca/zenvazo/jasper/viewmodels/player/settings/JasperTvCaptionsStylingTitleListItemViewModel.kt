package ca.zenvazo.jasper.viewmodels.player.settings

import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel

/** The title of a section (size, style) of the TV captions styler. */
interface JasperTvCaptionsStylingTitleListItemViewModel : ListItemViewModel {
    val label: LabelViewModel
}
