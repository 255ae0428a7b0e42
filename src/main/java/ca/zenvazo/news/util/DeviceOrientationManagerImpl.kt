/*
 * Controls the orientation of one activity by setting its requested orientation, and uses the
 * device info provider to tell tablets from other devices. Locking keeps a tablet in the
 * orientation the provider reports for it. Resetting lets tablets take any orientation and holds
 * all other devices in sensor portrait.
 */
package ca.zenvazo.news.util

import android.content.pm.ActivityInfo

import androidx.appcompat.app.AppCompatActivity

import ca.zenvazo.news.domain.provider.DeviceInfoProvider
import ca.zenvazo.news.domain.provider.DeviceOrientationManager

class DeviceOrientationManagerImpl(private val activity: AppCompatActivity, private val deviceInfoProvider: DeviceInfoProvider) : DeviceOrientationManager {

    override fun setOrientationPortrait() {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
    }

    override fun setOrientationLandscape() {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    }

    override fun lockTabletOrientation() {
        // A tablet reported as neither portrait nor landscape keeps its current requested
        // orientation.
        if (deviceInfoProvider.isPortraitTablet()) {
            setOrientationPortrait()
        } else if (deviceInfoProvider.isLandscapeTablet()) {
            setOrientationLandscape()
        }
    }

    /**
     * Call this to undo lockTabletOrientation; on a phone it restores sensor portrait rather than
     * leaving the orientation free.
     */
    override fun resetOrientation() {
        if (deviceInfoProvider.isTablet()) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } else {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }
    }
}
