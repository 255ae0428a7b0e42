// Stand-in for the toolkit's network failures: written from its callers in this project.
package com.dralanor.trikot.http.exception

/** The host could not be resolved: the device has no internet. */
class HttpResponseNoInternetConnectionException(cause: Throwable? = null) : Exception("No internet connection", cause)

/** The host could not be reached. */
class HttpNetworkUnreachableException(cause: Throwable? = null) : Exception("Network unreachable", cause)

/** No answer in time. */
class HttpRequestTimeoutException(cause: Throwable? = null) : Exception("Request timed out", cause)
