/*
 * Declares a source of an optional URL, with a shared internal default whose url is always null.
 */
package ca.zenvazo.jasper.url

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
interface JasperUrlProvider {
    val url: String?

    @JasperInternalAPI
    companion object {
        private val noneProvider = NoJasperUrlProvider()
        internal val none: JasperUrlProvider
            get() = noneProvider
    }
}
