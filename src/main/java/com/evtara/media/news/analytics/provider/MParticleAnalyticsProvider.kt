package com.evtara.media.news.analytics.provider

/**
 * Provider for MParticle analytics.
 */
abstract class MParticleAnalyticsProvider : AnalyticsProvider() {

    /**
     * Update user attributes with the provided custom attributes.
     *
     * @param customAttributes the attributes to update the user with.
     */
    abstract fun updateUserAttributes(customAttributes: Map<String, Any>)

    /**
     * Log an MParticle event.
     *
     * @param eventName the name of the event to log.
     * @param type the MParticle event type.
     * @param customAttributes the custom attributes to log along with the event.
     */
    abstract fun logEvent(eventName: String, eventType: MParticleEventType, attributes: Map<String, Any> = emptyMap())

    /**
     * Propagates a screen view event based on the disclosed custom attributes.
     *
     * @param screenName       the name of screen being viewed.
     * @param customAttributes the custom attributes to set up with the screen view event.
     */
    abstract fun logScreenEvent(screenName: String, customAttributes: Map<String, String> = emptyMap())

    /**
     * Attempt to login the identity in MParticle.
     *
     * @param email the email of the account being logged into.
     * @param customerId the customer id of the account being logged into.
     * @param customAttributes any custom attributes to provide for the user and their device.
     */
    abstract fun identityLogin(userId: String, accountId: String, attributes: Map<String, Any> = emptyMap())

    /**
     * Attempt to sign out the identity in MParticle.
     */
    abstract fun identitySignOut()
}
