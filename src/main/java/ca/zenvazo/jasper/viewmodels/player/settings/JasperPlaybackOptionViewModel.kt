package ca.zenvazo.jasper.viewmodels.player.settings

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel

/**
 * Represents a selectable option item of a settings panel.
 */
interface JasperPlaybackOptionViewModel : ListItemViewModel {
    val label: LabelViewModel
    /**
     * Marks the current selection; implementations hide it when the option is not selected.
     */
    val selectedIcon: ImageViewModel
}
