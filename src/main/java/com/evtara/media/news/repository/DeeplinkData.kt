/*
 * Carries an optional deeplink URI, a push-notification flag and an optional parent analytics
 * context, all defaulted.
 */
package com.evtara.media.news.repository

import com.evtara.media.utils.analytics.BmAnalyticsContext

data class DeeplinkData(
    val uri: String? = null,
    val fromPushNotification: Boolean = false,
    val parentAnalyticsContext: BmAnalyticsContext? = null
)
