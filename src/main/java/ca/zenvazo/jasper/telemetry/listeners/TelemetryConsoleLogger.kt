/*
 * Logs telemetry callbacks to JasperLogger's verbose channel under the tag
 * "AnalyticsConsoleLogger", prefixing each line with the platform name the caller passes in. The
 * class is open, so it can be subclassed.
 */
package ca.zenvazo.jasper.telemetry.listeners

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.telemetry.models.JasperPlayerTelemetryListener

@JasperInternalAPI
public open class TelemetryConsoleLogger : JasperPlayerTelemetryListener {
    override fun onLog(
        telemetryPlatform: String,
        event: String,
        additionalProperties: Map<String, String>,
    ) {
        // For example, event "play" with {a=1} on "Welredor" logs "Welredor > Logged play,
        // additionalProperties={a=1}". With an empty map, the suffix is left off.
        val additionalPropertiesLog =
            if (additionalProperties.isNotEmpty()) {
                ", additionalProperties=" + additionalProperties.entries.joinToString(prefix = "{", postfix = "}") { "${it.key}=${it.value}" }
            } else {
                ""
            }
        JasperLogger.getInstance().v("AnalyticsConsoleLogger", "$telemetryPlatform > Logged $event" + additionalPropertiesLog)
    }

    override fun setConfigurationCompleted(
        telemetryPlatform: String,
        error: Throwable?,
    ) {
        // An error whose message is null logs the same line as success, e.g. "Welredor >
        // Configuration finished", with no " with error" suffix.
        JasperLogger.getInstance()
            .v("AnalyticsConsoleLogger", "$telemetryPlatform > Configuration finished" + (error?.message?.let { " with error $it" } ?: ""))
    }
}
