/*
 * Carries out the article module's navigation requests inside the news app. Most requests become a
 * route pushed on NewsNavigationManager or an action handed to it. The rest go to the deeplink
 * service, the permission service, or Activity-based helpers for URLs and sharing. The delegate
 * only holds references; the back stack belongs to the navigation manager, and the analytics
 * context of each request is passed on to the screen it opens.
 */
package com.evtara.media.news.android.articles

import android.app.Activity
import com.evtara.media.articles.bootstrap.AcSharingProvider
import com.evtara.media.articles.configuration.AcBrand
import com.evtara.media.articles.model.AcRelatedArticle
import com.evtara.media.articles.model.analytics.AcAnalyticsContext
import com.evtara.media.articles.utils.AcNavigationUtils
import com.evtara.media.articles.viewmodel.main.AcMainNavigationData
import com.evtara.media.articles.viewmodel.main.AcMainNavigationDelegate
import com.evtara.media.articles.viewmodel.main.AcMainViewModelController
import com.evtara.media.news.analytics.AnalyticsContextFormatter
import com.evtara.media.news.extensions.toZenvaZoApp
import com.evtara.media.news.service.DeeplinkService
import com.evtara.media.news.service.PermissionService
import com.evtara.media.news.service.PermissionState
import com.evtara.media.news.service.PermissionType
import com.evtara.media.news.viewmodel.navigation.NewsNavigationAction
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRoute
import com.evtara.media.um.bdu.BduLoginProvidersNavigationData
import kotlinx.coroutines.CoroutineScope

class NewsArticleMainNavigationDelegate(
    private val coroutineScope: CoroutineScope,
    private val acMainViewModelController: AcMainViewModelController,
    private val navigationManager: NewsNavigationManager,
    private val activity: Activity,
    private val deeplinkService: DeeplinkService,
    private val analyticsContextFormatter: AnalyticsContextFormatter,
    private val permissionService: PermissionService,
) : AcMainNavigationDelegate {

    override fun navigateBack() {
        navigationManager.pop()
    }

    override fun navigateToArticleDetail(
        currentArticleId: String,
        relatedArticles: List<AcRelatedArticle>,
        analyticsContext: AcAnalyticsContext,
        brandOverride: AcBrand?,
        fromMoreArticle: Boolean,
        onDismiss: (() -> Unit)?
    ) {
        // articlesIds is built from relatedArticles in the same order, so the two lists line up
        // entry for entry; currentArticleId goes in separately as the initial article and isn't
        // added to articlesIds here.
        val data = AcMainNavigationData(
            initialArticleId = currentArticleId,
            articlesIds = relatedArticles.map { it.id },
            relatedArticles = relatedArticles,
            brandOverride = brandOverride,
            fromMoreArticle = fromMoreArticle,
            onDismiss = onDismiss,
        )

        // The caller's analytics context becomes the parent context of the details screen pushed
        // on top of the current one.
        val route = NewsNavigationRoute.ArticleDetails(
            navigationData = data,
            parentAnalyticsContext = analyticsContext,
        )

        navigationManager.push(route = route)
    }

    override fun navigateToDeepLink(deepLink: String, analyticsContext: AcAnalyticsContext) {
        deeplinkService.handleDeeplink(deepLink, false, analyticsContext)
    }

    override fun navigateToLogin(analyticsContext: AcAnalyticsContext) {
        // referringPage is the screen title that AnalyticsContextFormatter derives from the
        // analytics context of the screen that asked for login.
        val data = BduLoginProvidersNavigationData(
            referringPage = analyticsContextFormatter.getScreenTitle(analyticsContext)
        )

        navigationManager.handleAction(
            action = NewsNavigationAction.BduLogin(
                navigationData = data,
            ),
        )
    }

    override fun navigateToSubscription(analyticsContext: AcAnalyticsContext) {
        // A subscription request doesn't open a purchase flow; it pushes the
        // contact-your-TV-provider dialog.
        navigationManager.pushContactYourTvProviderDialog(analyticsContext)
    }

    override fun navigateToUrl(url: String) {
        AcNavigationUtils.navigateToUrl(
            url = url,
            activity = activity,
        )
    }

    override fun navigateToWifiOnlySetting(analyticsContext: AcAnalyticsContext) {
        // The wifi-only setting has no screen of its own here; it opens the general Settings
        // route.
        navigationManager.push(NewsNavigationRoute.Settings(analyticsContext))
    }

    override fun openExternalApp(brand: AcBrand) {
        // A brand with no matching external app (null) is ignored without any navigation.
        val zenvaZoApp = brand.toZenvaZoApp() ?: return
        val action = NewsNavigationAction.OpenExternalApp(zenvaZoApp)
        navigationManager.handleAction(action)
    }

    override suspend fun requestLocationPermission(): Boolean {
        // Suspends until the permission service answers; any state other than GRANTED returns
        // false.
        return permissionService.requestPermission(PermissionType.GEOLOCATION) == PermissionState.GRANTED
    }

    override fun shareArticle(
        articleTitle: String,
        url: String,
        blockedSharingProviders: List<AcSharingProvider>
    ) {
        AcNavigationUtils.shareArticle(
            articleTitle = articleTitle,
            url = url,
            blockedSharingProviders = blockedSharingProviders,
            activity = activity,
            handleShareToService = { acMainViewModelController.viewModel.onArticleShared(it) },
        )
    }

}
