/*
 * Declares the license-server cache contract: one call that fetches a content manifest as a String
 * and returns it in a Promise.
 */
package ca.zenvazo.jasper.datasources.memorycache.impl

import ca.zenvazo.jasper.api.JasperRequestContext

import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.streams.reactive.promise.Promise

interface LicenseServerMemoryCache {

    fun getContentManifest(
        requestBuilder: RequestBuilder,
        requestContext: JasperRequestContext,
    ): Promise<String>
}
