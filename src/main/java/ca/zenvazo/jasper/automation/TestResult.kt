/*
 * Pairs a test's outcome state with the throwable behind it, if any.
 */
package ca.zenvazo.jasper.automation

data class TestResult(
    val state: TestResultState,
    val throwable: Throwable? = null
)
