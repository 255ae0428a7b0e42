/*
 * Checks whether a deeplink can be handled, and handles it with its push origin and an optional
 * analytics context.
 */
package com.evtara.media.news.service

import com.evtara.media.utils.analytics.BmAnalyticsContext

interface DeeplinkService {
  fun canHandleDeeplink(deeplink: String): Boolean
  fun handleDeeplink(deeplink: String, fromPushNotification: Boolean, analyticsContext: BmAnalyticsContext? = null)
}
