package com.evtara.media.news.analytics.provider

/**
 * Provider for Chartbeat analytics.
 */
abstract class ChartbeatAnalyticsProvider : AnalyticsProvider() {

    /**
     * Handle user consent change.
     *
     * @param consentGiven new consent preference value from the user.
     */
    abstract fun updateUserConsent(consentGiven: Boolean)

    /**
     * Sets the app referrer info.
     *
     * @param referrer the referrer string to report.
     */
    abstract fun setAppReferrer(referrer: String)

    /**
     * Set a push referrer.
     *
     * @param referrer the referring string to set.
     */
    abstract fun setPushReferrer(referrer: String)

    /**
     * Report user interaction with meaningful events.
     */
    abstract fun trackUserInteraction()

    /**
     * Track a view for the given [viewId].
     *
     * @param viewId        identifier for the view.  For example, screen name.
     * @param title         the title used for the view.
     * @param authors       the list of authors.
     * @param sections      the list of sections.
     */
    abstract fun trackView(viewId: String, title: String, authors: List<String> = emptyList(), sections: List<String> = emptyList())
}
