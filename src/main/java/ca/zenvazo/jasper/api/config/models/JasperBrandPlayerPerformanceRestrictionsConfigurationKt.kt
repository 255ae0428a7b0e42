@file:JvmName("JasperBrandPlayerPerformanceRestrictionsConfigurationKt")

package ca.zenvazo.jasper.api.config.models

/**
 * This merges the current player config with the new one provided as an argument. If any of the properties are missing or null, the
 * property's value in the current config instance is applied to the new instance and therefore the new instance is returned.
 *
 * A group present in the new instance is merged into its counterpart in the current instance if present, otherwise it is merged
 * with the hardcoded default values for the group.
 *
 * If the player restrictions config hasn't been initialized yet this merge won't do anything and will simply return the new config
 *
 * @param other The new player restrictions config instance
 * @return The current player restrictions config instance with non-null values from the new one
 */
fun JasperBrandPlayerPerformanceRestrictionsConfiguration?.mergeWith(
    other: JasperBrandPlayerPerformanceRestrictionsConfiguration,
): JasperBrandPlayerPerformanceRestrictionsConfiguration {
    // With no current config, the new one is returned as is and its groups are not filled from
    // group defaults.
    val currentConfig = this ?: return other

    // A group missing from other keeps the current group. A supplied group is merged over the
    // current group, or over the group DEFAULT when the current one has none.
    return JasperBrandPlayerPerformanceRestrictionsConfiguration(
        live = other.live?.let { newLive ->
            (currentConfig.live?.mergeWith(newLive) ?: JasperBrandPerformanceRestrictionsGroup.DEFAULT.mergeWith(newLive)) ?: currentConfig.live
        } ?: currentConfig.live,
        vod = other.vod?.let { newVod ->
            (currentConfig.vod?.mergeWith(newVod) ?: JasperBrandPerformanceRestrictionsGroup.DEFAULT.mergeWith(newVod)) ?: currentConfig.vod
        } ?: currentConfig.vod,
    )
}
