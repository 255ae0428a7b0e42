/*
 * NewsThrowable with no message, wrapping an optional cause; external reporting defaults on.
 */
package ca.zenvazo.news.domain.exception

class DomainEntityException @JvmOverloads constructor(cause: Throwable? = null, reportLogsExternally: Boolean = true) : NewsThrowable(null, cause, reportLogsExternally)
