package ca.zenvazo.jasper.automation

/**
 * State of an automation test result.
 */
enum class TestResultState {
    /**
     * Declared first, so it has ordinal 0 and sorts before other states.
     */
    UNKNOWN,
    RUNNING,
    SUCCESS,
    FAILURE,
    SKIPPED
}
