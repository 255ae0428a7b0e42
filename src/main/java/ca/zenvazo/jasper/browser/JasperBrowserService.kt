/*
 * Declares opening a URL with completion reported through a promise, and keeps a fallback instance
 * that always rejects.
 */
package ca.zenvazo.jasper.browser

import ca.zenvazo.jasper.JasperInternalAPI
import com.dralanor.trikot.streams.reactive.promise.Promise

@JasperInternalAPI
interface JasperBrowserService {

    fun openUrl(url: String): Promise<Unit>

    companion object {
        internal val none: JasperBrowserService = NoJasperBrowserService()
    }
}
