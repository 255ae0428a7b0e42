/*
 * NewsThrowable with the fixed message "Content Not Available"; it reports externally unless told
 * otherwise.
 */
package ca.zenvazo.news.domain.exception

class ContentNotAvailableException @JvmOverloads constructor(cause: Throwable? = null, reportLogsExternally: Boolean = true) : NewsThrowable("Content Not Available", cause, reportLogsExternally)
