/*
 * Fetches a device location through the fused location provider and hands it to a caller-supplied
 * callback. getCurrentLocation first asks for the cached last location. Only when that is null
 * does it register for periodic updates via startLocationUpdates. That method drops any earlier
 * registration and reports null at once when no provider is enabled. Updates keep arriving until
 * release removes the stored callback, so the caller's callback can fire more than once.
 */
package ca.zenvazo.lib.vidi.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices

/**
 * Permission checks are suppressed here, so callers must already hold location permission before
 * calling getCurrentLocation.
 */
@SuppressLint("MissingPermission")
class GoogleLocationHelper(private val context: Context) {

    private var locationCallback: LocationCallback? = null
    private var currentLocation: Location? = null

    interface Callback {
        fun onLocation(location: Location?)
    }

    inner class SimpleLocationCallback(private val callback: Callback) : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            // Only the first location of each batch is kept; an empty batch sets currentLocation
            // to null and the caller is not notified.
            currentLocation = locationResult?.locations?.firstOrNull()
            currentLocation?.let { callback.onLocation(it) }
        }
    }

    fun release() {
        // Removal needs the same callback instance that was registered; clearing the field
        // afterwards makes repeat calls do nothing.
        locationCallback?.let {
            LocationServices.getFusedLocationProviderClient(context).removeLocationUpdates(it)
        }
        locationCallback = null
    }

    fun getCurrentLocation(callback: Callback) {
        val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)

        fusedLocationProviderClient.lastLocation.addOnSuccessListener { location ->
            if (location == null) {
                startLocationUpdates(callback)
            } else {
                callback.onLocation(location)
            }
            currentLocation = location
        }
    }

    @Suppress("deprecation")
    private fun startLocationUpdates(callback: Callback) {
        // Dropping any earlier registration keeps at most one update callback active at a time.
        release()

        if (!isLocationEnabled()) {
            callback.onLocation(null)
            return
        }

        val mLocationRequest = LocationRequest.create().apply {
            priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
            interval = UPDATE_INTERVAL
            fastestInterval = FASTEST_INTERVAL
        }

        locationCallback = SimpleLocationCallback(callback)
        // Updates arrive on the current thread's looper; when reached from the success listener,
        // that is the main thread.
        LocationServices.getFusedLocationProviderClient(context)
            .requestLocationUpdates(mLocationRequest, locationCallback!!, Looper.myLooper())
    }

    private fun isLocationEnabled(): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Either the GPS or the network provider being on counts as enabled.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    companion object {
        /**
         * Both intervals are in milliseconds, so updates are requested every two seconds.
         */
        const val UPDATE_INTERVAL: Long = 2000
        const val FASTEST_INTERVAL: Long = 2000
    }
}
