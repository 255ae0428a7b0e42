/*
 * List item view model for one automation test, with a label for the test name, a run button and
 * an error label.
 */
package ca.zenvazo.jasper.automation

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel

interface AutomationTestViewModel : ListItemViewModel {
    val testName: LabelViewModel
    val runButton: ButtonViewModel
    val errorLabel: LabelViewModel
}
