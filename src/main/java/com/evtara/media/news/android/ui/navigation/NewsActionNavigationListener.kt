/*
 * Carries out navigation actions that need the Android activity rather than a route. handleAction
 * switches on the action type and starts intents, Play review and opt-in flows, interstitial
 * loading, sharing or the consent preference center on mainActivity. The InterstitialState passed
 * in is set here when an interstitial shows and cleared when it is dismissed, and it is read to
 * skip a second ad. NewsNavControllerNavigationListener reads the same state to refuse route
 * changes while an ad is up.
 */
package com.evtara.media.news.android.ui.navigation

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.evtara.media.ads.BMAdListener
import com.evtara.media.ads.BMInterstitial
import com.evtara.media.ads.BMInterstitialAdListener
import com.evtara.media.articles.utils.AcNavigationUtils
import com.evtara.media.news.android.App
import com.evtara.media.news.android.MainActivity
import com.evtara.media.news.android.extensions.openExternalApp
import com.evtara.media.news.android.extensions.openExternalUrl
import com.evtara.media.news.android.extensions.openStorePage
import com.evtara.media.news.android.extensions.packageName
import com.evtara.media.news.android.extensions.shareApp
import com.evtara.media.news.android.helper.OptInHelper
import com.evtara.media.news.android.ui.shared.components.InterstitialState
import com.evtara.media.news.usecase.AnalyticsUseCase
import com.evtara.media.news.viewmodel.navigation.NewsNavigationAction
import com.evtara.media.onetrust.OneTrust
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.play.core.review.ReviewManagerFactory
import com.jakewharton.processphoenix.ProcessPhoenix
import com.dralanor.pilot.navigation.PilotActionNavigationListener
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@Instrumented
internal class NewsActionNavigationListener(
    val mainActivity: MainActivity,
    val interstitialState: InterstitialState,
) : PilotActionNavigationListener<NewsNavigationAction>(), KoinComponent {
    /**
     * Resolved from Koin the first time it is read; only the Share branch uses it, to report which
     * provider the user shared to.
     */
    private val analyticsUseCase: AnalyticsUseCase by inject()

    override fun handleAction(action: NewsNavigationAction) {
        when (action) {
            NewsNavigationAction.RestartApplication -> {
                // ProcessPhoenix kills the current process and starts the app again from its
                // launch activity.
                ProcessPhoenix.triggerRebirth(mainActivity)
            }

            is NewsNavigationAction.BduLogin -> {
                mainActivity.launchAuthenticationActivity(action.navigationData, action.successCallback)
            }

            NewsNavigationAction.OpenSystemNotificationSettings -> {
                // The package extra tells the system settings screen which app's notification
                // settings to show.
                val settingsIntent =
                    Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).putExtra(
                        Settings.EXTRA_APP_PACKAGE,
                        mainActivity.packageName,
                    )
                mainActivity.startActivity(settingsIntent)
            }

            is NewsNavigationAction.OpenExternalApp -> {
                mainActivity.openExternalApp(action.app.packageName)
            }

            is NewsNavigationAction.ShareApp -> {
                mainActivity.shareApp(action.app.packageName)
            }

            is NewsNavigationAction.OpenStorePage -> {
                mainActivity.openStorePage(action.brand.packageName)
            }

            is NewsNavigationAction.PromptAppRating -> {
                // requestReviewFlow is asynchronous; the completion listener receives the
                // ReviewInfo that launchReviewFlow needs.
                val reviewManager = ReviewManagerFactory.create(mainActivity)
                val request = reviewManager.requestReviewFlow()
                request.addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        reviewManager.launchReviewFlow(mainActivity, task.result)
                        // The callback runs right after launchReviewFlow is called, without
                        // waiting for that flow's result. On a failed request it never runs and
                        // the error is only logged.
                        action.successCallback.invoke()
                    } else {
                        LogInstrumentation.e("NewsActionNavigationListener", "In-app rating exception", request.exception)
                    }
                }
            }

            is NewsNavigationAction.PerformOptIn -> {
                // forceShow picks between the two OptInHelper entry points; both get the same
                // activity and configuration.
                if (action.forceShow) {
                    OptInHelper.forceOptin(mainActivity, action.optInConfiguration)
                } else {
                    OptInHelper.performOptIn(mainActivity, action.optInConfiguration)
                }
            }

            is NewsNavigationAction.OpenExternalBrowser -> {
                mainActivity.openExternalUrl(action.url)
            }

            is NewsNavigationAction.ShowInterstitialAd -> {
                if (interstitialState.isVisible()) {
                    // Don't attempt to show an interstitial ad if one is already visible
                    return
                }
                // The ad is not shown on load: loading is asynchronous, so shouldShowAd() is
                // checked when the ad is ready and can still cancel it.
                // The visible flag is set on show and cleared on dismiss. While it is set, further
                // interstitials are skipped and route navigation is refused.
                BMInterstitial.createInterstitialAd(
                    activity = mainActivity,
                    adUnit = action.adUnit,
                    showWhenReady = false,
                    adViewCreatedListener = object : BMAdListener() {
                        override fun onInterstitialAdViewCreated(adManagerInterstitialAd: AdManagerInterstitialAd) {
                            // When this returns false, the loaded ad is dropped unshown, and the
                            // visible flag is never set.
                            if (action.shouldShowAd()) {
                                adManagerInterstitialAd.show(mainActivity)
                            }
                        }
                    },
                    interstitialAdListener =
                        object : BMInterstitialAdListener {
                            override fun onAdShowed() {
                                // The flag is already set when onAdShown runs, so route navigation
                                // is blocked from that point on.
                                interstitialState.setVisible(true)
                                action.onAdShown()
                            }

                            override fun onAdDismissed() {
                                // Only dismissal clears the flag, which lets route navigation and
                                // later interstitials through again.
                                interstitialState.setVisible(false)
                            }
                        },
                )
            }

            is NewsNavigationAction.OpenMap -> {
                // Encoding keeps the whole address inside the q parameter; "1 Main St & 2nd"
                // becomes "1%20Main%20St%20%26%202nd". The geo:0,0 prefix with a q query asks the
                // map app to search for that text.
                val gmmIntentUri = Uri.parse("geo:0,0?q=${Uri.encode(action.address)}")
                val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                // startActivity throws when no installed app handles the intent. The catch logs it
                // and handleAction returns normally.
                try {
                    mainActivity.startActivity(mapIntent)
                } catch (throwable: Throwable) {
                    LogInstrumentation.e("NewsActionNavigationListener", "Open map error", throwable)
                }
            }

            is NewsNavigationAction.OpenPhoneNumber -> {
                // ACTION_DIAL only opens the dialer with the number filled in. It places no call,
                // so no call permission is needed. The same catch-and-log path covers a device
                // with no dialer.
                val callIntent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:${action.phoneNumber}"))
                try {
                    mainActivity.startActivity(callIntent)
                } catch (throwable: Throwable) {
                    LogInstrumentation.e("NewsActionNavigationListener", "Open phone error", throwable)
                }
            }

            is NewsNavigationAction.Share -> {
                // The providers in App.BLOCKED_SHARING_PROVIDERS are passed in to be withheld from
                // the share targets. For each share, the chosen provider name is forwarded to
                // analytics as a video share, together with the action's analytics context.
                AcNavigationUtils.shareArticle(
                    action.shareNavigationData.title,
                    action.shareNavigationData.url,
                    App.BLOCKED_SHARING_PROVIDERS,
                    mainActivity,
                    handleShareToService = { provider: String ->
                        analyticsUseCase.onVideoShared(action.analyticsContext, provider)
                    },
                )
            }

            NewsNavigationAction.OpenOneTrustPreferenceCenter -> {
                OneTrust.instance.showPreferenceCenter(mainActivity)
            }
        }
    }

    companion object
}
