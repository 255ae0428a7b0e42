/*
 * Overlays one AirPlay configuration onto another, field by field.
 */
@file:JvmName("JasperBrandPlayerAirplayConfigurationKt")

package ca.zenvazo.jasper.api.config.models

internal fun JasperBrandPlayerAirplayConfiguration?.mergeWith(
    other: JasperBrandPlayerAirplayConfiguration
): JasperBrandPlayerAirplayConfiguration {

    // With a null receiver, other is returned unchanged.
    if(this == null) {
        return other
    }

    // Non-null fields of other win: a null other.enabledForLive keeps this value, while false
    // replaces true.
    return JasperBrandPlayerAirplayConfiguration(
        enabledForLive = other.enabledForLive ?: this.enabledForLive,
        enabledForVOD = other.enabledForVOD ?: this.enabledForVOD,
        disableAirplayBasedOnAdRule = other.disableAirplayBasedOnAdRule ?: this.disableAirplayBasedOnAdRule
    )
}
