/*
 * Models one brand's API settings as a serializable data class in which every field is nullable
 * and defaults to null, so a partial configuration can be decoded and layered. The companion holds
 * fallback constants.
 */
package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

/**
 * Because each property has a default, kotlinx.serialization accepts input that omits any key.
 */
@Serializable
data class JasperCapiBrandApiConfiguration(
    val baseUrl: String? = null,
    val drmLicenseServerUrl: String? = null,
    val multiLanguageEnabled: Boolean? = null,
    val papiBaseUrl: String? = null,
    val recoBaseUrl: String? = null,
    val recoBookmarkIntervalUrl: String? = null,
    val bookmarkIntervalFallbackInSeconds: Int? = null,
    val usePlaybackEndpoint: Boolean? = null,
) {
    companion object {
        const val BOOKMARK_INTERVAL_URL_DEFAULT = "unconfiguredBookmarkIntervalUrl"
        const val BOOKMARK_INTERVAL_FALLBACK_IN_SECONDS_DEFAULT = 30
        const val USE_PLAYBACK_ENDPOINT_DEFAULT = false
        const val MULTI_LANGUAGE_ENABLED_DEFAULT = false
    }
}
