/*
 * NewsThrowable for video player failures; the secondary constructors take only a cause or only a
 * message, each fixing external reporting to true.
 */
package ca.zenvazo.news.domain.exception

class VideoPlayerException(exception: String?,
                           cause: Throwable?,
                           reportLogsExternally: Boolean = true): NewsThrowable(exception, cause, reportLogsExternally) {
    constructor(cause: Throwable?) : this(null, cause, true)
    constructor(exception: String?) : this(exception, null, true)
}
