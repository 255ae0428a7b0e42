/*
 * Lets the host suspend while asking for location permission, then resume with whether it was
 * granted.
 */
package com.evtara.media.articles.ui.web

interface RequestPermissionInterface {
    suspend fun onRequestLocationPermission():Boolean
}
