package ca.zenvazo.jasper.player.models

/**
 * An error handed to the host's error listeners and shown by the error overlay. [platformCode] is the
 * platform player's own code, [other] any detail the error carries (e.g. the analytics versions),
 * [requestRelatedData] the ids of the content whose request failed.
 */
data class JasperPlayerError(
    val type: JasperPlayerErrorType,
    val code: Int? = null,
    val message: String? = null,
    val stackTrace: String? = null,
    val platformCode: Int? = null,
    val severity: JasperPlatformPlayerErrorSeverity = JasperPlatformPlayerErrorSeverity.CRITICAL,
    val canBeRetried: CanBeRetried = CanBeRetried.ENABLED,
    val other: Any? = null,
    val stackTraceMessage: String? = stackTrace,
    val requestRelatedData: JasperRequestRelatedData? = null,
) {
    constructor(
        type: JasperPlayerErrorType,
        canBeRetried: CanBeRetried,
        analyticsVersion: Any?,
    ) : this(type = type, canBeRetried = canBeRetried, other = analyticsVersion)

    /** Whether the error overlay offers to try again. */
    enum class CanBeRetried { ENABLED, DISABLED }
}
