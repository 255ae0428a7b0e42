/*
 * Holds one state flow per permission type, each starting as UNKNOWN, and returns the matching one
 * read-only through permissionState. The mutable flows are public, so anything holding the service
 * can publish new states, and permissionState observers receive them.
 */
package com.evtara.media.news.service

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

abstract class BasePermissionService : PermissionService {

  companion object {

    private fun createNotificationsPermissionStateFlow(): MutableStateFlow<PermissionState> {
      return MutableStateFlow(PermissionState.UNKNOWN)
    }

    private fun createAppTransportTransparencyPermissionStateFlow():
        MutableStateFlow<PermissionState> {
      return MutableStateFlow(PermissionState.UNKNOWN)
    }

    private fun createGeolocationPermissionStateFlow(): MutableStateFlow<PermissionState> {
      return MutableStateFlow(PermissionState.UNKNOWN)
    }
  }

  /**
   * Lazy, so each flow is created once on first use and then shared by every later reader.
   */
  val notificationsPermissionStateFlow by lazy {
    createNotificationsPermissionStateFlow()
  }

  val appTransportTransparencyPermissionStateFlow by lazy {
    createAppTransportTransparencyPermissionStateFlow()
  }

  val geolocationPermissionStateFlow by lazy { createGeolocationPermissionStateFlow() }

  /**
   * This when has no else branch, so a new PermissionType value needs its own branch here before
   * this compiles.
   */
  override fun permissionState(type: PermissionType): StateFlow<PermissionState> {
    return when (type) {
      PermissionType.NOTIFICATIONS -> notificationsPermissionStateFlow
      PermissionType.APP_TRANSPORT_TRANSPARENCY -> appTransportTransparencyPermissionStateFlow
      PermissionType.GEOLOCATION -> geolocationPermissionStateFlow
    }
  }
}
