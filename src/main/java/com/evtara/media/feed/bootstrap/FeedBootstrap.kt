/*
 * Holds the permission provider that getFeedModule binds as a Koin single, defaulting to
 * NoPermissionsFeedPermissionProvider.
 */
package com.evtara.media.feed.bootstrap

import com.evtara.media.feed.permissions.FeedPermissionProvider
import com.evtara.media.feed.permissions.NoPermissionsFeedPermissionProvider

class FeedBootstrap(
    val permissionProvider: FeedPermissionProvider = NoPermissionsFeedPermissionProvider(),
)
