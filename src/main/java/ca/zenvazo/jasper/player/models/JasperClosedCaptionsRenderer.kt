/*
 * Resolves a configuration string to a captions renderer by comparing it case-insensitively with
 * each constant's renderer string, logging an error and returning ADAPTIVE when nothing matches.
 */
package ca.zenvazo.jasper.player.models

import ca.zenvazo.jasper.api.config.JasperPickerValue
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger

enum class JasperClosedCaptionsRenderer(val renderer: String): JasperPickerValue {
    ADAPTIVE("adaptive"), SIMPLE("simple");

    override fun displayName() = name.lowercase()

    override fun key() = name

    companion object {
        fun fromConfigValue(configValue: String?): JasperClosedCaptionsRenderer {
            configValue?.let {
                entries.forEach { renderer ->
                    if (renderer.renderer.lowercase() == it.lowercase()) {
                        return renderer
                    }
                }
            }

            JasperLogger.getInstance().e(
                "JasperClosedCaptionsRenderer",
                "Invalid value '$configValue'. Defaulting to ADAPTIVE. Accepted values are ${entries.joinToString()}}"
            )

            // Null input skips the search and ends up here too.
            return ADAPTIVE
        }
    }
}
