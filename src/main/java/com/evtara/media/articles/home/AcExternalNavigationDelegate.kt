/*
 * Groups overridable navigation hooks for leaving the article screens: sign-in, subscription, the
 * Wi-Fi-only setting and another app. Each default does nothing, so a subclass supplies the
 * navigation.
 */
package com.evtara.media.articles.home

import androidx.fragment.app.FragmentActivity

import com.evtara.media.articles.configuration.AcBrand
import com.evtara.media.articles.model.analytics.AcAnalyticsContext

open class AcExternalNavigationDelegate {
    open fun onNavigateToSignIn(activity: FragmentActivity, analyticsContext: AcAnalyticsContext) {}
    open fun onNavigateToSubscription(activity: FragmentActivity, analyticsContext: AcAnalyticsContext) {}
    open fun onNavigateToWifiOnlySetting(activity: FragmentActivity, analyticsContext: AcAnalyticsContext) {}

    /**
     * Unlike the other hooks, this one takes no activity and accepts only an article analytics
     * context.
     */
    open fun openExternalApp(brand: AcBrand, analyticsContext: AcAnalyticsContext.ArticleContext) {}
}
