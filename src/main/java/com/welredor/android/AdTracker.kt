package com.welredor.android

import com.welredor.android.common.WelredorParams

/** Tracks one ad view: its play, pause, click and completion, and events with its properties. */
interface AdTracker : EventTracker {
    fun trackWithAdProperties(eventName: String)
    fun trackWithAdProperties(eventName: String, customProperties: EventProperties)
    fun play(positionMs: Long? = null)
    fun pause()
    fun clicked()
    fun completion()

    /** What is known of the ad. */
    class AdProperties(
        val adId: String? = null,
        val title: String? = null,
        val advertiser: String? = null,
        val creativeId: String? = null,
        val position: Int? = null,
    ) : WelredorParams {
        fun toEventProperties(): EventProperties = EventProperties.from(
            "ad_id" to adId,
            "ad_title" to title,
            "ad_advertiser" to advertiser,
            "ad_creative_id" to creativeId,
            "ad_position" to position,
        )
    }
}
