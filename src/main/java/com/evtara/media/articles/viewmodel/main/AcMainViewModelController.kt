/*
 * Builds the article screen's main view model and then carries out the navigation requests that
 * view model sends back to it. The view model gets its scope, navigation data, parent analytics
 * context and factory, plus this controller as its listener and a dark-mode state flow that
 * `setDark` updates later. Most requests are passed to the navigation delegate; when there is no
 * delegate, the request is dropped. Before a URL is opened, the deep-link use case is asked
 * whether it maps to an in-app link. Either way the link is reported to analytics as internal or
 * external.
 */
package com.evtara.media.articles.viewmodel.main

import androidx.lifecycle.viewModelScope
import com.evtara.media.articles.analytics.AcAnalyticsReceiver
import com.evtara.media.articles.bootstrap.AcSharingProvider
import com.evtara.media.articles.configuration.AcBrand
import com.evtara.media.articles.factories.AcVMDViewModelFactory
import com.evtara.media.articles.model.AcRelatedArticle
import com.evtara.media.articles.model.analytics.AcAnalyticsContext
import com.evtara.media.articles.usecase.AcDeepLinkUseCase
import com.evtara.media.utils.analytics.BmAnalyticsContext
import com.dralanor.trikot.viewmodels.declarative.controller.VMDViewModelController
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.annotation.Factory
import org.koin.core.annotation.InjectedParam
import org.koin.core.annotation.Named

@Factory
class AcMainViewModelController(
    @InjectedParam private val navigationData: AcMainNavigationData,
    @InjectedParam parentContext: BmAnalyticsContext?,
    acVMDViewModelFactory: AcVMDViewModelFactory,
    private val deepLinkUseCase: AcDeepLinkUseCase,
    @Named("BLOCKED_SHARING_PROVIDERS") private val blockedSharingProviders: List<AcSharingProvider>,
    @Named("ANALYTICS_RECEIVER") private val analyticsReceiver: AcAnalyticsReceiver,
) : VMDViewModelController<AcMainViewModel, AcMainNavigationDelegate>(), AcMainNavigationListener {
    /**
     * Starts false and is handed to the view model at creation, so later `setDark` calls reach it;
     * it must stay declared above `viewModel` or it would still be null when passed in.
     */
    private val darkState = MutableStateFlow(false)

    override val viewModel = acVMDViewModelFactory.createAcMainViewModel(
        viewModelScope,
        navigationData,
        parentContext,
        this,
        darkState,
        acVMDViewModelFactory,
    )

    /**
     * Copied once from the navigation data and forwarded with every article-detail request so new
     * screens keep the same brand.
     */
    val brandOverride: AcBrand? = navigationData.brandOverride

    private fun openDeepLink(deepLink: String, analyticsContext: AcAnalyticsContext.ArticleContext) {
        // With no delegate the navigation is skipped, but the INTERNAL link event on the next line
        // is still recorded.
        getNavigationDelegate()?.navigateToDeepLink(deepLink, analyticsContext)
        analyticsReceiver.onArticleLink(analyticsContext, deepLink, AcAnalyticsReceiver.AcLinkType.INTERNAL)
    }

    override fun navigateBack() {
        // A dismiss callback in the navigation data takes precedence over the delegate's own back
        // navigation.
        if (navigationData.onDismiss != null) {
            navigationData.onDismiss.invoke()
        } else {
            getNavigationDelegate()?.navigateBack()
        }
    }

    override fun navigateToArticleDetail(
        currentArticleId: String,
        relatedArticles: List<AcRelatedArticle>,
        analyticsContext: AcAnalyticsContext.ArticleContext,
        fromMoreArticle: Boolean,
    ) {
        // A new detail screen is requested only when the view model returns false, that is, when
        // it did not move to that article within its own pages.
        if (!viewModel.navigateToPage(currentArticleId, fromMoreArticle)) {
            getNavigationDelegate()?.navigateToArticleDetail(
                currentArticleId,
                relatedArticles,
                analyticsContext,
                brandOverride,
                fromMoreArticle,
            )
        }
    }

    override fun navigateToLogin(analyticsContext: AcAnalyticsContext.ArticleContext) {
        getNavigationDelegate()?.navigateToLogin(analyticsContext)
    }

    override fun navigateToSubscription(analyticsContext: AcAnalyticsContext.ArticleContext) {
        getNavigationDelegate()?.navigateToSubscription(analyticsContext)
    }

    override fun navigateToUrl(url: String, analyticsContext: AcAnalyticsContext.ArticleContext) {
        // A URL that resolves to a deep link opens in-app and is logged as INTERNAL; the early
        // return keeps it from also being logged as EXTERNAL.
        deepLinkUseCase.getDeepLink(url)?.let { linkDeepLink ->
            openDeepLink(linkDeepLink, analyticsContext)
            return
        }

        getNavigationDelegate()?.navigateToUrl(url)
        analyticsReceiver.onArticleLink(analyticsContext, url, AcAnalyticsReceiver.AcLinkType.EXTERNAL)
    }

    override fun navigateToWifiOnlySetting(analyticsContext: AcAnalyticsContext.ArticleContext) {
        getNavigationDelegate()?.navigateToWifiOnlySetting(analyticsContext)
    }

    override fun openExternalApp(brand: AcBrand) {
        getNavigationDelegate()?.openExternalApp(brand)
    }

    override suspend fun requestLocationPermission(): Boolean {
        // Reports false, meaning not granted, when no delegate is attached.
        return getNavigationDelegate()?.requestLocationPermission() ?: false
    }

    fun setDark(dark: Boolean) {
        darkState.value = dark
    }

    override fun shareArticle(articleTitle: String, url: String, analyticsContext: AcAnalyticsContext.ArticleContext) {
        // The configured blocked sharing providers go with every share request.
        getNavigationDelegate()?.shareArticle(articleTitle, url, blockedSharingProviders)
    }
}
