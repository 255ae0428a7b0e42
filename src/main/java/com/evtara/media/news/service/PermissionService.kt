package com.evtara.media.news.service

import com.evtara.media.feed.permissions.FeedPermissionProvider

import kotlinx.coroutines.flow.StateFlow

/** Permission service provides functionality to request app permissions from the user. */
interface PermissionService: FeedPermissionProvider {

  /** Returns a [StateFlow] from which the current permission state can be read. */
  fun permissionState(type: PermissionType): StateFlow<PermissionState>

  /**
   * Attempts to request a permission.
   *
   * If requesting the permission requires the user to interact with the app or system in order to
   * provide the permission, this function may not return a resulting permission state immediately.
   *
   * @return The state of the permission after both the app and user have provided an explicit
   * choice.
   */
  suspend fun requestPermission(type: PermissionType): PermissionState

  /**
   * Attempts to request a list of permissions.
   *
   * If requesting the permission requires the user to interact with the app or system in order to
   * provide the permissions, this function may not return a resulting permission state immediately.
   *
   * @return The state of the permissions after both the app and user have provided an explicit
   * choice.
   */
  suspend fun requestPermissions(permissionTypes: List<PermissionType>): PermissionState
}
