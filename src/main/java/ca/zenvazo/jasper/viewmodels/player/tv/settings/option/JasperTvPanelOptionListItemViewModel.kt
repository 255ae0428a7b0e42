package ca.zenvazo.jasper.viewmodels.player.tv.settings.option

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel

/**
 * Represents a selectable option item of a settings panel.
 */
interface JasperTvPanelOptionListItemViewModel : ListItemViewModel {
    val label: LabelViewModel
    /**
     * Marks the current selection; implementations hide it for unselected options.
     */
    val selectedIcon: ImageViewModel
}
