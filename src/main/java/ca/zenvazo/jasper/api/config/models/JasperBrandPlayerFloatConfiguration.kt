package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

/**
 * The floating (minimized) player the out of sight behavior may switch to: whether it is on, and
 * where it floats.
 */
@Serializable
data class JasperBrandPlayerFloatConfiguration(
    val enabled: Boolean? = null,
    val position: String? = null,
) {
    companion object {
        val DEFAULT = JasperBrandPlayerFloatConfiguration()
    }
}

/** Other's non-null fields win; a null receiver yields other. */
fun JasperBrandPlayerFloatConfiguration?.mergeWith(other: JasperBrandPlayerFloatConfiguration): JasperBrandPlayerFloatConfiguration {
    if (this == null) return other
    return JasperBrandPlayerFloatConfiguration(
        enabled = other.enabled ?: enabled,
        position = other.position ?: position,
    )
}
