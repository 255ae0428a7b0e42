/*
 * Forwards view, interaction and referrer tracking to the Chartbeat tracker. Each call goes
 * through only when the base class reports the provider as initialized and the user has granted
 * consent. initialize sets up the tracker only when the configuration enables Chartbeat, but it
 * signals completion in every case. Consent lives in a mutable field that only updateUserConsent
 * changes.
 */
package com.evtara.media.news.android.common.analytics

import android.content.Context
import com.evtara.media.news.analytics.provider.ChartbeatAnalyticsProvider
import com.evtara.media.news.configuration.analytics.AnalyticsConfiguration
import com.chartbeat.androidsdk.Tracker

class AndroidChartbeatAnalyticsProvider(private val context: Context) :
    ChartbeatAnalyticsProvider() {

    /**
     * Starts false, so nothing is sent until updateUserConsent(true) has been called.
     */
    var consentGiven = false

    override fun initialize(analyticsConfiguration: AnalyticsConfiguration) {
        // takeIf turns a disabled configuration into null, which skips the setup block.
        val configuration = analyticsConfiguration.chartbeat.takeIf { it.enabled }
        configuration?.run {
            Tracker.DEBUG_MODE = false
            Tracker.setupTracker(
                accountId,
                domain,
                context,
                true,
            )
        }
        notifyInitializationComplete()
    }

    override fun trackUserInteraction() {
        if (isInitialized && consentGiven) {
            Tracker.userInteracted()
        }
    }

    override fun setAppReferrer(referrer: String) {
        if (isInitialized && consentGiven) {
            Tracker.setAppReferrer(referrer)
        }
    }

    override fun setPushReferrer(referrer: String) {
        if (isInitialized && consentGiven) {
            Tracker.setPushReferrer(referrer)
        }
    }

    override fun trackView(
        viewId: String,
        title: String,
        authors: List<String>,
        sections: List<String>
    ) {
        if (isInitialized && consentGiven) {
            // The view is tracked first, and the authors and sections are then set on the tracker.
            Tracker.trackView(context, viewId, title)
            Tracker.setAuthors(authors)
            Tracker.setSections(sections)
        }
    }

    override fun updateUserConsent(consentGranted: Boolean) {
        consentGiven = consentGranted
    }
}
