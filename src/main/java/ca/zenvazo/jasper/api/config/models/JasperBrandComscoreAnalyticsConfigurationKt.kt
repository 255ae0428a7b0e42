/*
 * Combines Comscore settings, taking other's non-null fields and keeping the receiver's where
 * other has null; a null receiver returns other.
 */
package ca.zenvazo.jasper.api.config.models

fun JasperBrandComscoreAnalyticsConfiguration?.mergeWith(
    other: JasperBrandComscoreAnalyticsConfiguration
): JasperBrandComscoreAnalyticsConfiguration =
    if (this == null) other
    else JasperBrandComscoreAnalyticsConfiguration(
        defaultStationCode = other.defaultStationCode ?: defaultStationCode,
        enabled = other.enabled ?: enabled
    )
