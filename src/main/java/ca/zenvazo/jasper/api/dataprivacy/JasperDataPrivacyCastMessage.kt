/*
 * Holds four nullable privacy flags in a data class that kotlinx.serialization can encode and
 * decode.
 */
package ca.zenvazo.jasper.api.dataprivacy

import kotlinx.serialization.Serializable

@Serializable
data class JasperDataPrivacyCastMessage(
    val personalization: Boolean?,
    val analytics: Boolean?,
    val advertising: Boolean?,
    val geolocation: Boolean?,
)
