package ca.zenvazo.jasper.common.openmeasurement

import android.content.Context
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger

/**
 * Loads the Open Measurement service script once, when the player is configured. Ad sessions are
 * created only once omidJs holds the script; while it is null, measurement is off.
 */
object OpenMeasurementLoader {
    private const val TAG = "OpenMeasurementLoader"
    private const val SCRIPT_ASSET = "omsdk-v1.js"

    @Volatile
    var omidJs: String? = null
        private set

    /** Reads the script from the app's assets; a missing asset leaves measurement off. */
    fun loadOmidJavaScript(context: Context) {
        if (omidJs != null) return
        omidJs = try {
            context.assets.open(SCRIPT_ASSET).bufferedReader().use { it.readText() }
        } catch (e: Exception) {
            JasperLogger.instance.d(TAG, "Open Measurement script not available: ${e.message}")
            null
        }
    }
}
