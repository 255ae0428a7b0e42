/*
 * Fallback background service that ignores path, body and headers and returns a promise already
 * rejected with JasperKeepAliveNotAvailableException.
 */
package ca.zenvazo.jasper.backgroundservice

import com.dralanor.trikot.streams.reactive.promise.Promise

class NoJasperBackgroundHttpRequestService : JasperBackgroundHttpRequestService {
    override fun sendPostRequest(path: String, bodyString: String, headers: Map<String, String>): Promise<String> {
        return Promise.reject(JasperKeepAliveNotAvailableException())
    }
}
