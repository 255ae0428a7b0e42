/*
 * Declares a category header list item that exposes its name label and a run button.
 */
package ca.zenvazo.jasper.automation

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel

interface AutomationTestsCategoryViewModel : ListItemViewModel {
    val categoryName: LabelViewModel
    val runButton: ButtonViewModel
}
