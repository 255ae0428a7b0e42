/*
 * Holds two flags for a loaded video: whether it needs authentication and whether it is live.
 */
package com.evtara.media.news.sdk.usecase

data class VideoPlayerResponse(val needsAuthentication: Boolean, val isLive: Boolean)
