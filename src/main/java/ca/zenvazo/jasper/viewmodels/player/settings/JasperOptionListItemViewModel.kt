package ca.zenvazo.jasper.viewmodels.player.settings

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel

/** A choice of a settings or tracks list: its label, and the icon that marks it selected. */
interface JasperOptionListItemViewModel : ListItemViewModel {
    val label: LabelViewModel
    val selectedIcon: ImageViewModel
}
