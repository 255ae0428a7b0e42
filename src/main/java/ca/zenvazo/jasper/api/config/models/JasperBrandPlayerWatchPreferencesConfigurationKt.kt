@file:JvmName("JasperBrandPlayerWatchPreferencesConfigurationKt")

package ca.zenvazo.jasper.api.config.models

/**
 * Merges two instances of the Watch Preferences configurations.
 *
 * @param this@mergeWith older instance, whose values are used where [other] has none.
 * @param other newer instance, whose non-null values take precedence.
 */
internal fun JasperBrandPlayerWatchPreferencesConfiguration?.mergeWith(
    other: JasperBrandPlayerWatchPreferencesConfiguration
): JasperBrandPlayerWatchPreferencesConfiguration {

    // Only false overrides an older true. For example, old true and new null give true, while old
    // true and new false give false.
    if (this == null) {
        // If there is no "old" config, there's nothing to merge, return the other
        return other
    }

    // Merge the old value with the new one
    return JasperBrandPlayerWatchPreferencesConfiguration(
        enabled = other.enabled ?: this.enabled,
    )
}
