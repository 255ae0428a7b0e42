/*
 * Turns app analytics events into calls on the injected provider, and Koin's @Single makes one
 * shared instance. Page views, shown content and raw section/title page data all go through
 * onPageView. That method asks the formatter for a deeplink path, title, authors and sections and
 * hands them to trackView. Deeplinks only set a referrer, and user interactions are passed
 * straight on.
 */
package com.evtara.media.news.analytics.receiver

import com.evtara.media.articles.model.analytics.AcAnalyticsContext
import com.evtara.media.news.analytics.AnalyticsContext
import com.evtara.media.news.analytics.AnalyticsContextFormatter
import com.evtara.media.news.analytics.provider.ChartbeatAnalyticsProvider
import com.evtara.media.utils.analytics.BmAnalyticsContext
import org.koin.core.annotation.Single

@Single
class ChartbeatAnalyticsReceiver(
    private val chartbeatProvider: ChartbeatAnalyticsProvider,
    private val contextFormatter: AnalyticsContextFormatter,
) : AnalyticsReceiver {

    override fun onPageView(analyticsContext: BmAnalyticsContext) {
        val path = contextFormatter.getDeeplink(analyticsContext)
        val title = contextFormatter.getScreenTitle(analyticsContext)
        val authors = contextFormatter.getArticleAuthorList(analyticsContext)
        // Only the first screen section is sent. When the formatter returns no sections, the
        // provider gets an empty list rather than null.
        val section = contextFormatter.getScreenSections(analyticsContext).firstOrNull()
        val sections = section?.let { listOf(it) } ?: emptyList()
        chartbeatProvider.trackView(path, title, authors, sections)
    }

    override fun trackPageView(pageSection: String, pageTitleParts: List<String>, referringPage: String?) {
        onPageView(AnalyticsContext.UMCommonPageContext(pageSection, pageTitleParts, referringPage))
    }

    override fun onContentShown(analyticsContext: AcAnalyticsContext) {
        onPageView(analyticsContext)
    }

    override fun onDeeplinkReceived(
        deeplink: String,
        fromPushNotification: Boolean,
        analyticsContext: BmAnalyticsContext?
    ) {
        // The deeplink string and context are ignored here; only the push flag picks which
        // referrer setter is called.
        if (fromPushNotification) {
            chartbeatProvider.setPushReferrer("braze")
        } else {
            chartbeatProvider.setAppReferrer("deeplink")
        }
    }

    override fun onUserInteraction() {
        chartbeatProvider.trackUserInteraction()
    }
}
