/*
 * Provides a URL source whose url is always null; JasperUrlProvider.none returns it.
 */
package ca.zenvazo.jasper.url

class NoJasperUrlProvider : JasperUrlProvider {
    override val url: String? = null
}
