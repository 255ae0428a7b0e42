/*
 * Pairs a button view model with a label view model so the two can appear together as a single
 * list item.
 */
package ca.zenvazo.jasper.common.ui.binding

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel

class WatchAgainButtonAndroidViewModel(
    val buttonViewModel: ButtonViewModel,
    val labelViewModel: LabelViewModel
) : MutableViewModel(), ListItemViewModel {
    /**
     * The id is set from hashCode() at construction, and because it is a var it can be reassigned
     * later.
     */
    override var comparableId: String = hashCode().toString()
}
