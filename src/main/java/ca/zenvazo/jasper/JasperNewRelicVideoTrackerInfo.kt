/*
 * Immutable serializable record of three strings, with data-class equality and copy.
 */
package ca.zenvazo.jasper

import kotlinx.serialization.Serializable

@Serializable
data class JasperNewRelicVideoTrackerInfo(
    val licenseKey: String,
    val beacon: String,
    val applicationID: String,
)
