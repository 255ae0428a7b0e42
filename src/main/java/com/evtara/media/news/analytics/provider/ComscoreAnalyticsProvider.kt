package com.evtara.media.news.analytics.provider

/**
 * Provider for Comscore analytics.
 */
abstract class ComscoreAnalyticsProvider : AnalyticsProvider() {

    /**
     * Handle user consent change.
     *
     * @param consentGiven new consent preference value from the user.
     */
    abstract fun updateUserConsent(consentGiven: Boolean)

    /**
     * Tracks screen events.
     *
     * @param parameters the parameters used to create the stream event.
     */
    abstract fun logScreenEvent(parameters: Map<String, String?>)
}
