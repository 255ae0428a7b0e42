@file:JvmName("JasperRteBrandApiConfigurationKt")

package ca.zenvazo.jasper.api.config.models

// Values set in other take precedence; unset ones fall back to this configuration.
fun JasperRteBrandApiConfiguration?.mergeWith(other: JasperRteBrandApiConfiguration): JasperRteBrandApiConfiguration {
    // A null receiver has no fallbacks, so other is returned unchanged.
    this ?: return other
    // A field null in both stays null.
    return JasperRteBrandApiConfiguration(
        baseUrl = other.baseUrl ?: this.baseUrl,
        bookmarkBaseUrl = other.bookmarkBaseUrl ?: this.bookmarkBaseUrl,
        preferencesBaseUrl = other.preferencesBaseUrl ?: this.preferencesBaseUrl,
        bookmarkIntervalFallbackInSeconds = other.bookmarkIntervalFallbackInSeconds ?: this.bookmarkIntervalFallbackInSeconds
    )
}
