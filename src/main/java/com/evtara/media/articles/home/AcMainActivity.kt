/*
 * Hosts the article reader as a Compose screen and serves as its navigation delegate. Its view
 * model controller is built from navigation data that `intent()` stores in
 * `AcMainNavigationDataCache`, keyed by an id carried in the intent extras.
 * `createNavigationParameters` reads that entry once and removes it. Opening an article starts
 * another instance of this activity, while login, subscription and settings go to the delegate
 * hooks set on the companion object. `requestLocationPermission` suspends on a deferred that the
 * permission launcher callback completes.
 */
package com.evtara.media.articles.home

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.core.net.toUri
import androidx.core.view.WindowCompat
import com.evtara.media.articles.bootstrap.AcSharingProvider
import com.evtara.media.articles.common.AcBaseComposeActivity
import com.evtara.media.articles.configuration.AcBrand
import com.evtara.media.articles.extensions.defaultLayoutOrientation
import com.evtara.media.articles.extensions.isInNightMode
import com.evtara.media.articles.model.AcRelatedArticle
import com.evtara.media.articles.model.analytics.AcAnalyticsContext
import com.evtara.media.articles.utils.AcMainNavigationDataCache
import com.evtara.media.articles.utils.AcNavigationUtils
import com.evtara.media.articles.viewmodel.main.AcMainNavigationData
import com.evtara.media.articles.viewmodel.main.AcMainNavigationDelegate
import com.evtara.media.articles.viewmodel.main.AcMainViewModel
import com.evtara.media.articles.viewmodel.main.AcMainViewModelController
import com.evtara.media.utils.TransitionUtils
import com.evtara.media.utils.analytics.BmAnalyticsContext
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import kotlinx.coroutines.CompletableDeferred
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

@Instrumented
open class AcMainActivity :
    AcBaseComposeActivity<AcMainViewModelController, AcMainViewModel, AcMainNavigationDelegate>(),
    AcMainNavigationDelegate {
    /**
     * Replaced before each permission request and completed by `onPermissionsResult`, so every
     * caller awaits the answer to its own request.
     */
    private var permissionResult = CompletableDeferred<Boolean>()
    /**
     * Assigned in `onCreate` because `registerForActivityResult` must be called before the
     * activity is started; `awaitLocationPermission` launches it.
     */
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<Array<String>>
    /**
     * The parameters are computed lazily on first access, which happens in `onCreate`. An intent
     * without a cached navigation entry makes that first access throw.
     */
    override val viewModelController: AcMainViewModelController by viewModel(
        parameters = { createNavigationParameters() }
    )

    /**
     * Read once when the activity is constructed, so a later change to `overrideTheme` does not
     * affect an existing instance.
     */
    private val themeContent: @Composable (@Composable () -> Unit) -> Unit = overrideTheme ?: { AcTheme(content = it) }

    @Composable
    override fun Content(model: AcMainViewModel) {
        themeContent {
            AcMainContent(model, Modifier.fillMaxSize())
        }
    }

    override fun finish() {
        super.finish()
        // Closing transition, no custom animations
        TransitionUtils.overrideTransition(this, 1, 0, 0)
    }

    // region lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the Compose content draw behind the system bars instead of being inset by them.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // This is the first access of `viewModelController`, so it also consumes the cached
        // navigation data.
        viewModelController.setDark(isInNightMode)
        requestedOrientation = defaultLayoutOrientation
        // Replaces the default back handling, so every back press goes through `navigateBack` and
        // therefore `finish` with its transition.
        onBackPressedDispatcher.addCallback(this, onBackPressed = ::handleBackPress)
        requestPermissionLauncher =
            registerForActivityResult(contract = ActivityResultContracts.RequestMultiplePermissions()) {
                onPermissionsResult(it)
            }
    }

    // endregion

    // region AcMainNavigationDelegate

    override fun navigateBack() {
        finish()
    }

    /**
     * Opens the detail in a new instance of this activity whose article list holds only
     * `currentArticleId`, passing the related articles and brand along through the cache.
     */
    override fun navigateToArticleDetail(
        currentArticleId: String,
        relatedArticles: List<AcRelatedArticle>,
        analyticsContext: AcAnalyticsContext,
        brandOverride: AcBrand?,
        fromMoreArticle: Boolean,
        onDismiss: (() -> Unit)?,
    ) {
        startActivity(
            Companion.intent(
                context = this,
                navigationData = AcMainNavigationData(
                    initialArticleId = currentArticleId,
                    articlesIds = listOf(currentArticleId),
                    relatedArticles = relatedArticles,
                    brandOverride = brandOverride,
                    fromMoreArticle = fromMoreArticle,
                ),
                analyticsContext = analyticsContext,
            )
        )
        // Opening transition, no custom animations
        TransitionUtils.overrideTransition(this, 0, 0, 0)
    }

    /**
     * With a deep link handler set, the link is processed there and an `ActivityNotFoundException`
     * is only logged. Without a handler, the link is opened as a plain URL.
     */
    override fun navigateToDeepLink(deepLink: String, analyticsContext: AcAnalyticsContext) {
        deepLinkHandler?.let {
            try {
                it.processDeepLinkIntentData(
                    context = this,
                    uri = deepLink.toUri(),
                    intent = Intent(Intent.ACTION_VIEW),
                    analyticsContext = analyticsContext,
                )
            } catch (e: ActivityNotFoundException) {
                LogInstrumentation.e(TAG, "Could not open url $deepLink")
            }
        } ?: navigateToUrl(url = deepLink)
    }

    /**
     * Does nothing when no external navigation delegate has been set; the subscription and Wi-Fi
     * setting methods behave the same way.
     */
    override fun navigateToLogin(analyticsContext: AcAnalyticsContext) {
        externalNavigationDelegate?.onNavigateToSignIn(this, analyticsContext)
    }

    override fun navigateToSubscription(analyticsContext: AcAnalyticsContext) {
        externalNavigationDelegate?.onNavigateToSubscription(this, analyticsContext)
    }

    override fun navigateToUrl(url: String) {
        AcNavigationUtils.navigateToUrl(url, context = this)
    }

    override fun navigateToWifiOnlySetting(analyticsContext: AcAnalyticsContext) {
        externalNavigationDelegate?.onNavigateToWifiOnlySetting(this, analyticsContext)
    }

    override fun openExternalApp(brand: AcBrand) {
        // Forwards to the controller's own delegate and does nothing if it is null.
        viewModelController.navigationDelegate?.openExternalApp(brand)
    }

    override suspend fun requestLocationPermission() = awaitLocationPermission()

    override fun shareArticle(
        articleTitle: String,
        url: String,
        blockedSharingProviders: List<AcSharingProvider>,
    ) {
        AcNavigationUtils.shareArticle(
            articleTitle = articleTitle,
            url = url,
            blockedSharingProviders = blockedSharingProviders,
            context = this,
        ) { provider -> notifyArticleShared(provider) }
    }

    // endregion

    private fun onPermissionsResult(permissions: Map<String, Boolean>) {
        // True if at least one permission was granted. For example, coarse granted and fine denied
        // gives true. An empty map, as returned when the request is cancelled, gives false.
        permissionResult.complete(permissions.any { it.value })
    }

    private fun notifyArticleShared(provider: String) {
        viewModel.onArticleShared(provider)
    }

    // region private

    private fun handleBackPress(callback: OnBackPressedCallback) {
        navigateBack()
    }

    /**
     * Requests both location permissions when either is missing and suspends until the dialog
     * result arrives.
     */
    private suspend fun awaitLocationPermission(): Boolean {
        val permissions = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )

        // Both permissions are requested when either is not yet granted. If both are already
        // granted, no dialog shows and the result is true.
        val notGrantedPermissions = permissions.filterNot { permission ->
            ContextCompat.checkSelfPermission(
                this,
                permission
            ) == PackageManager.PERMISSION_GRANTED
        }

        if (notGrantedPermissions.isNotEmpty()) {
            // A fresh deferred is needed because the previous one may already be completed, and
            // `await` on it would return the stale result immediately.
            permissionResult = CompletableDeferred()
            requestPermissionLauncher.launch(permissions)
            return permissionResult.await()
        }
        return true
    }

    private fun createNavigationParameters(): ParametersHolder {
        // The id is the key produced by `intent()` in the companion object.
        val navigationDataId = intent.getStringExtra(EXTRA_NAVIGATION_DATA_ID)

        return if (navigationDataId != null) {
            val data = AcMainNavigationDataCache.get<AcMainNavigationData>(navigationDataId)

            if (data != null) {
                // The entry is removed once read, so a second lookup with the same id would fall
                // into the error branch below.
                AcMainNavigationDataCache.remove(navigationDataId)
                // Parameter order is the navigation data, then the analytics context, which may be
                // null if the intent carried none.
                parametersOf(
                    data,
                    IntentCompat.getSerializableExtra(
                        intent,
                        EXTRA_ANALYTICS_CONTEXT,
                        BmAnalyticsContext::class.java
                    ))
            } else {
                error("Navigation data lost for ID: $navigationDataId")
            }
        } else {
            error("list of articles must be provided")
        }
    }

    companion object {
        private const val TAG = "Article"
        const val EXTRA_ANALYTICS_CONTEXT = "analyticsContext"
        const val EXTRA_NAVIGATION_DATA_ID = "navigationDataId"

        /**
         * Static hooks shared by every instance; while they are null, the matching delegate
         * methods do nothing or fall back to default behaviour.
         */
        internal var overrideTheme: (@Composable (@Composable () -> Unit) -> Unit)? = null
        internal var deepLinkHandler: AcDeepLinkHandler? = null
        internal var externalNavigationDelegate: AcExternalNavigationDelegate? = null
        internal var bodyWidgetViewFactory: AcBodyWidgetViewFactory? = null

        /**
         * Stores `navigationData` in the cache instead of the intent and puts only the returned id
         * and the analytics context into the extras.
         */
        fun intent(
            context: Context,
            navigationData: AcMainNavigationData,
            analyticsContext: BmAnalyticsContext? = null,
        ): Intent =
            Intent(context, AcMainActivity::class.java).apply {
                val navigationId = AcMainNavigationDataCache.put(data = navigationData)
                putExtra(EXTRA_NAVIGATION_DATA_ID, navigationId)
                putExtra(EXTRA_ANALYTICS_CONTEXT, analyticsContext)
            }
    }

    // endregion
}
