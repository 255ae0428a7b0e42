/*
 * Builds the list row for one automation test and derives its changing state from the test's
 * testResult publisher. The name label and run action are fixed when the row is created. The error
 * label, the run button's enabled state and the background colour are each mapped from testResult,
 * so one emission updates all three together.
 */
package ca.zenvazo.jasper.automation

import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.label
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.Color
import com.dralanor.trikot.viewmodels.properties.StateSelector
import org.reactivestreams.Publisher

class AutomationTestViewModelImpl(test: AutomationTest) : MutableViewModel(), AutomationTestViewModel {
    override val testName: LabelViewModel = label {
        text = just(test.name)
    }

    override val errorLabel: LabelViewModel = label {
        // The label is hidden whenever the latest result has no throwable. A throwable with a null
        // message shows as empty text.
        hidden = test.testResult.map { it.throwable == null }
        text = test.testResult.map { it.throwable?.message ?: "" }
    }

    override val runButton: ButtonViewModel = button {
        action = just(test.runAction)
        imageResource = just(StateSelector(JasperImageResource.PLAY_BUTTON_SMALL))
        // Disabled only while the state is RUNNING, so this button cannot start the test again
        // until the run ends.
        enabled = test.testResult.map {
            it.state != TestResultState.RUNNING
        }
    }

    override var backgroundColor: Publisher<StateSelector<Color>> = test.testResult.map {
        val color = when (it.state) {
            TestResultState.RUNNING -> Color(148, 148, 235, 1f)
            TestResultState.SUCCESS -> Color(130, 207, 135, 1f)
            TestResultState.FAILURE -> Color(255, 128, 128, 1f)
            TestResultState.SKIPPED -> Color(255, 244, 150, 1f)
            else -> Color(255, 255, 255, 1f)
        }
        StateSelector<Color>(color)
    }

    /**
     * The id is built only from the test name, so two tests with the same name get the same id.
     */
    override var comparableId: String = "test_list_item_" + test.name
}
