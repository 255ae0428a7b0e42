/*
 * Fallback browser service whose openUrl rejects every URL with NotImplementedError.
 */
package ca.zenvazo.jasper.browser

import com.dralanor.trikot.streams.reactive.promise.Promise

class NoJasperBrowserService: JasperBrowserService {

    override fun openUrl(url: String): Promise<Unit> = Promise.reject(NotImplementedError())
}
