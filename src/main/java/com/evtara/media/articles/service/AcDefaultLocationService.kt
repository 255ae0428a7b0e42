/*
 * Checks whether fine or coarse location permission is granted and chooses which permissions to
 * request, while both location lookups always yield null.
 */
package com.evtara.media.articles.service

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

class AcDefaultLocationService(
    private val locationPermissionPromptEnabled: Boolean = false
) : AcAndroidLocationService {

    companion object {
        private val locationPermissions =
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }
    /**
     * Must be assigned before the permission check runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appContext: Context
    /**
     * True when either permission is granted, so coarse access alone counts.
     */
    override fun isForegroundUserLocationPermissionGranted() = locationPermissions
        .any {
            ContextCompat.checkSelfPermission(
                appContext,
                it
            ) == PackageManager.PERMISSION_GRANTED
        }

    override fun getUserCurrentLocation(onCompletion: (AcLocation?) -> Unit) {
        onCompletion.invoke(null)
    }

    override fun getUserCurrentLocationValue(): AcLocation? = null


    /**
     * Empty unless prompting was enabled at construction.
     */
    override fun permissionsToRequest(): Array<String> =
        if (locationPermissionPromptEnabled) locationPermissions else arrayOf()
}
