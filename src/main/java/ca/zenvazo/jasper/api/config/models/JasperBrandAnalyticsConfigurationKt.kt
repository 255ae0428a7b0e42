/*
 * Overlays one analytics configuration onto a base by calling the constructor again, so neither
 * input is changed. The JvmName annotation sets the facade class name that Java callers see.
 */
@file:JvmName("JasperBrandAnalyticsConfigurationKt")

package ca.zenvazo.jasper.api.config.models

/**
 * Only null counts as unset, so a false versionEnforcementEnabled in other overrides a true one in
 * the receiver. A null receiver returns other itself rather than a copy.
 */
internal fun JasperBrandAnalyticsConfiguration?.mergeWith(other: JasperBrandAnalyticsConfiguration): JasperBrandAnalyticsConfiguration {
    if (this == null)
        return other

    // Values from other win; nested configurations present on both sides are merged.
    return JasperBrandAnalyticsConfiguration(
        versionEnforcementEnabled = other.versionEnforcementEnabled ?: versionEnforcementEnabled,
        braze = other.braze?.let { braze?.mergeWith(it) ?: it } ?: braze,
        comscore = other.comscore?.let { comscore?.mergeWith(it) ?: it } ?: comscore,
        mParticle = other.mParticle?.let { mParticle?.mergeWith(it) ?: it } ?: mParticle,
        welredor = other.welredor?.let { welredor?.mergeWith(it) ?: it } ?: welredor,
        newRelic = other.newRelic?.let { newRelic?.mergeWith(it) ?: it } ?: newRelic,
    )
}
