package ca.zenvazo.jasper.automation

import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.promise.Promise

/**
 * Run given test and then trigger the next test
 *
 * */
fun runTestAndNextOne(index: Int, tests: List<BaseAutomatedTest>) {
    // stop recursive call if there is no more tests to run
    if (index >= tests.size) {
        return
    }
    val test = tests[index]
    test.runAction.execute()
    // The next test starts only after this one emits SUCCESS, FAILURE or SKIPPED; a test stuck in
    // any other state halts the chain.
    Promise.from(
        test.testResult.filter {
            it.state == TestResultState.SUCCESS || it.state == TestResultState.FAILURE || it.state == TestResultState.SKIPPED
        }
    ).onSuccess {
        runTestAndNextOne(index + 1, tests)
    }
}
