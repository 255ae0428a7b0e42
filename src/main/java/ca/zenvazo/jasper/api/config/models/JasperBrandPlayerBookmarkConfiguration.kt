package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

/** The brand's settings for bookmarks: whether the playback position is saved; each unset field keeps the default its extension gives. */
@Serializable
data class JasperBrandPlayerBookmarkConfiguration(
    val enabled: Boolean? = null,
) {
    companion object {
        val DEFAULT = JasperBrandPlayerBookmarkConfiguration()
    }
}

/** Each field is taken from [other] unless it is null there; a null receiver gives [other]. */
internal fun JasperBrandPlayerBookmarkConfiguration?.mergeWith(other: JasperBrandPlayerBookmarkConfiguration): JasperBrandPlayerBookmarkConfiguration {
    if (this == null) return other
    return JasperBrandPlayerBookmarkConfiguration(
        enabled = other.enabled ?: this.enabled,
    )
}
