/*
 * Forwards log messages, typed custom keys and the user id to Firebase Crashlytics. The real user
 * id is reported only while analytics consent is granted. setUserId stores the id so that a later
 * consent change can resend it: granting consent sends the stored id, and revoking it sends an
 * empty string. setUserId reads the current analytics consent from OneTrust at call time, while
 * updateUserConsent uses the value passed to it.
 */
package com.evtara.media.news.android.common.analytics

import androidx.annotation.VisibleForTesting
import com.evtara.media.news.analytics.provider.FirebaseCrashlyticsProvider
import com.evtara.media.news.configuration.analytics.AnalyticsConfiguration
import com.evtara.media.onetrust.OneTrust
import com.evtara.media.onetrust.OneTrustCategory
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.crashlytics

class AndroidFirebaseCrashlyticsProvider : FirebaseCrashlyticsProvider() {

    @VisibleForTesting
    val crashlytics: FirebaseCrashlytics = Firebase.crashlytics

    /**
     * Empty until setUserId is called; code outside the class can read it but cannot set it.
     */
    @VisibleForTesting
    var userId: String = ""
        private set

    /**
     * The configuration is ignored; the Crashlytics instance is obtained when this object is
     * created.
     */
    override fun initialize(analyticsConfiguration: AnalyticsConfiguration) {
        // Do nothing.
    }

    override fun log(message: String) {
        crashlytics.log(message)
    }

    override fun setCustomKey(key: String, value: String) {
        crashlytics.setCustomKey(key, value)
    }

    override fun setCustomKey(key: String, value: Boolean) {
        crashlytics.setCustomKey(key, value)
    }

    override fun setCustomKey(key: String, value: Int) {
        crashlytics.setCustomKey(key, value)
    }

    override fun setCustomKey(key: String, value: Long) {
        crashlytics.setCustomKey(key, value)
    }

    override fun setCustomKey(key: String, value: Float) {
        crashlytics.setCustomKey(key, value)
    }

    override fun setCustomKey(key: String, value: Double) {
        crashlytics.setCustomKey(key, value)
    }

    override fun setUserId(identifier: String) {
        userId = identifier
        val isAnalyticsConsentGiven = OneTrust.instance.isConsentGiven(OneTrustCategory.ANALYTICS)
        setUserIdWithConsent(userId, isAnalyticsConsentGiven)
    }

    override fun updateUserConsent(consentGranted: Boolean) {
        // Resends the stored id under the new consent. If setUserId was never called, this sends
        // an empty string.
        setUserIdWithConsent(userId, consentGranted)
    }

    @VisibleForTesting
    fun setUserIdWithConsent(identifier: String, consentGranted: Boolean) {
        // Without consent, an empty string overwrites whatever id was sent before.
        crashlytics.setUserId(if (consentGranted) identifier else "")
    }
}
