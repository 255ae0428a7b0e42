package com.evtara.media.news.viewmodel.navigation

import com.evtara.media.news.analytics.AnalyticsContext
import com.evtara.media.news.viewmodel.lottie.LottieImageResource

/**
 * The main view's bottom tabs. [value] is the tab bar label, [deeplinkValue] the tab's id in the
 * navigation configuration and in `tab/<id>` deep links.
 */
enum class NewsMainTab(
    val value: String,
    val deeplinkValue: String,
    val lottieImageResource: LottieImageResource,
) {
    HOME("Home", "home", LottieImageResource.HOME),
    FOR_YOU("For You", "for-you", LottieImageResource.FOR_YOU),
    MARKETS("Markets", "markets", LottieImageResource.MARKETS),
    SECTIONS("Sections", "sections", LottieImageResource.SECTIONS),
    WATCH("Watch", "watch", LottieImageResource.WATCH),
    WEATHER("Weather", "weather", LottieImageResource.WEATHER),
    LOCAL("Local", "local", LottieImageResource.LOCAL),
}

/**
 * Wraps the tab itself, so analytics events carry the tab that produced them.
 */
fun NewsMainTab.analyticsContext(): AnalyticsContext {
    return AnalyticsContext.TabContext(this)
}
