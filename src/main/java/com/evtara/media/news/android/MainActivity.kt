package com.evtara.media.news.android

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import com.evtara.media.news.android.extensions.clearDeeplink
import com.evtara.media.news.android.extensions.deeplink
import com.evtara.media.news.android.service.AndroidConsentManagementService
import com.evtara.media.news.android.service.AndroidPermissionService
import com.evtara.media.news.android.service.PelneVelService
import com.evtara.media.news.android.ui.RootView
import com.evtara.media.news.repository.ApplicationLifecycleState
import com.evtara.media.news.service.DeeplinkService
import com.evtara.media.news.usecase.AnalyticsUseCase
import com.evtara.media.news.usecase.ApplicationLifecycleStateUseCase
import com.evtara.media.news.usecase.IncreaseInAppRatingSessionUseCase
import com.evtara.media.news.usecase.InterstitialAdsStateUseCase
import com.evtara.media.news.viewmodel.root.RootViewModel
import com.evtara.media.um.bdu.BduLoginProvidersNavigationData
import com.evtara.media.um.bdu.BduProvidersActivity
import com.evtara.media.um.common.AuthenticationResultContract
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

/**
 * The app's launcher: shows the root view of the root view model, hands deep links (from its
 * intent, or a new one while it runs) to the deep link service, wires the permission, consent and
 * PelneVel services to itself, counts cold launches and sessions, and shows the consent banner
 * once the root is ready.
 */
class MainActivity : AppCompatActivity(), KoinComponent {
    private val rootViewModel by lazy(LazyThreadSafetyMode.NONE) {
        RootViewModelProvider(this, null, null, null).invoke() as RootViewModel
    }
    private val deeplinkService by lazy { DeeplinkServiceProvider(this, null, null).invoke() as DeeplinkService }
    private val permissionService by lazy { PermissionServiceProvider(this, null, null).invoke() as AndroidPermissionService }
    private val analyticsUseCase by lazy { AnalyticsUseCaseProvider(this, null, null).invoke() as AnalyticsUseCase }
    private val consentManagementService by lazy {
        ConsentManagementServiceProvider(this, null, null).invoke() as AndroidConsentManagementService
    }
    private val pelneVelService by lazy { PelneVelServiceProvider(this, null, null).invoke() as PelneVelService }
    private val interstitialAdsStateUseCase by lazy {
        InterstitialAdsStateUseCaseProvider(this, null, null).invoke() as InterstitialAdsStateUseCase
    }
    private val increaseInAppRatingSessionUseCase by lazy {
        IncreaseInAppRatingSessionUseCaseProvider(this, null, null).invoke() as IncreaseInAppRatingSessionUseCase
    }
    private val applicationLifecycleStateUseCase by lazy {
        ApplicationLifecycleStateUseCaseProvider(this, null, null).invoke() as ApplicationLifecycleStateUseCase
    }
    private val postConsentService by lazy { PostConsentService(consentManagementService, pelneVelService) }

    private var authenticationSuccessCallback: (() -> Unit)? = null

    /**
     * Registered before the activity starts, as activity result launchers must be. A success runs
     * the callback of the sign-in that launched it.
     */
    private val authenticationLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(AuthenticationResultContract()) { result ->
            if (result is AuthenticationResultContract.Result.Success) {
                authenticationSuccessCallback?.invoke()
            }
            authenticationSuccessCallback = null
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The launch theme shows the splash screen; installing it switches to the app's theme.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        permissionService.activity = this
        if (savedInstanceState == null) {
            interstitialAdsStateUseCase.incrementColdLaunches()
        }
        setContent { RootView(rootViewModel) }
        lifecycleScope.launch {
            rootViewModel.state.first(ReadyStateFilter::accept)
            OneTrustBannerLauncher.launch(this@MainActivity)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        intent.deeplink?.let { deeplink ->
            deeplinkService.handleDeeplink(deeplink, App.instance.fromPushNotification)
            intent.clearDeeplink()
            App.instance.fromPushNotification = false
        }
    }

    override fun onStart() {
        super.onStart()
        applicationLifecycleStateUseCase.setApplicationLifecycleState(ApplicationLifecycleState.FOREGROUND)
        increaseInAppRatingSessionUseCase.increaseSessionCount()
    }

    override fun onStop() {
        applicationLifecycleStateUseCase.setApplicationLifecycleState(ApplicationLifecycleState.BACKGROUND)
        super.onStop()
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        analyticsUseCase.onUserInteraction()
    }

    override fun onDestroy() {
        consentManagementService.cleanup(this)
        pelneVelService.stopPelneVel(this)
        if (permissionService.activity === this) {
            permissionService.activity = null
        }
        super.onDestroy()
    }

    internal fun getPostConsentService(): PostConsentService = postConsentService

    /**
     * Opens the TV provider list; [successCallback] runs when the user signs in there.
     */
    fun launchAuthenticationActivity(navigationData: BduLoginProvidersNavigationData, successCallback: () -> Unit) {
        authenticationSuccessCallback = successCallback
        authenticationLauncher.launch(BduProvidersActivity.intent(this, navigationData))
    }
}
