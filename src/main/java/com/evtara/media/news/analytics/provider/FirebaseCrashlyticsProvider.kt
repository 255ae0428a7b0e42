package com.evtara.media.news.analytics.provider

/**
 * Provider for Firebase Crashlytics analytics.
 */
abstract class FirebaseCrashlyticsProvider : AnalyticsProvider() {

    /**
     * Set a [String] value for the key.
     *
     * @param key the key name to set.
     * @param value the [String] value.
     */
    abstract fun setCustomKey(key: String, value: String)

    /**
     * Set a [Boolean] value for the key.
     *
     * @param key the key name to set.
     * @param value the [Boolean] value.
     */
    abstract fun setCustomKey(key: String, value: Boolean)

    /**
     * Set a [Double] value for the key.
     *
     * @param key the key name to set.
     * @param value the [Double] value.
     */
    abstract fun setCustomKey(key: String, value: Double)

    /**
     * Set a [Float] value for the key.
     *
     * @param key the key name to set.
     * @param value the [Float] value.
     */
    abstract fun setCustomKey(key: String, value: Float)

    /**
     * Set a [Int] value for the key.
     *
     * @param key the key name to set.
     * @param value the [Int] value.
     */
    abstract fun setCustomKey(key: String, value: Int)

    /**
     * Set a [Long] value for the key.
     *
     * @param key the key name to set.
     * @param value the [Long] value.
     */
    abstract fun setCustomKey(key: String, value: Long)

    /**
     * Set the user identifier.
     *
     * @param identifier the identifier to set.
     */
    abstract fun setUserId(identifier: String)

    /**
     * Handle user consent change.
     *
     * @param consentGiven new consent preference value from the user.
     */
    abstract fun updateUserConsent(consentGiven: Boolean)

    /**
     * Logs a message.
     */
    abstract fun log(message: String)
}
