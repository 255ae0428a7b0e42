package ca.zenvazo.jasper.api.config.models

// region bitrate
fun JasperBrandPerformanceRestrictionsBitrate?.mergeWith(
    other: JasperBrandPerformanceRestrictionsBitrate,
): JasperBrandPerformanceRestrictionsBitrate =
    if (this == null) other else JasperBrandPerformanceRestrictionsBitrate(
        other.enabled ?: this.enabled,
        other.maximumInKbps ?: this.maximumInKbps,
        other.devices ?: this.devices,
    )
// endregion
