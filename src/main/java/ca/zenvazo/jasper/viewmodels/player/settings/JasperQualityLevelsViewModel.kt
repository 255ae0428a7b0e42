package ca.zenvazo.jasper.viewmodels.player.settings

import ca.zenvazo.jasper.JasperInternalAPI
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.ViewModel

/**
 * A Jasper targeted `QualityLevelsViewModel`.
 *
 */
@JasperInternalAPI
interface JasperQualityLevelsViewModel : ViewModel {
    /**
     * A label containing the `QualityLevelsViewModel`'s title.
     */
    val title: LabelViewModel

    /**
     * A list containing the available `QualityLevel`.
     */
    val levels: ListViewModel<JasperOptionListItemViewModel>

    /**
     * A label informing the user that the media does not support custom quality selection.
     */
    val unavailableMessage: LabelViewModel
}
