/*
 * Declares an Android bootstrap type implementing FeedBootstrap, adding no members.
 */
package com.evtara.media.feed.android.common

import com.evtara.media.feed.bootstrap.FeedBootstrap

class FeedAndroidBootstrap : FeedBootstrap
