/*
 * Base NewsThrowable for use-case failures; a null message is allowed, and reporting defaults on
 * unless a caller passes false.
 */
package ca.zenvazo.news.domain.exception

open class UseCaseException : NewsThrowable {

    constructor(message: String?, cause: Throwable?, reportLogsExternally: Boolean = true): super(message, cause, reportLogsExternally)
    constructor(cause: Throwable?, reportLogsExternally: Boolean): super(null, cause, reportLogsExternally)
    /**
     * Delegates to the first constructor with a null message, so reportLogsExternally takes its
     * default of true.
     */
    constructor(cause: Throwable?): this(null, cause)
}
