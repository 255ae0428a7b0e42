package ca.zenvazo.jasper.common.player

import ca.zenvazo.jasper.player.JasperPlatformServiceProvider
import ca.zenvazo.jasper.ssai.openmeasurement.JasperOpenMeasurementService

/** The Android services the shared player uses: Open Measurement for server-side ads. */
class AndroidPlatformServiceProvider(
    override val openMeasurementService: JasperOpenMeasurementService?,
) : JasperPlatformServiceProvider
