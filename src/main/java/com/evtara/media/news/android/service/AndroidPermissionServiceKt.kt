/*
 * Maps between the feed and news permission enums and gives the manifest permission strings for
 * each type. A null result means the type has no runtime permission to request.
 */
@file:JvmName("AndroidPermissionServiceKt")

package com.evtara.media.news.android.service

import android.Manifest
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.TIRAMISU

import com.evtara.media.feed.permissions.FeedPermissionState
import com.evtara.media.feed.permissions.FeedPermissionType
import com.evtara.media.news.service.PermissionState
import com.evtara.media.news.service.PermissionType

fun PermissionState.asFeedPermissionState(): FeedPermissionState = when (this) {
    PermissionState.GRANTED -> FeedPermissionState.GRANTED
    PermissionState.DENIED -> FeedPermissionState.DENIED
    PermissionState.UNKNOWN -> FeedPermissionState.UNKNOWN
}

fun FeedPermissionType.asPermissionType(): PermissionType =
    when (this) {
        FeedPermissionType.GEOLOCATION -> PermissionType.GEOLOCATION
    }

/**
 * NOTIFICATIONS needs a runtime permission only from API 33, and APP_TRANSPORT_TRANSPARENCY never
 * does. GEOLOCATION asks for both fine and coarse location, and granting either one counts as
 * granted.
 */
fun PermissionType.permissionsFor(): Array<String>? = when (this) {
    PermissionType.NOTIFICATIONS -> if (SDK_INT >= TIRAMISU) {
        arrayOf(Manifest.permission.POST_NOTIFICATIONS)
    } else {
        null
    }
    PermissionType.APP_TRANSPORT_TRANSPARENCY -> null
    PermissionType.GEOLOCATION -> arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION,
    )
}
