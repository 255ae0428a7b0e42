/*
 * Tells which permission request is pending; only the local-selection case carries data, its
 * selection string.
 */
package com.evtara.media.news.viewmodel.common

sealed interface RequestedPermission {

    data object NoRequestedPermission : RequestedPermission

    data object DefaultNotificationRequestedPermission : RequestedPermission

    data class LocalSelectionNotificationRequestedPermission(val localSelection: String) : RequestedPermission
}
