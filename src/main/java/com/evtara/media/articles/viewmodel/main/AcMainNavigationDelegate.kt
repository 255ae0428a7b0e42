/*
 * Declares the navigation actions the main article screen asks its host to perform, building on
 * VMDNavigationDelegate. Calls accept any AcAnalyticsContext, wider than the article-only contexts
 * AcMainNavigationListener uses, and this delegate also covers deep links.
 */
package com.evtara.media.articles.viewmodel.main

import com.evtara.media.articles.bootstrap.AcSharingProvider
import com.evtara.media.articles.configuration.AcBrand
import com.evtara.media.articles.model.AcRelatedArticle
import com.evtara.media.articles.model.analytics.AcAnalyticsContext
import com.dralanor.trikot.viewmodels.declarative.controller.VMDNavigationDelegate

interface AcMainNavigationDelegate : VMDNavigationDelegate {
    fun navigateBack()

    fun navigateToSubscription(analyticsContext: AcAnalyticsContext)

    fun navigateToLogin(analyticsContext: AcAnalyticsContext)

    /**
     * Defaults mean no brand override, not opened from a more-articles list and no dismiss
     * callback, matching the defaults in AcMainNavigationData.
     */
    fun navigateToArticleDetail(
        currentArticleId: String,
        relatedArticles: List<AcRelatedArticle>,
        analyticsContext: AcAnalyticsContext,
        brandOverride: AcBrand? = null,
        fromMoreArticle: Boolean = false,
        onDismiss: (() -> Unit)? = null
    )

    fun navigateToUrl(url: String)

    fun navigateToWifiOnlySetting(analyticsContext: AcAnalyticsContext)

    fun navigateToDeepLink(deepLink: String, analyticsContext: AcAnalyticsContext)

    /**
     * The blocked list is handed to the host to apply when it builds the share options.
     */
    fun shareArticle(articleTitle: String, url: String, blockedSharingProviders: List<AcSharingProvider>)

    /**
     * Suspending, so it must be called from a coroutine; the Boolean carries the host's answer.
     */
    suspend fun requestLocationPermission(): Boolean

    fun openExternalApp(brand: AcBrand)
}
