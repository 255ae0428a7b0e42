package com.evtara.media.news.analytics.provider

/**
 * Provider for Welredor analytics.
 */
abstract class WelredorAnalyticsProvider : AnalyticsProvider() {

    /**
     * Handle user consent change.
     *
     * @param consentGiven new consent preference value from the user.
     */
    abstract fun updateUserConsent(consentGiven: Boolean)

    /**
     * Sends tracking information about changed identity to Welredor.
     *
     * @param aliases the list of new aliases provided by providers.
     */
    abstract fun onAuthenticationChanged(aliases: List<WelredorAlias>)

    /**
     * Logs an event to Welredor.
     *
     * @param eventName the event name to send to Welredor.
     * @param eventProperties the additional properties provided to the event.
     */
    abstract fun logEvent(eventName: String, properties: Map<String, Map<String, String>> = emptyMap())
}
