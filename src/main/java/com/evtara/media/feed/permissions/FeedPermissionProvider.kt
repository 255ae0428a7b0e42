package com.evtara.media.feed.permissions

/**
 * Implementations return one FeedPermissionState per request, and callers suspend until it is
 * decided.
 */
public interface FeedPermissionProvider {
    /**
     * Requests permission from the user.
     *
     * @param type The type of permission to request.
     * @return The result of the permission request.
     */
    public suspend fun requestPermission(type: FeedPermissionType): FeedPermissionState
}
