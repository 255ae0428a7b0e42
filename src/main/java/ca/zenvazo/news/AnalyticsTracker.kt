/*
 * Satisfies UmAnalyticsTracker with methods that do nothing, so page views, events, sign-ups and
 * the current screen name are accepted and then ignored.
 */
package ca.zenvazo.news

import com.evtara.media.um.analytics.UmAnalyticsTracker
import com.evtara.media.um.model.Token

class AnalyticsTracker: UmAnalyticsTracker {
    fun setCurrentScreenName(currentScreenName: String) {
    }

    override fun trackEvent(pageSection: String, eventName: String) {
    }

    override fun trackPageView(pageSection: String, pageTitleParts: List<String>, referringPage: String?) {
    }

    override fun trackSignedUp(pageSection: String, token: Token.Value) {
    }
}
