/*
 * Holds observable Compose state for the location and wraps the Accompanist permission state, so
 * callers can launch a request for all of its permissions.
 */
package com.evtara.media.articles.ui.components

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState

@Stable
class LocationRequestState(val permissionsState: MultiplePermissionsState) {

    /**
     * Starts as NotSet until a caller assigns it. Because it is snapshot state, writes recompose
     * its readers.
     */
    var locationState: LocationState by mutableStateOf(LocationState.NotSet)

    @OptIn(ExperimentalPermissionsApi::class)
    fun requestLocation() {
        permissionsState.launchMultiplePermissionRequest()
    }
}
