package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

/** The brand's settings for seek thumbnails: whether they are shown and how many are loaded ahead; each unset field keeps the default its extension gives. */
@Serializable
data class JasperBrandPlayerTrickPlayConfiguration(
    val enabled: Boolean? = null,
    val preloadThumbnailLimit: Int? = null,
    val preloadThumbnailStrategy: String? = null,
) {
    companion object {
        val DEFAULT = JasperBrandPlayerTrickPlayConfiguration()
    }
}

/** Each field is taken from [other] unless it is null there; a null receiver gives [other]. */
internal fun JasperBrandPlayerTrickPlayConfiguration?.mergeWith(other: JasperBrandPlayerTrickPlayConfiguration): JasperBrandPlayerTrickPlayConfiguration {
    if (this == null) return other
    return JasperBrandPlayerTrickPlayConfiguration(
        enabled = other.enabled ?: this.enabled,
        preloadThumbnailLimit = other.preloadThumbnailLimit ?: this.preloadThumbnailLimit,
        preloadThumbnailStrategy = other.preloadThumbnailStrategy ?: this.preloadThumbnailStrategy,
    )
}
