/*
 * Supplies optional platform services to the player, and the open measurement service may be null.
 */
package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.ssai.openmeasurement.JasperOpenMeasurementService

@JasperInternalAPI
interface JasperPlatformServiceProvider {
    val openMeasurementService: JasperOpenMeasurementService?

    @JasperInternalAPI
    companion object {
        // Shared fallback for platforms with no such services; it returns null for open
        // measurement.
        val empty: JasperPlatformServiceProvider =
            object : JasperPlatformServiceProvider {
                override val openMeasurementService: JasperOpenMeasurementService? = null
            }
    }
}
