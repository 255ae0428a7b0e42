/*
 * Contract for a runnable automation test: a display name, an action that starts it, and a
 * publisher of its results.
 */
package ca.zenvazo.jasper.automation

import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

interface AutomationTest {
    val name: String
    val runAction: ViewModelAction
    val testResult: Publisher<TestResult>
}
