package ca.zenvazo.jasper.viewmodels.player.contentSwitcher

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel

/** A season of the season picker, with the icon that marks the selected one. */
interface JasperSeasonListItemViewModel : ListItemViewModel {
    val seasonName: LabelViewModel
    val selectedIcon: ImageViewModel
}
