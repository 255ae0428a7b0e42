package ca.zenvazo.news.domain.exception

/**
 * [Throwable] extension designed to provide additional metadata.
 *
 * [reportLogsExternally] - Whether to report the exception externally.
 */
open class NewsThrowable(message: String? = null,
                         cause: Throwable? = null,
                         val reportLogsExternally: Boolean = true
): Throwable(message, cause)
