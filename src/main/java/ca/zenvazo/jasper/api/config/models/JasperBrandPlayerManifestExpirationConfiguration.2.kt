package ca.zenvazo.jasper.api.config.models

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
