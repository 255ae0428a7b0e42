/*
 * Bridges WebView geolocation prompts to Android location permissions. A page's location request
 * reaches onGeolocationPermissionsShowPrompt, which checks fine and coarse location; if either is
 * missing, a coroutine in the given scope asks requestPermissionInterface and forwards its answer
 * to the WebView callback, otherwise the origin is allowed at once.
 */
package com.evtara.media.feed.android.ui.internal.component

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import android.webkit.GeolocationPermissions

import androidx.core.content.ContextCompat
import com.evtara.media.articles.ui.web.RequestPermissionInterface
import com.google.accompanist.web.AccompanistWebChromeClient

import java.util.ArrayList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FeedWebChromeClient(
    private val context: Context,
    private val scope: CoroutineScope,
    private val requestPermissionInterface: RequestPermissionInterface
) : AccompanistWebChromeClient() {

        /**
         * Requesting happens when either of these is not granted.
         */
        private val permissions = listOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )

        companion object {
            // Returns the entries of permissionsList not currently granted, in input order; an
            // empty result means all are granted or the input was empty.
            fun checkMultiplePermissions(
                context: Context,
                permissionsList: List<String>
            ): List<String> {
                val notGrantedPermissions: MutableList<String> = ArrayList()
                for (permission in permissionsList) {
                    if (ContextCompat.checkSelfPermission(context, permission)
                        != PackageManager.PERMISSION_GRANTED
                    ) {
                        notGrantedPermissions.add(permission)
                    }
                }
                return notGrantedPermissions
            }
        }

        private fun requestGeolocationPermission(
            origin: String,
            callback: GeolocationPermissions.Callback
        ) {

            val results = checkMultiplePermissions(context, permissions)
            if (results.isNotEmpty()) {
                // Ask for the missing location permissions, then report the result to the WebView
                scope.launch {
                    // Runs inside the coroutine so the prompt handler returns at once; the WebView
                    // is answered later with the interface's result.
                    val grantResults = requestPermissionInterface.onRequestLocationPermission()
                    // False asks the WebView not to remember the decision, so the next prompt
                    // repeats this check.
                    callback(origin, grantResults, false)
                }
            } else {
                callback(origin, true, false)
            }

        }

        /**
         * Only logs before deferring to the base class.
         */
        override fun onGeolocationPermissionsHidePrompt() {
            Log.d("AcWebChromeClient", "Geo Location permission cancelled!")
            super.onGeolocationPermissionsHidePrompt()

        }

        override fun onGeolocationPermissionsShowPrompt(
            origin: String,
            callback: GeolocationPermissions.Callback
        ) {
            super.onGeolocationPermissionsShowPrompt(origin, callback)
            Log.d("AcWebChromeClient", "inside onGeoLocationPermissionShowPrompt")

            requestGeolocationPermission(origin, callback)
        }

}
