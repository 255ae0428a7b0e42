/*
 * Combines two brand configurations field by field, with the argument's non-null values winning.
 * JvmName exposes this extension to Java as a static method of JasperCapiBrandApiConfigurationKt.
 */
@file:JvmName("JasperCapiBrandApiConfigurationKt")

package ca.zenvazo.jasper.api.config.models

// Values set in [other] take precedence over the receiver's values.
fun JasperCapiBrandApiConfiguration?.mergeWith(
    other: JasperCapiBrandApiConfiguration): JasperCapiBrandApiConfiguration {
    // With a null receiver, other is returned as is, so merging can start from nothing.
    if (this == null) {
        return other
    }

    // The receiver's value survives only where other holds null. A Boolean false still wins:
    // other.usePlaybackEndpoint = false overrides true.
    val baseUrl = other.baseUrl ?: this.baseUrl
    val drmLicenseServerUrl = other.drmLicenseServerUrl ?: this.drmLicenseServerUrl
    val multiLanguageEnabled = other.multiLanguageEnabled ?: this.multiLanguageEnabled
    val papiBaseUrl = other.papiBaseUrl ?: this.papiBaseUrl
    val recoBaseUrl = other.recoBaseUrl ?: this.recoBaseUrl
    val recoBookmarkIntervalUrl = other.recoBookmarkIntervalUrl ?: this.recoBookmarkIntervalUrl
    val usePlaybackEndpoint = other.usePlaybackEndpoint ?: this.usePlaybackEndpoint
    // Fields null in both inputs stay null, and the companion defaults are not applied here.
    val bookmarkIntervalFallbackInSeconds =
        other.bookmarkIntervalFallbackInSeconds ?: this.bookmarkIntervalFallbackInSeconds

    return JasperCapiBrandApiConfiguration(
        baseUrl = baseUrl,
        drmLicenseServerUrl = drmLicenseServerUrl,
        multiLanguageEnabled = multiLanguageEnabled,
        papiBaseUrl = papiBaseUrl,
        recoBaseUrl = recoBaseUrl,
        recoBookmarkIntervalUrl = recoBookmarkIntervalUrl,
        bookmarkIntervalFallbackInSeconds = bookmarkIntervalFallbackInSeconds,
        usePlaybackEndpoint = usePlaybackEndpoint
    )
}
