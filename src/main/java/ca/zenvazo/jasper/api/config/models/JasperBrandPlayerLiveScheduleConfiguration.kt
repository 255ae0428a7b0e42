/*
 * Holds optional live schedule labels and a metadata flag as a serializable value, and merges two
 * of them field by field, with non-null fields of the incoming configuration overriding the
 * receiver's.
 */
package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

@Serializable
public data class JasperBrandPlayerLiveScheduleConfiguration(
    val descriptionLabel: String? = null,
    val titleLabel: String? = null,
    val useMetadata: Boolean? = null,
) {
    public companion object {
        public const val LIVE_SCHEDULE_USE_METADATA_DEFAULT: Boolean = false

        /**
         * Every field is null here, so this constant is not applied by DEFAULT itself.
         */
        public val DEFAULT: JasperBrandPlayerLiveScheduleConfiguration =
            JasperBrandPlayerLiveScheduleConfiguration()
    }
}

/**
 * A null field in other keeps the receiver's value, so other cannot reset a field to null; for
 * example, a receiver titleLabel "A" merged with a null titleLabel stays "A".
 */
public fun JasperBrandPlayerLiveScheduleConfiguration?.mergeWith(
    other: JasperBrandPlayerLiveScheduleConfiguration,
): JasperBrandPlayerLiveScheduleConfiguration {
    // With no receiver, the same other instance is returned rather than a copy.
    if (this == null) return other
    return JasperBrandPlayerLiveScheduleConfiguration(
        descriptionLabel = other.descriptionLabel ?: this.descriptionLabel,
        titleLabel = other.titleLabel ?: this.titleLabel,
        useMetadata = other.useMetadata ?: this.useMetadata,
    )
}
