/*
 * Wraps a content strip item in a view model that also carries a header title. It copies the strip
 * item's comparable id, action, title, duration and thumbnail at construction. These values are
 * read once in init, so later reassignments on the source object do not reach this copy.
 */
package ca.zenvazo.jasper.common.ui.binding

import ca.zenvazo.jasper.viewmodels.player.strip.JasperContentStripItemViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

class JasperRelatedContentItemAndroidViewModel(
    headerTitleLabelViewModel: LabelViewModel?,
    jasperContentStripItemViewModel: JasperContentStripItemViewModel
) : MutableViewModel(), JasperContentStripItemViewModel {
    val headerTitle: LabelViewModel
    override var comparableId: String
    override val title: LabelViewModel
    override val duration: LabelViewModel
    override val thumbnailImage: ImageViewModel
    override var action: Publisher<ViewModelAction>

    init {
        // A null header falls back to a new MutableLabelViewModel, so headerTitle is never null.
        headerTitle = headerTitleLabelViewModel ?: MutableLabelViewModel()
        action = jasperContentStripItemViewModel.action
        comparableId = jasperContentStripItemViewModel.comparableId
        title = jasperContentStripItemViewModel.title
        duration = jasperContentStripItemViewModel.duration
        thumbnailImage = jasperContentStripItemViewModel.thumbnailImage
    }
}
