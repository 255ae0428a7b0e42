/*
 * A list row holding a button and a label. Its comparableId is the instance's hashCode taken at
 * construction, and list diffing compares rows by it.
 */
package ca.zenvazo.jasper.common.ui.binding

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel

class RestartButtonAndroidViewModel constructor(
    val buttonViewModel: ButtonViewModel,
    val labelViewModel: LabelViewModel
) : MutableViewModel(), ListItemViewModel {
    override var comparableId: String = hashCode().toString()
}
