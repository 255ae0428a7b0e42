/*
 * Builds the view model for one category row of automated tests, with a title label, a fixed light
 * background and a run button. Pressing the button starts the category's tests in order. The
 * button's enabled state comes from each test's result stream, reduced to a list of "not running"
 * flags.
 */
package ca.zenvazo.jasper.automation

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.utils.safeCombine
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.label
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.Color
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

class AutomationTestsCategoryViewModelImpl(
    tests: List<BaseAutomatedTest>,
    title: String,
    private val i18N: I18N
) : MutableViewModel(),
    AutomationTestsCategoryViewModel {
    /**
     * Derived only from the title, so two categories with the same title get the same id.
     */
    override var comparableId: String = "test_category_$title"
    private val tests = tests

    /**
     * Emits, for each test of this group, whether it is not running
     * */
    private fun testsRunningStates(): Publisher<List<Boolean>> {
        // A test maps to true unless its state is RUNNING, for example SUCCESS gives true.
        val listOfBooleanFlows = tests.map { test -> test.testResult.map { it.state != TestResultState.RUNNING } }

        return listOfBooleanFlows.safeCombine()
    }

    override var backgroundColor: Publisher<StateSelector<Color>> = just(
        StateSelector(
            Color(232, 236, 241, 1f)
        )
    )

    override val categoryName: LabelViewModel = label {
        text = just(title)
    }

    override val runButton: ButtonViewModel = button {
        text = just(i18N.get(JasperKWordTranslation.AUTOMATED_TESTS_RUN_CATEGORY_BUTTON))
        action = just(
            ViewModelAction {
                // Starting at 0 runs the whole list, and each next test waits for SUCCESS, FAILURE
                // or SKIPPED.
                runTestAndNextOne(0, tests)
            }
        )
        enabled = testsRunningStates().map {
            // Enabled only when no test is running. An empty list also yields true.
            it.all { it }
        }
    }
}
