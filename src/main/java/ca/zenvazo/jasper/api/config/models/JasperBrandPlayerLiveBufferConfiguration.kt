package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

/** The brand's settings for the live buffer: whether live content can be rewound, and how near the live edge counts as live; each unset field keeps the default its extension gives. */
@Serializable
data class JasperBrandPlayerLiveBufferConfiguration(
    val enabled: Boolean? = null,
    val liveEdgeThresholdInMilliseconds: Int? = null,
    val minimumDurationInMilliseconds: Int? = null,
) {
    companion object {
        val DEFAULT = JasperBrandPlayerLiveBufferConfiguration()
    }
}

/** Each field is taken from [other] unless it is null there; a null receiver gives [other]. */
internal fun JasperBrandPlayerLiveBufferConfiguration?.mergeWith(other: JasperBrandPlayerLiveBufferConfiguration): JasperBrandPlayerLiveBufferConfiguration {
    if (this == null) return other
    return JasperBrandPlayerLiveBufferConfiguration(
        enabled = other.enabled ?: this.enabled,
        liveEdgeThresholdInMilliseconds = other.liveEdgeThresholdInMilliseconds ?: this.liveEdgeThresholdInMilliseconds,
        minimumDurationInMilliseconds = other.minimumDurationInMilliseconds ?: this.minimumDurationInMilliseconds,
    )
}
