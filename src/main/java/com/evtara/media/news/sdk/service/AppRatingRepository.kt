/*
 * Exposes a snapshot of app-rating counters, each paired with its minimum threshold, and a reset
 * of that data.
 */
package com.evtara.media.news.sdk.service

interface AppRatingRepository {
    fun getData(): Data

    fun reset()

    data class Data(
        val appLaunchCount: Int,
        val minNumberOfAppLaunches: Int,
        val eventCount: Int,
        val minNumberOfEvents: Int,
        val timeElapse: Long,
        val minElapseTime: Long,
    )
}
