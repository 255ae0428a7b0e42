/*
 * Groups the details of one SSAI error; only type and timestampInSeconds are non-nullable.
 */
package ca.zenvazo.jasper.player.models.ad

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
data class JasperSSAIError(
    val id: String?,
    val type: JasperSSAIErrorType,
    val code: Int?,
    val message: String?,
    val timestampInSeconds: Long
)
