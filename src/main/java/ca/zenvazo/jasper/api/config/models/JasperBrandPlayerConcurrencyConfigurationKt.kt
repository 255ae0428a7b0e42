@file:JvmName("JasperBrandPlayerConcurrencyConfigurationKt")

package ca.zenvazo.jasper.api.config.models

/**
 * Combines optional and defaults to form one primary configuration
 *
 * NULL values in [other] are filled from this configuration.
 *
 * @param other The configuration whose non-null values take priority; returned as is when this is null
 * @return a merged configuration (or value otherwise) of the 2 combined configurations
 */
infix fun JasperBrandPlayerConcurrencyConfiguration?.mergeWith(other: JasperBrandPlayerConcurrencyConfiguration): JasperBrandPlayerConcurrencyConfiguration {
    // A null receiver has nothing to contribute, so other is returned unchanged, nulls included.
    if (this == null) return other

    // Each field takes other's value when non-null. Example: this(true, 60) merged with
    // other(null, 30) gives (true, 30).
    return JasperBrandPlayerConcurrencyConfiguration(
        enabled = other.enabled ?: this.enabled,
        pulseIntervalInSeconds = other.pulseIntervalInSeconds ?: this.pulseIntervalInSeconds
    )
}
