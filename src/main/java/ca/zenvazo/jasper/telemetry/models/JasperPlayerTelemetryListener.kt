/*
 * Callback contract for telemetry log events and configuration completion, each tagged with a
 * platform name string.
 */
package ca.zenvazo.jasper.telemetry.models

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
interface JasperPlayerTelemetryListener {
    /**
     * Omitting additionalProperties passes an empty map.
     */
    fun onLog(telemetryPlatform: String, event: String, additionalProperties: Map<String, String> = mapOf())
    /**
     * Omitting error passes null.
     */
    fun setConfigurationCompleted(telemetryPlatform: String, error: Throwable? = null)
}
