/*
 * Answers every permission request with UNKNOWN and never prompts the user.
 */
package com.evtara.media.feed.permissions

public class NoPermissionsFeedPermissionProvider : FeedPermissionProvider {
    override suspend fun requestPermission(type: FeedPermissionType): FeedPermissionState {
        return FeedPermissionState.UNKNOWN
    }
}
