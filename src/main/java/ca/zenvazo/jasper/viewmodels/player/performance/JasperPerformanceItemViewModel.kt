package ca.zenvazo.jasper.viewmodels.player.performance

import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel

/** One measure of the performance overlay. */
interface JasperPerformanceItemViewModel : ListItemViewModel {
    val value: LabelViewModel
}
