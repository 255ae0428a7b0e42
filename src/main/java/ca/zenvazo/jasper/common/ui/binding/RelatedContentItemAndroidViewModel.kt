/*
 * Adapts a content strip item into a related-content list row that also carries a header title
 * label. Each strip field is read from the wrapped item once, at construction, so the row keeps
 * those references rather than following later reassignments on the source.
 */
package ca.zenvazo.jasper.common.ui.binding

import ca.zenvazo.jasper.viewmodels.player.strip.JasperContentStripItemViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

class RelatedContentItemAndroidViewModel(
    headerTitleLabelViewModel: LabelViewModel?,
    jasperContentStripItemViewModel: JasperContentStripItemViewModel
) : MutableViewModel(), JasperContentStripItemViewModel {
    /**
     * Rows without a header get a fresh MutableLabelViewModel, so the layout always has a label to
     * bind.
     */
    val headerTitle: LabelViewModel = headerTitleLabelViewModel ?: MutableLabelViewModel()
    override var action: Publisher<ViewModelAction> = jasperContentStripItemViewModel.action
    override var comparableId: String = jasperContentStripItemViewModel.comparableId
    override val title: LabelViewModel = jasperContentStripItemViewModel.title
    override val duration: LabelViewModel = jasperContentStripItemViewModel.duration
    override val thumbnailImage: ImageViewModel = jasperContentStripItemViewModel.thumbnailImage
}
