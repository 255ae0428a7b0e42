/*
 * Common contract through which an analytics provider's configuration reports whether it is on.
 */
package com.evtara.media.news.configuration.analytics

interface ProviderAnalyticsConfiguration {
    val enabled: Boolean
}
