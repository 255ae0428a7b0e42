/*
 * Builds the debug panel view model. createViewData gets starting values, live flows and local
 * action callbacks, and the flow it returns is wrapped in DebugPanelViewModelImpl. The callbacks
 * turn panel taps into navigation actions, a storage write, a permission request or a deliberate
 * crash. The video and permission callbacks launch coroutines in the scope passed to
 * createDebugViewModel. Every panel component flag is false when the build environment is
 * production. Koin supplies the last three constructor values when it resolves this class, and the
 * companion's parameters helper provides them in that order.
 */
package com.evtara.media.news.viewmodel.debug

import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import com.evtara.media.news.analytics.AnalyticsContext
import com.evtara.media.news.base.bootstrap.NewsBrand
import com.evtara.media.news.bootstrap.AppSettings
import com.evtara.media.news.debug.generated.usecase.NewsDebugPanelComponentsVisibility
import com.evtara.media.news.debug.generated.usecase.NewsDebugPanelUseCase
import com.evtara.media.news.environment.EnvironmentId
import com.evtara.media.news.model.PlatformConfig
import com.evtara.media.news.repository.EnvironmentRepository
import com.evtara.media.news.repository.StorageRepository
import com.evtara.media.news.service.CastVideoData
import com.evtara.media.news.service.PermissionService
import com.evtara.media.news.service.PermissionType
import com.evtara.media.news.usecase.ConfigurationUseCase
import com.evtara.media.news.usecase.GetInAppRatingStatusUseCase
import com.evtara.media.news.usecase.GetUseTestAdsUseCase
import com.evtara.media.news.usecase.InterstitialAdsStateUseCase
import com.evtara.media.news.usecase.SmartIdUseCase
import com.evtara.media.news.viewmodel.navigation.NewsNavigationAction
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRoute
import com.evtara.media.news.viewmodel.player.fullscreen.PlayerFullscreenNavigationData
import com.evtara.media.player.model.AxisContentId
import com.dralanor.debugpanel.config.DebugPanelPickerItem
import com.dralanor.debugpanel.usecase.DebugPanelViewData
import com.dralanor.debugpanel.viewmodel.DebugPanelViewModel
import com.dralanor.debugpanel.viewmodel.DebugPanelViewModelImpl
import kotlin.time.Clock
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.InjectedParam
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * buildEnvironmentId is not kept as a property. It is read once, only to derive isProduction.
 */
class DebugViewModelFactory(
    private val debugPanelUseCase: NewsDebugPanelUseCase,
    private val environmentRepository: EnvironmentRepository,
    private val configurationUseCase: ConfigurationUseCase,
    private val platformConfig: PlatformConfig,
    private val appSettings: AppSettings,
    private val getInAppRatingStatusUseCase: GetInAppRatingStatusUseCase,
    private val interstitialAdsStateUseCase: InterstitialAdsStateUseCase,
    private val getUseTestAdsUseCase: GetUseTestAdsUseCase,
    private val storageRepository: StorageRepository,
    private val smartIdUseCase: SmartIdUseCase,
    buildEnvironmentId: EnvironmentId,
    private val brand: NewsBrand,
    private val permissionService: PermissionService,
    @InjectedParam private val coroutineScope: CoroutineScope,
    @InjectedParam private val navigationManager: NewsNavigationManager,
    @InjectedParam private val analyticsContext: AnalyticsContext
) {

    companion object {
        fun parameters(
            viewModelScope: CoroutineScope,
            navigationManager: NewsNavigationManager,
            analyticsContext: AnalyticsContext
        ): ParametersHolder = parametersOf(viewModelScope, navigationManager, analyticsContext)
    }

    /**
     * Fixed at construction from the injected build environment. Every flag in
     * componentsVisibility is its negation, so a production build gets all flags false.
     */
    private val isProduction = buildEnvironmentId == EnvironmentId.PRODUCTION
    /**
     * Recomputed on each read from brand. The when is an expression over every NewsBrand value, so
     * adding a brand will not compile here until it gets an id.
     */
    private val liveContentId: Int
        get() = when (brand) {
            NewsBrand.CP24 -> 0
            NewsBrand.BNN -> 84675
            NewsBrand.CTV_NEWS -> 64268
        }

    /**
     * Read by playDebugVod and playDebugLive. Like liveContentId, it needs an entry for every
     * brand.
     */
    private val vodContentId: Int
        get() = when (brand) {
            NewsBrand.CP24 -> 2911406
            NewsBrand.BNN -> 2849886
            NewsBrand.CTV_NEWS -> 2756768
        }

    fun createDebugViewModel(coroutineScope: CoroutineScope): DebugPanelViewModel {
        // Captured once per view model. logFatalException measures elapsed time from here.
        val createTimestamp = Clock.System.now()

        fun performDebugOptIn() {
            // Does nothing when there is no current configuration or it carries no opt-in.
            // Otherwise the opt-in is dispatched with forceShow set.
            configurationUseCase.currentConfiguration?.optIn?.let { optIn ->
                navigationManager.handleAction(NewsNavigationAction.PerformOptIn(optIn, forceShow = true))
            }
        }

        fun resetOnboardingAndRestart() {
            with(storageRepository) {
                // The list is cleared before RestartApplication is dispatched, so the empty value
                // is already stored when the restart is requested.
                viewedOnboardingSteps = emptyList()
            }
            navigationManager.handleAction(NewsNavigationAction.RestartApplication)
        }

        fun playDebugVod() {
            // Here coroutineScope is the function parameter, which shadows the injected property
            // of the same name. Video callbacks therefore run in the view model's scope.
            coroutineScope.launch {
                val castData = CastVideoData(
                    JasperPlaybackRequest.Streaming(contentId = "$vodContentId"),
                    false
                )

                // Uses a fixed video id of "1" and wraps the brand's VOD id as AxisContentId.
                val navigationData = PlayerFullscreenNavigationData(
                    videoId = "1",
                    isLive = false,
                    axisContentId = AxisContentId(vodContentId),
                    title = "Debug VOD",
                    description = "Debug VOD Description",
                )

                // Passes an empty entitlements list and a fullscreen route that carries the
                // injected analytics context.
                navigationManager.pushOrCastVideoIfAuthenticated(
                    castVideoData = castData,
                    entitlements = emptyList(),
                    navigationRoute = NewsNavigationRoute.PlayerFullscreen(
                        navigationData,
                        analyticsContext
                    )
                )
            }
        }

        fun playDebugLive() {
            coroutineScope.launch {
                val castData = CastVideoData(
                    JasperPlaybackRequest.Streaming(contentId = "$vodContentId"),
                    false
                )

                // Marked live and keyed by liveContentId. Otherwise it is built the same way as in
                // playDebugVod.
                val navigationData = PlayerFullscreenNavigationData(
                    videoId = "1",
                    isLive = true,
                    axisContentId = AxisContentId(liveContentId),
                    title = "Debug Live",
                    description = "Debug VOD Description",
                )

                navigationManager.pushOrCastVideoIfAuthenticated(
                    castVideoData = castData,
                    entitlements = emptyList(),
                    navigationRoute = NewsNavigationRoute.PlayerFullscreen(
                        navigationData,
                        analyticsContext
                    )
                )
            }
        }

        fun requestDebugPermissions() {
            // Requests both permission types in one call from a launched coroutine, so the panel
            // callback returns at once.
            coroutineScope.launch {
                permissionService.requestPermissions(
                    listOf(PermissionType.NOTIFICATIONS, PermissionType.GEOLOCATION)
                )
            }
        }

        fun logFatalException() {
            // Only crash when more than two seconds have passed since the panel was created
            val wasRecent = (Clock.System.now() - createTimestamp) <= 2.toDuration(DurationUnit.SECONDS)
            // Worked example: if the panel was created at t, a tap at t+1.5s falls within the
            // window and does nothing, while a tap at t+3s throws.
            if (!wasRecent) {
                val message =
                    "Fatal Exception from ${platformConfig.platform.platformName}"
                // error throws IllegalStateException with a message naming the platform. Nothing
                // here catches it.
                error(message)
            }
        }

        fun resetSettings() {
            debugPanelUseCase.resetSettings()
        }

        fun restartApplication() {
            navigationManager.handleAction(NewsNavigationAction.RestartApplication)
        }

        // Read once when the view model is built, so the panel's initial environment is the
        // repository's value at that moment. The picker lists every EnvironmentId entry, using its
        // value as both label and key.
        val selectedEnvironmentId = environmentRepository.buildEnvironmentId.value
        val viewData: Flow<DebugPanelViewData> = debugPanelUseCase.createViewData(
            initialEnvironment = selectedEnvironmentId,
            initialOverrideConfigNumber = "",
            initialShowNativeInAppRating = false,
            initialShowAds = true,
            initialUseTestAds = getUseTestAdsUseCase.initialUseTestAds,
            environment = EnvironmentId.entries.map { DebugPanelPickerItem(it.value, it.value) },
            autoPlayEnabled = configurationUseCase.configuration.map {
                // Yields the string "true" or "false". It gives "null" when the configuration or
                // its article is missing.
                it?.article?.autoPlayEnabled.toString()
            },
            optin = ::performDebugOptIn,
            testCrash = ::logFatalException,
            fullscreenPlayerVod = ::playDebugVod,
            fullscreenPlayerLive = ::playDebugLive,
            launchPelnevelPermissions = ::requestDebugPermissions,
            smartId = combine(
                smartIdUseCase.displaySmartIdFlow,
                smartIdUseCase.displayPublicIPFlow
            ) { smartId, publicIP ->
                smartId + (
                    publicIP?.takeIf { smartId?.contains(it) == false }
                        ?.let { " for IP address: $it" } ?: ""
                    )
            },
            pushToken = flowOf(appSettings.pushToken.invoke() ?: ""),
            inAppRatingStatus = getInAppRatingStatusUseCase.inAppRatingStatus,
            interstitialAdsState = interstitialAdsStateUseCase.getStateStatus(),
            resetOnboarding = ::resetOnboardingAndRestart,
            reset = ::resetSettings,
            restartApp = ::restartApplication,
            componentsVisibility = flowOf(
                NewsDebugPanelComponentsVisibility(
                    testCrash = !isProduction,
                    overrideConfigNumber = !isProduction,
                    environment = !isProduction,
                    autoPlayEnabled = !isProduction,
                    optin = !isProduction,
                    smartId = !isProduction,
                    inAppRatingStatus = !isProduction,
                    interstitialAdsState = !isProduction,
                    fullscreenPlayerVod = !isProduction,
                    fullscreenPlayerLive = !isProduction,
                    launchPelnevelPermissions = !isProduction,
                    resetOnboarding = !isProduction,
                    reset = !isProduction,
                    restartApp = !isProduction
                )
            )
        )

        // The view model receives the same scope that the callbacks launch their coroutines in,
        // along with the use case and the assembled view data.
        return DebugPanelViewModelImpl(
            viewModelScope = coroutineScope,
            debugPanelUseCase = debugPanelUseCase,
            viewData = viewData
        )
    }
}
