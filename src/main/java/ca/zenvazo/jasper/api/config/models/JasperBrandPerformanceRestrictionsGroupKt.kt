/*
 * Overlays another restrictions group onto a nullable base, keeping the base bitrate when other
 * has none.
 */
package ca.zenvazo.jasper.api.config.models

fun JasperBrandPerformanceRestrictionsGroup?.mergeWith(
    other: JasperBrandPerformanceRestrictionsGroup,
): JasperBrandPerformanceRestrictionsGroup = if (this == null) other else {
    val newBitrate = other.bitrate?.let {
        // Without a base bitrate, DEFAULT fills the fields that other leaves null.
        this.bitrate?.mergeWith(it) ?: JasperBrandPerformanceRestrictionsBitrate.DEFAULT.mergeWith(it)
    } ?: this.bitrate
    JasperBrandPerformanceRestrictionsGroup(newBitrate)
}
