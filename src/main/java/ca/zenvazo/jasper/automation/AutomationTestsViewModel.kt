/*
 * Declares a list of item view models, plus one run button and username and password text inputs.
 */
package ca.zenvazo.jasper.automation

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.InputTextViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.ListViewModel

/**
 * Displays the automated tests
 * */
interface AutomationTestsViewModel : ListViewModel<ListItemViewModel> {
    val runButton: ButtonViewModel
    val usernameInputField: InputTextViewModel
    val passwordInputField: InputTextViewModel
}
