/*
 * Declares a way to send a POST request with a path, body and headers, resolving to a String. The
 * companion keeps a fallback instance whose every call rejects.
 */
package ca.zenvazo.jasper.backgroundservice

import ca.zenvazo.jasper.JasperInternalAPI
import com.dralanor.trikot.streams.reactive.promise.Promise

@JasperInternalAPI
interface JasperBackgroundHttpRequestService {

    fun sendPostRequest(
        path: String,
        bodyString: String,
        headers: Map<String, String>
    ): Promise<String>

    @JasperInternalAPI companion object {
        internal val none: JasperBackgroundHttpRequestService = NoJasperBackgroundHttpRequestService()
    }
}
