package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

/** The brand's settings for the skip intro and skip recap buttons, and how long they stay; each unset field keeps the default its extension gives. */
@Serializable
data class JasperBrandSkipBreaksConfiguration(
    val skipIntroEnabled: Boolean? = null,
    val skipRecapEnabled: Boolean? = null,
    val dismissAfterInSeconds: Int? = null,
) {
    companion object {
        val DEFAULT = JasperBrandSkipBreaksConfiguration()
    }
}

/** Each field is taken from [other] unless it is null there; a null receiver gives [other]. */
internal fun JasperBrandSkipBreaksConfiguration?.mergeWith(other: JasperBrandSkipBreaksConfiguration): JasperBrandSkipBreaksConfiguration {
    if (this == null) return other
    return JasperBrandSkipBreaksConfiguration(
        skipIntroEnabled = other.skipIntroEnabled ?: this.skipIntroEnabled,
        skipRecapEnabled = other.skipRecapEnabled ?: this.skipRecapEnabled,
        dismissAfterInSeconds = other.dismissAfterInSeconds ?: this.dismissAfterInSeconds,
    )
}
