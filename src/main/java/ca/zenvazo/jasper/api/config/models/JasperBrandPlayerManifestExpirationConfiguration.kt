package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

@Serializable
public data class JasperBrandPlayerManifestExpirationConfiguration(
    val enabled: Boolean? = null,
    val refreshDelayInMinutes: Int? = null,
    val expiredManifestErrorCodes: Array<Int>? = null,
) {

    // The error code array is compared, hashed and printed by content.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as JasperBrandPlayerManifestExpirationConfiguration

        if (enabled != other.enabled) return false
        if (refreshDelayInMinutes != other.refreshDelayInMinutes) return false
        // contentEquals accepts null on either side: two null arrays compare equal, but null
        // against an empty array does not.
        if (!expiredManifestErrorCodes.contentEquals(other.expiredManifestErrorCodes)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = enabled?.hashCode() ?: 0
        result = 31 * result + (refreshDelayInMinutes ?: 0)
        // Kept in step with equals: arrays with the same elements in the same order hash alike,
        // and a null array adds 0.
        result = 31 * result + (expiredManifestErrorCodes?.contentHashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "JasperBrandPlayerManifestExpirationConfiguration(enabled=$enabled, refreshDelayInMinutes=$refreshDelayInMinutes" +
            ", expiredManifestErrorCodes=${expiredManifestErrorCodes.contentToString()})"

    public companion object {
        public const val MANIFEST_EXPIRATION_ENABLED_DEFAULT: Boolean = false
        public const val MANIFEST_EXPIRATION_REFRESH_DELAY_IN_MINUTES_DEFAULT: Int = 230
        /**
         * Every field is left null here; the default constants above are not applied by this
         * constructor.
         */
        public val DEFAULT: JasperBrandPlayerManifestExpirationConfiguration =
            JasperBrandPlayerManifestExpirationConfiguration()
    }

}

/**
 * Merges this [JasperBrandPlayerManifestExpirationConfiguration] with the [other]
 * manifest expiration configuration and returns a new combined
 * [JasperBrandPlayerManifestExpirationConfiguration] instance.
 *
 * The values from the [other] configuration take priority over the values from this
 * configuration. If this configuration is `null`, the [other] configuration is returned.
 *
 * @param other The other [JasperBrandPlayerManifestExpirationConfiguration] to merge with.
 * @return A new [JasperBrandPlayerManifestExpirationConfiguration] instance with the merged
 * configuration values.
 */
fun JasperBrandPlayerManifestExpirationConfiguration?.mergeWith(
    other: JasperBrandPlayerManifestExpirationConfiguration,
): JasperBrandPlayerManifestExpirationConfiguration {
    // A null receiver hands back the same other instance, not a copy.
    val current = this ?: return other

    // A non-null field in other wins. A null field keeps current's value, so other can never clear
    // a field. The error code list is replaced whole, never combined.
    return JasperBrandPlayerManifestExpirationConfiguration(
        enabled = other.enabled ?: current.enabled,
        refreshDelayInMinutes = other.refreshDelayInMinutes ?: current.refreshDelayInMinutes,
        expiredManifestErrorCodes = other.expiredManifestErrorCodes ?: current.expiredManifestErrorCodes,
    )
}
