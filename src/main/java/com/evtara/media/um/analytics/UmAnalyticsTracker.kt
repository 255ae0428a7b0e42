package com.evtara.media.um.analytics

import com.evtara.media.um.model.Token

/**
 * What the user management screens report to the app's analytics. Every event does nothing by
 * default, so a tracker overrides only what it reports.
 */
interface UmAnalyticsTracker {
    fun trackPageView(pageSection: String, pageTitleParts: List<String>, referringPage: String?) {}

    fun trackEvent(pageSection: String, eventName: String) {}

    fun trackSignedUp(pageSection: String, token: Token.Value) {}

    fun trackEmailVerificationStep(screenType: String, pageTitle: String, referringPage: String) {}

    fun trackButtonActionEmailVerification(actionName: String, pageTitle: String, buttonName: String) {}
}
