/*
 * Describes a player error: type and severity must be given, while code, message and stack trace
 * default to null.
 */
package ca.zenvazo.jasper.player.models

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
data class JasperPlatformPlayerError(
    val type: JasperPlatformPlayerErrorType,
    val code: Int? = null,
    val message: String? = null,
    val stackTrace: String? = null,
    val severity: JasperPlatformPlayerErrorSeverity
)
