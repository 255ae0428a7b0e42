/*
 * Open NewsThrowable for load failures; the cause-only constructor supplies "Error Loading
 * Content" and keeps external reporting on.
 */
package ca.zenvazo.news.domain.exception

open class ErrorLoadingContentException @JvmOverloads constructor(message: String?, cause: Throwable?, reportLogsExternally: Boolean = true) : NewsThrowable(message, cause, reportLogsExternally) {
    constructor(cause: Throwable?) : this("Error Loading Content", cause)
}
