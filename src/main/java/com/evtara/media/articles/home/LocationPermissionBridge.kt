/*
 * Adapts an AcWebViewModel to the chrome client's permission interface, answering location
 * permission requests with the model's suspending result.
 */
package com.evtara.media.articles.home

import com.evtara.media.articles.ui.web.RequestPermissionInterface
import com.evtara.media.articles.viewmodel.content.AcWebViewModel

internal class LocationPermissionBridge(
    private val model: AcWebViewModel
) : RequestPermissionInterface {

    override suspend fun onRequestLocationPermission(): Boolean {
        return model.onLocationPermissionRequest()
    }
}
