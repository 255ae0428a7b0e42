/*
 * Answers a web page's geolocation request by checking the fine and coarse location permissions
 * and passing the result to the WebView's callback. When both permissions are already granted, the
 * callback is answered with true at once. Otherwise a coroutine on the supplied scope suspends on
 * the RequestPermissionInterface and passes its Boolean answer on. Every answer sets retain to
 * false, so the WebView does not remember the decision for that origin.
 */
package com.evtara.media.articles.ui.web

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Context
import android.content.pm.PackageManager
import android.webkit.GeolocationPermissions
import androidx.core.content.ContextCompat
import com.google.accompanist.web.AccompanistWebChromeClient
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * WebChromeClient that asks for the location permissions when a page requests geolocation.
 */

@Instrumented
class AcWebChromeClient(val context: Context, val scope: CoroutineScope, val permissionInterface: RequestPermissionInterface) :
    AccompanistWebChromeClient() {

    companion object {

        /**
         * Returns the given permissions that are not granted, in input order. For example, fine
         * denied and coarse granted returns only fine, and empty input returns an empty list.
         */
        fun checkMultiplePermissions(
            context: Context,
            permissionsList: List<String>
        ): List<String> {
            val notGrantedPermissions = mutableListOf<String>()
            permissionsList.forEach {
                if (ContextCompat.checkSelfPermission(
                        context,
                        it
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    notGrantedPermissions.add(it)
                }
            }
            return notGrantedPermissions
        }
    }

    private val requiredPermissions = listOf(
            ACCESS_FINE_LOCATION,
            ACCESS_COARSE_LOCATION,
        )

    private fun requestGeolocationPermission(
            origin: String?,
            callback: GeolocationPermissions.Callback
        ) {
            // If either location permission is missing, the request goes through the interface,
            // even when the other one is granted.
            val missingPermissions = checkMultiplePermissions(context, requiredPermissions)
            if (missingPermissions.isEmpty()) {
                // Retain is false, so the next geolocation request from this origin comes back
                // through this check.
                callback.invoke(origin, true, false)
                // permission already granted.
            } else {
                // Request permission
                scope.launch {
                    // This runs after the method returns; the callback fires only when the suspend
                    // call resumes, and never if the scope is cancelled first.
                    callback.invoke(origin, permissionInterface.onRequestLocationPermission(),false)
                }
            }
    }

    override fun onGeolocationPermissionsHidePrompt() {
        LogInstrumentation.d("AcWebChromeClient", "Geo Location permission cancelled!")
        super.onGeolocationPermissionsHidePrompt()
    }

    override fun onGeolocationPermissionsShowPrompt(
        origin: String,
        callback: GeolocationPermissions.Callback
    ) {
        // The superclass handler runs first, then the permission check answers the callback.
        super.onGeolocationPermissionsShowPrompt(origin, callback)
        LogInstrumentation.d("AcWebChromeClient", "inside onGeoLocationPermissionShowPrompt")
        requestGeolocationPermission(origin, callback)
    }
    }
