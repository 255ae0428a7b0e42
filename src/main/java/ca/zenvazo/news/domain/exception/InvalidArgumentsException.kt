/*
 * Message embeds the wrapped throwable's message, e.g. "Invalid arguments (bad id)", or "(null)"
 * if absent.
 */
package ca.zenvazo.news.domain.exception

class InvalidArgumentsException @JvmOverloads constructor(throwable: Throwable, reportLogsExternally: Boolean = true) : NewsThrowable("Invalid arguments (${throwable.message})", throwable, reportLogsExternally)
