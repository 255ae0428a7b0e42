/*
 * Reports the device location to a caller as latitude and longitude joined by a comma. It first
 * checks that Play services are available and then that fine location permission is granted. Only
 * the Play services failure carries a message; a denied permission, an exception or a null
 * location report null.
 */
package ca.zenvazo.lib.vidi.location

import android.Manifest
import android.app.Activity
import android.location.Location

import ca.zenvazo.lib.shared.permission.RuntimePermissionManager
import ca.zenvazo.lib.vidi.player.utils.PlayerUtil

class VidiLocationInspector(val activity: Activity) {

    private val locationInfo = GoogleLocationHelper(activity.applicationContext)

    interface Callback {
        fun onFailure(message: String?)
        fun onSuccess(encodedLocation: String)
    }

    fun fetchLocation(callback: Callback) {
        if (!PlayerUtil.isPlayServicesConnected(activity.applicationContext)) {
            callback.onFailure("Play services missing")
            return
        }
        checkPermission(callback)
    }

    private fun checkPermission(callback: Callback) {
        // Any exception while creating the permission manager is reported as a failure rather than
        // thrown.
        try {
            RuntimePermissionManager.createInstance(activity) {
                if (it.checkPermissions(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    postEncryptedLocation(callback)
                } else {
                    callback.onFailure(null)
                }
            }
        } catch (e: Exception) {
            callback.onFailure(null)
        }
    }

    private fun postEncryptedLocation(callback: Callback) {
        locationInfo.getCurrentLocation(object : GoogleLocationHelper.Callback {
            override fun onLocation(location: Location?) {
                if (location == null) {
                    callback.onFailure(null)
                } else {
                    // Latitude 1.5 and longitude -2.25 give "1.5,-2.25"; while updates run this
                    // can be called again, so callers should call release.
                    callback.onSuccess("${location.latitude},${location.longitude}")
                }
            }
        })
    }

    fun release() {
        locationInfo.release()
    }
}
