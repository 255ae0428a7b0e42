/*
 * Contract for a version name; the internal fallback throws on every read until a real
 * configuration replaces it.
 */
package ca.zenvazo.jasper

interface JasperPlatformConfiguration {
    val versionName: String

    companion object {
        internal val none: JasperPlatformConfiguration = NoJasperPlatformConfiguration()
    }
}
