/*
 * Declares the navigation callbacks scoped to a single article, each analytics parameter narrowed
 * to AcAnalyticsContext.ArticleContext.
 */
package com.evtara.media.articles.viewmodel.main

import com.evtara.media.articles.configuration.AcBrand
import com.evtara.media.articles.model.AcRelatedArticle
import com.evtara.media.articles.model.analytics.AcAnalyticsContext

interface AcMainNavigationListener {
    fun navigateBack()

    fun navigateToSubscription(analyticsContext: AcAnalyticsContext.ArticleContext)

    fun navigateToLogin(analyticsContext: AcAnalyticsContext.ArticleContext)

    fun navigateToArticleDetail(
        currentArticleId: String,
        relatedArticles: List<AcRelatedArticle>,
        analyticsContext: AcAnalyticsContext.ArticleContext,
        fromMoreArticle: Boolean = false
    )

    /**
     * Unlike the delegate's version, URL opening and sharing also receive the article context, so
     * each action can be tied to its article.
     */
    fun navigateToUrl(url: String, analyticsContext: AcAnalyticsContext.ArticleContext)

    fun navigateToWifiOnlySetting(analyticsContext: AcAnalyticsContext.ArticleContext)

    /**
     * No blocked-provider list is passed here.
     */
    fun shareArticle(articleTitle: String, url: String, analyticsContext: AcAnalyticsContext.ArticleContext)

    suspend fun requestLocationPermission(): Boolean

    fun openExternalApp(brand: AcBrand)
}
