package ca.zenvazo.jasper.utils

import com.dralanor.trikot.http.HttpResponseException

/** True when the failed response has the given HTTP status code (403 for a refused manifest). */
fun HttpResponseException.isHttpErrorCode(code: Int): Boolean = httpResponse.statusCode == code
