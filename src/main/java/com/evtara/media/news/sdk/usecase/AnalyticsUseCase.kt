/*
 * Declares the analytics calls: tracking events and page views, setting the current screen name
 * and building attribute maps.
 */
package com.evtara.media.news.sdk.usecase

interface AnalyticsUseCase {
    /**
     * customAttributes defaults to an empty map, so a caller may pass only the section and the
     * event name.
     */
    fun trackEvent(
        pageSection: String,
        eventName: String,
        customAttributes: Map<String, Any> = emptyMap()
    )

    fun createAttributes(): Map<String, Any>

    fun setCurrentScreenName(currentScreenName: String)

    fun trackPageView(
        pageSection: String,
        pageType: String?,
        pageTitleParts: List<String>,
    )
}
