/*
 * Backs the automation screen with a list view model whose rows and run action come from the
 * controller and are passed through unchanged. The button shows a translated label, and the two
 * input fields start with the saved username and password so authenticate can read them back from
 * their input streams.
 */
package ca.zenvazo.jasper.automation

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.viewmodels.button
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableInputTextViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListViewModel
import com.dralanor.trikot.viewmodels.properties.InputTextType
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

class AutomationTestsViewModelImpl(
    runAction: Publisher<ViewModelAction>,
    elements: Publisher<List<ListItemViewModel>>,
    username: String,
    password: String,
    private val i18N: I18N
) : MutableListViewModel<ListItemViewModel>(),
    AutomationTestsViewModel {
    override var elements: Publisher<List<ListItemViewModel>> = elements
    override val runButton: MutableButtonViewModel = button {
        text = just(i18N.get(JasperKWordTranslation.AUTOMATED_TESTS_RUN_ALL_BUTTON))
        action = runAction
    }
    override val usernameInputField: MutableInputTextViewModel = MutableInputTextViewModel().apply {
        inputType = just(InputTextType.TEXT)
        placeholderText = just("username")
        // Prefills the field with the saved value, which is an empty string when nothing has been
        // stored; the password field below does the same.
        setUserInput(username)
    }
    override val passwordInputField: MutableInputTextViewModel = MutableInputTextViewModel().apply {
        inputType = just(InputTextType.PASSWORD)
        placeholderText = just("password")
        setUserInput(password)
    }
}
