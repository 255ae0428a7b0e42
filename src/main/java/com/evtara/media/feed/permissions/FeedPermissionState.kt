package com.evtara.media.feed.permissions

public enum class FeedPermissionState {
    GRANTED,
    DENIED,
    UNKNOWN,
}
