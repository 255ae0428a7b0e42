/*
 * Reports which HDR formats the current display supports, and turns both off when the codec error
 * handler requires SDR. The display comes from the context on API 30 and above, or from the window
 * manager's default display on older versions.
 */
package ca.zenvazo.jasper.common.utils

import android.content.Context
import android.os.Build
import android.view.Display
import android.view.WindowManager
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import ca.zenvazo.jasper.player.models.JasperSupportedHDRFormat
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger

/**
 * Detects HDR format support on the device.
 *
 * @param context Android context for querying display capabilities
 * @param errorHandler Used to check if video codec errors require SDR mode
 */
@OptIn(UnstableApi::class)
class AndroidHdrFormatDetector(
    private val context: Context,
    private val errorHandler: MediaCodecErrorHandler
) {

    fun getSupportedHDRFormat(): JasperSupportedHDRFormat {
        val display = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context.display
        } else {
            (context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager)
                ?.defaultDisplay
        }
        // On API 34 and above the HDR types come from the display's active mode; older versions
        // read the display's HDR capabilities instead.
        val supportedHDRTypes = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            display?.mode?.supportedHdrTypes
        } else {
            display?.hdrCapabilities?.supportedHdrTypes
        }
        // A missing display or capability list counts as unsupported.
        val isHDR10Supported = supportedHDRTypes?.contains(Display.HdrCapabilities.HDR_TYPE_HDR10) ?: false
        val isDolbyVisionSupported = supportedHDRTypes?.contains(Display.HdrCapabilities.HDR_TYPE_DOLBY_VISION) ?: false
        // Asked on every call, so a codec error recorded after an earlier check can still force
        // SDR.
        val isRestrictedToSDR = errorHandler.shouldRestrictVideoCodecToSDR()

        JasperLogger.getInstance().d(
            TAG,
            "getSupportedHDRFormat() - isHDR10Supported: $isHDR10Supported" +
                    " - isDolbyVisionSupported: $isDolbyVisionSupported" +
                    " - isRestricted: $isRestrictedToSDR"
        )

        // For example, a display with HDR10 support still reports false for HDR10 whenever SDR is
        // restricted.
        return JasperSupportedHDRFormat(
            isHDR10Supported && !isRestrictedToSDR,
            isDolbyVisionSupported && !isRestrictedToSDR
        )
    }

    companion object {
        private const val TAG = "AndroidHdrFormatDetector"
    }
}
