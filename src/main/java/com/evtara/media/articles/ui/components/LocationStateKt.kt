/*
 * Builds a remembered LocationRequestState that follows the location permissions asked for by the
 * injected location service and, once all are granted, stores the user's current position in it.
 */
package com.evtara.media.articles.ui.components

import android.location.Location
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import com.evtara.media.articles.service.AcAndroidLocationService
import com.evtara.media.articles.service.AcLocationService
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import org.koin.compose.koinInject

@Composable
fun rememberLocationRequestState(): LocationRequestState {
    // The cast throws ClassCastException if the injected AcLocationService is any other
    // implementation.
    val locationService = koinInject<AcLocationService>() as AcAndroidLocationService
    
    // managing permissions
    val permissionsState = rememberMultiplePermissionsState(
        permissions = locationService.permissionsToRequest().toList()
    )
    
    // Hold our state object
    val state = remember(permissionsState) {
        LocationRequestState(permissionsState)
    }

    // Once permissions are granted, fetch the user's current location.
    LaunchedEffect(permissionsState.allPermissionsGranted) {
        // The effect restarts each time the granted flag flips, so a later grant triggers the
        // fetch; a false value does nothing.
        if (permissionsState.allPermissionsGranted) {
            locationService.getUserCurrentLocation {
                // A null location still yields Set(null); a non-null one is copied into a new
                // Location carrying only latitude and longitude, and the null cast picks the
                // String constructor overload.
                state.locationState = LocationState.Set(
                    it?.let { location ->
                        Location(null as String?).apply {
                            this.latitude = location.latitude
                            this.longitude = location.longitude
                        }
                    }
                )
            }
        }
    }

    return state
}
