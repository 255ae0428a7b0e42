/*
 * Permission service that grants everything: every single or batched request, for feed or app
 * permission types, returns GRANTED without prompting.
 */
package com.evtara.media.news.service.preview

import com.evtara.media.feed.permissions.FeedPermissionState
import com.evtara.media.feed.permissions.FeedPermissionType
import com.evtara.media.news.service.PermissionService
import com.evtara.media.news.service.PermissionState
import com.evtara.media.news.service.PermissionType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class PermissionServicePreview : PermissionService {
    override suspend fun requestPermission(type: FeedPermissionType): FeedPermissionState =
        FeedPermissionState.GRANTED

    /**
     * Each call makes a new flow holding GRANTED, so separate calls return separate flows; nothing
     * ever sets them, so they never change.
     */
    override fun permissionState(type: PermissionType): StateFlow<PermissionState> =
        MutableStateFlow(PermissionState.GRANTED)

    override suspend fun requestPermission(type: PermissionType): PermissionState =
        PermissionState.GRANTED

    override suspend fun requestPermissions(permissionTypes: List<PermissionType>): PermissionState =
        PermissionState.GRANTED
}
