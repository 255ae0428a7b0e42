package com.evtara.media.feed.permissions

/**
 * The permissions a feed's web content may ask for.
 */
public enum class FeedPermissionType {
    GEOLOCATION,
}
