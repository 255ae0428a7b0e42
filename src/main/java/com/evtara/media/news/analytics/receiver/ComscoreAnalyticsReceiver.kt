/*
 * Reports screen views to the injected provider as a one-entry category map. Page views, shown
 * content and section/title page data all go through onPageView, so each one produces exactly one
 * logScreenEvent call.
 */
package com.evtara.media.news.analytics.receiver

import com.evtara.media.articles.model.analytics.AcAnalyticsContext
import com.evtara.media.news.analytics.AnalyticsContext
import com.evtara.media.news.analytics.AnalyticsContextFormatter
import com.evtara.media.news.analytics.provider.ComscoreAnalyticsProvider
import com.evtara.media.utils.analytics.BmAnalyticsContext
import org.koin.core.annotation.Single

@Single
class ComscoreAnalyticsReceiver(
    private val contextFormatter: AnalyticsContextFormatter,
    private val comscoreProvider: ComscoreAnalyticsProvider,
) : AnalyticsReceiver {

    override fun onPageView(analyticsContext: BmAnalyticsContext) {
        val screenSections = contextFormatter.getScreenSections(analyticsContext)
        // getOrNull(0) puts the first screen section under ns_category. If the formatter returns
        // no sections the value is null, so the map always holds that key.
        comscoreProvider.logScreenEvent(mapOf("ns_category" to screenSections.getOrNull(0)))
    }

    override fun trackPageView(pageSection: String, pageTitleParts: List<String>, referringPage: String?) {
        onPageView(AnalyticsContext.UMCommonPageContext(pageSection, pageTitleParts, referringPage))
    }

    override fun onContentShown(analyticsContext: AcAnalyticsContext) {
        onPageView(analyticsContext)
    }

    companion object
}
