/*
 * NewsThrowable with no message around a nullable cause; external reporting defaults on.
 */
package ca.zenvazo.news.domain.exception

class PlaybackRequestException @JvmOverloads constructor(cause: Throwable?, reportLogsExternally: Boolean = true) : NewsThrowable(null, cause, reportLogsExternally)
