/*
 * Drives application startup and then routes incoming deeplinks, all through a single navigation
 * manager and one state flow. Construction waits for the application to be ready, and the outcome
 * picks one path: a forced or optional update dialog, a start error dialog with retry, or
 * configuration loading. Configuration loading runs cast setup, waits for analytics and the
 * opt-in, and then either shows onboarding or enters the ready flow. The ready flow waits for a
 * navigation listener, may show a splash interstitial, runs four services, waits for consent and
 * only then starts handling deeplinks. Every dialog, the onboarding dismissal and the retry button
 * call back into these private steps.
 */
package com.evtara.media.news.viewmodel.root

import ca.zenvazo.jasper.cast.JasperCastPlayerConfiguration
import com.evtara.media.articles.logger.AcLogger
import com.evtara.media.articles.viewmodel.gallery.AcGalleryPageNavigationData
import com.evtara.media.articles.viewmodel.main.AcMainNavigationData
import com.evtara.media.news.base.bootstrap.NewsBrand
import com.evtara.media.news.configuration.ApplicationUpdateData
import com.evtara.media.news.environment.EnvironmentId
import com.evtara.media.news.localization.KWordTranslation
import com.evtara.media.news.repository.Deeplink
import com.evtara.media.news.service.AnalyticsService
import com.evtara.media.news.service.CastService
import com.evtara.media.news.service.DefaultWeatherCitiesService
import com.evtara.media.news.service.NotificationService
import com.evtara.media.news.service.PermissionService
import com.evtara.media.news.service.PermissionState
import com.evtara.media.news.service.PermissionType
import com.evtara.media.news.service.SmartIdService
import com.evtara.media.news.service.WidgetService
import com.evtara.media.news.usecase.ApplicationReadyState
import com.evtara.media.news.usecase.ApplicationStateUseCase
import com.evtara.media.news.usecase.ConfigurationUseCase
import com.evtara.media.news.usecase.GetDeeplinkUseCase
import com.evtara.media.news.usecase.GetInterstitialUseCase
import com.evtara.media.news.usecase.InterstitialAdsStateUseCase
import com.evtara.media.news.usecase.InterstitialViewData
import com.evtara.media.news.usecase.toSectionImageViewData
import com.evtara.media.news.viewmodel.dialog.DialogButtonData
import com.evtara.media.news.viewmodel.dialog.DialogButtonStyle
import com.evtara.media.news.viewmodel.dialog.DialogNavigationData
import com.evtara.media.news.viewmodel.main.MainViewModel
import com.evtara.media.news.viewmodel.navigation.NewsNavigationAction
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRoute
import com.evtara.media.news.viewmodel.navigation.ShowInterstitialAd
import com.evtara.media.news.viewmodel.onboarding.OnboardingNavigationData
import com.evtara.media.news.viewmodel.onboarding.OnboardingViewModel
import com.evtara.media.news.viewmodel.section.page.SectionOrCollectionPageNavigationData
import com.evtara.media.news.viewmodel.showpage.ShowPageNavigationData
import com.evtara.media.news.viewmodel.stock.mystocklist.MyStockListNavigationData
import com.evtara.media.news.viewmodel.stock.page.StockPageNavigationData
import com.evtara.media.news.viewmodel.videopage.VideoPageNavigationData
import com.evtara.media.onetrust.ConsentService
import com.evtara.media.player.model.VideoId
import com.dralanor.pilot.viewmodel.viewModelScope
import com.dralanor.trikot.kword.I18N
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import org.koin.core.annotation.Factory
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@Factory
class RootViewModelImpl(
    val i18N: I18N,
    val applicationStateUseCase: ApplicationStateUseCase,
    val getDeeplinkUseCase: GetDeeplinkUseCase,
    val currentBrand: NewsBrand,
    val environmentId: EnvironmentId,
    val getInterstitialUseCase: GetInterstitialUseCase,
    val interstitialAdsStateUseCase: InterstitialAdsStateUseCase,
    val permissionService: PermissionService,
    val smartIdService: SmartIdService,
    val castService: CastService,
    val defaultWeatherCitiesService: DefaultWeatherCitiesService,
    val castPlayerConfiguration: JasperCastPlayerConfiguration,
    val widgetService: WidgetService,
    val notificationService: NotificationService,
    val analyticsService: AnalyticsService,
    val configurationUseCase: ConfigurationUseCase,
    private val consentService: ConsentService
) :
    RootViewModel(),
    KoinComponent {

    /**
     * Starts at LOADING and changes in these places: READY in startReadyFlow and after a
     * non-forced update dialog, ONBOARDING when onboarding has steps, ERROR after a start error or
     * forced update, and back to LOADING on retry.
     */
    private val stateFlow = MutableStateFlow<State>(State.LOADING)
    override val state get() = stateFlow

    /**
     * One manager, bound to viewModelScope, is shared with both child view models, every dialog
     * and every deeplink route pushed here.
     */
    override val navigationManager = NewsNavigationManager(viewModelScope)

    /**
     * The inject delegate is lazy, so the main view model is built on first access with the same
     * scope and navigation manager; TabSelection deeplinks reach it through selectTab.
     */
    override val mainViewModel: MainViewModel by inject { MainViewModel.parameters(viewModelScope, navigationManager) }
    /**
     * The onboarding route's onDismiss is onboardingCompleted, so finishing onboarding re-enters
     * startReadyFlow; reading steps in loadConfiguration is what first builds this instance.
     */
    override val onboardingViewModel: OnboardingViewModel by inject {
        OnboardingViewModel.parameters(
            navigationManager,
            NewsNavigationRoute.Onboarding(
                OnboardingNavigationData(onDismiss = ::onboardingCompleted),
                parentAnalyticsContext = null,
            ),
            viewModelScope,
        )
    }

    init {
        // Startup begins as soon as the instance is constructed.
        observeApplicationState()
    }

    private fun startReadyFlow(showInterstitialAds: Boolean) {
        // The state is set synchronously, before the coroutine below waits for anything.
        stateFlow.value = State.READY
        viewModelScope.launch {
            // No navigation action is issued until a listener is attached to the navigation
            // manager.
            waitForNavigationListener()
            // loadConfiguration and dismissAndStart pass false and get here; onboardingCompleted
            // passes true and skips to the services.
            if (!showInterstitialAds) {
                // The splash interstitial is skipped when coming from the onboarding
                val interstitialViewData = getInterstitialUseCase.getInterstitialFromSplash()
                // Only a Display result pushes the ad action; any other result shows nothing and
                // the flow continues.
                if (interstitialViewData is InterstitialViewData.Display) {
                    navigationManager.handleAction(
                        NewsNavigationAction.ShowInterstitialAd(
                            interstitialViewData.adUnit,
                            navigationManager,
                            interstitialAdsStateUseCase,
                        ),
                    )
                }
            }
            // These four services run one after another inside this coroutine, in this order,
            // before the consent wait.
            smartIdService.execute()
            widgetService.execute()
            defaultWeatherCitiesService.execute()
            notificationService.execute()

            // Wait until the consent has been gathered before handling deeplinks
            consentService.consentGathered.first { it }
            // Deeplink collection starts in its own coroutine, so this launched block finishes
            // here.
            observeDeeplinks()
        }
    }

    private fun loadConfiguration() {
        viewModelScope.launch {
            // When there is no current configuration, cast initialization is skipped, but
            // analytics, the opt-in and the onboarding decision still run.
            val configuration = configurationUseCase.currentConfiguration
            configuration?.let {
                castService.initialize(
                    applicationId = it.chromecast.applicationId,
                    castPlayerConfiguration = castPlayerConfiguration,
                )
            }
            // Analytics must be initialized before the opt-in action is sent and before onboarding
            // or the ready flow starts.
            analyticsService.waitForInitialization()
            handleOptIn()
            // Non-empty steps leave the state at ONBOARDING until onboarding dismisses itself;
            // empty steps go straight to the ready flow with the splash interstitial branch
            // enabled.
            if (onboardingViewModel.steps.isNotEmpty()) {
                stateFlow.value = State.ONBOARDING
            } else {
                startReadyFlow(showInterstitialAds = false)
            }
        }
    }

    private fun observeDeeplinks() {
        viewModelScope.launch {
            // Null values are dropped, and each remaining deeplink is handled in arrival order by
            // mapping its variant to a navigation route or, for TabSelection, to a tab change.
            getDeeplinkUseCase.getDeeplink().filterNotNull().collect { deeplink ->
                when (deeplink) {
                    is Deeplink.Article -> navigationManager.pushIfNotTop(
                        NewsNavigationRoute.ArticleDetails(
                            navigationData = AcMainNavigationData(
                                initialArticleId = deeplink.id,
                                onDismiss = { navigationManager.pop() },
                            ),
                            parentAnalyticsContext = deeplink.parentAnalyticsContext,
                        ),
                    )

                    is Deeplink.Collection ->
                        navigationManager.pushIfNotTop(
                            NewsNavigationRoute.SectionOrCollectionPage(
                                navigationData = SectionOrCollectionPageNavigationData.Collection(
                                    collectionAlias = deeplink.collectionAlias,
                                    name = deeplink.name,
                                    isModal = true,
                                    maxCount = deeplink.maxCount,
                                ),
                                parentAnalyticsContext = deeplink.parentAnalyticsContext,
                            ),
                        )

                    is Deeplink.Section ->
                        navigationManager.pushIfNotTop(
                            NewsNavigationRoute.SectionOrCollectionPage(
                                navigationData = SectionOrCollectionPageNavigationData.Section(
                                    sectionId = deeplink.id,
                                    name = deeplink.name,
                                    image = deeplink.image?.toSectionImageViewData(),
                                    isModal = true,
                                    maxCount = deeplink.maxCount,
                                ),
                                parentAnalyticsContext = deeplink.parentAnalyticsContext,
                            ),
                        )

                    is Deeplink.Show ->
                        navigationManager.pushIfNotTop(
                            NewsNavigationRoute.ShowPage(
                                navigationData = ShowPageNavigationData(
                                    id = deeplink.id,
                                ),
                                parentAnalyticsContext = deeplink.parentAnalyticsContext,
                            ),
                        )

                    is Deeplink.Stock -> navigationManager.pushIfNotTop(
                        NewsNavigationRoute.StockPage(
                            navigationData = StockPageNavigationData(
                                symbol = deeplink.symbol,
                                name = deeplink.name,
                            ),
                            parentAnalyticsContext = deeplink.parentAnalyticsContext,
                        ),
                    )

                    is Deeplink.Video ->
                        navigationManager.pushIfNotTop(
                            NewsNavigationRoute.VideoPage(
                                navigationData = VideoPageNavigationData(
                                    videoId = VideoId.ArcxpVideoCenter(deeplink.id),
                                ),
                                parentAnalyticsContext = deeplink.parentAnalyticsContext,
                            ),
                        )

                    is Deeplink.TabSelection -> mainViewModel.selectTab(deeplink.tab, true)

                    is Deeplink.StockSearch -> navigationManager.pushIfNotTop(
                        NewsNavigationRoute.StocksSearch(
                            parentAnalyticsContext = deeplink.parentAnalyticsContext,
                        ),
                    )

                    is Deeplink.StockList ->
                        navigationManager.pushIfNotTop(
                            NewsNavigationRoute.MyStockList(
                                navigationData = MyStockListNavigationData(
                                    startInEditing = deeplink.startInEditing,
                                ),
                                parentAnalyticsContext = deeplink.parentAnalyticsContext,
                            ),
                        )

                    is Deeplink.Search -> navigationManager.pushIfNotTop(
                        NewsNavigationRoute.Search(
                            parentAnalyticsContext = deeplink.parentAnalyticsContext,
                        ),
                    )

                    is Deeplink.Gallery -> {
                        // Both values are copied into locals so the when branches can smart-cast
                        // them to non-null.
                        val collectionAlias = deeplink.collectionAlias
                        val sectionId = deeplink.sectionId
                        // A collection alias wins over a section id. For example, alias and
                        // section both set gives Collection, only a section gives Section, and
                        // neither gives Standalone.
                        val navigationData = when {
                            collectionAlias != null -> AcGalleryPageNavigationData.Collection(
                                galleryId = deeplink.id,
                                collectionAlias = collectionAlias,
                            )

                            sectionId != null -> AcGalleryPageNavigationData.Section(
                                galleryId = deeplink.id,
                                sectionId = sectionId,
                            )

                            else -> AcGalleryPageNavigationData.Standalone(
                                galleryId = deeplink.id,
                            )
                        }
                        navigationManager.pushIfNotTop(
                            NewsNavigationRoute.GalleryPage(
                                navigationData = navigationData,
                                parentAnalyticsContext = deeplink.parentAnalyticsContext,
                            ),
                        )
                    }
                }

                // Every variant, TabSelection included, is reported as consumed after its
                // navigation call returns.
                getDeeplinkUseCase.deeplinkConsumed(deeplink)
            }
        }
    }

    /**
     * The opt-in action is sent only when a configuration exists and its optIn.enabled flag is
     * true; otherwise this does nothing.
     */
    private fun handleOptIn() {
        val configuration = configurationUseCase.currentConfiguration
        if (configuration != null && configuration.optIn.enabled) {
            navigationManager.handleAction(NewsNavigationAction.PerformOptIn(configuration.optIn))
        }
    }

    /**
     * Pops the update dialog and then enters the ready flow with the splash interstitial branch
     * enabled; all non-forced update dialog actions funnel through here.
     */
    private fun dismissAndStart() {
        navigationManager.pop()
        startReadyFlow(showInterstitialAds = false)
    }

    /**
     * Passing true makes startReadyFlow skip the splash interstitial after onboarding.
     */
    private fun onboardingCompleted() {
        startReadyFlow(showInterstitialAds = true)
    }

    /**
     * Waits one second, pushes an error dialog and sets ERROR; the only way forward is retry,
     * which restarts the whole startup sequence.
     */
    private suspend fun showStartError() {
        delay(1.seconds)
        val message = i18N[KWordTranslation.APPLICATION_START_ERROR_MESSAGE]

        // The debug panel button is only offered outside production
        val debugPanelButton = DialogButtonData(
            title = i18N[KWordTranslation.BUTTON_OPEN_DEBUG_PANEL],
            style = DialogButtonStyle.SECONDARY,
        ) {
            // The error dialog is popped first, so the debug panel replaces it rather than
            // stacking on top of it.
            navigationManager.pop()
            navigationManager.push(NewsNavigationRoute.DebugPanel(parentAnalyticsContext = null))
        }

        val retryButton = DialogButtonData(
            title = i18N[KWordTranslation.BUTTON_RETRY],
            style = DialogButtonStyle.PRIMARY,
        ) {
            // Retry pops the dialog, resets the state to LOADING and waits for application
            // readiness again from scratch.
            navigationManager.pop()
            stateFlow.value = State.LOADING
            observeApplicationState()
        }

        // takeIf yields null in production, and listOfNotNull drops it, so production shows only
        // the retry button.
        val buttons = listOfNotNull(
            debugPanelButton.takeIf { environmentId != EnvironmentId.PRODUCTION },
            retryButton,
        )

        navigationManager.push(
            route = NewsNavigationRoute.Dialog(
                navigationData = DialogNavigationData(
                    message = message,
                    buttons = buttons,
                ),
                parentAnalyticsContext = null,
            ),
        )
        // ERROR is set only after the dialog route has been pushed.
        stateFlow.value = State.ERROR
    }

    /**
     * With forceUpdate, the dialog has only the update button and no dismiss closure, and opening
     * the store does not start the app; without it, later, update and dismiss all call
     * dismissAndStart.
     */
    private suspend fun showUpdateDialog(updateData: ApplicationUpdateData, forceUpdate: Boolean) {
        delay(1.seconds)
        val message = updateData.title
        val detail = updateData.message

        val laterButton = DialogButtonData(
            title = i18N[KWordTranslation.KILL_SWITCH_LATER_BUTTON],
            style = DialogButtonStyle.SECONDARY,
            action = { dismissAndStart() },
        )
        // In the non-forced case the update button pops the dialog and starts the ready flow
        // before asking for the store page.
        val updateButton = DialogButtonData(
            title = i18N[KWordTranslation.KILL_SWITCH_UPDATE_BUTTON],
            style = DialogButtonStyle.PRIMARY,
            action = {
                if (!forceUpdate) dismissAndStart()
                navigationManager.handleAction(
                    NewsNavigationAction.OpenStorePage(currentBrand),
                )
            },
        )

        val buttons = listOfNotNull(
            laterButton.takeIf { !forceUpdate },
            updateButton,
        )

        navigationManager.push(
            route = NewsNavigationRoute.Dialog(
                navigationData = DialogNavigationData(
                    title = message,
                    message = detail,
                    buttons = buttons,
                    dismissClosure = {
                        if (!forceUpdate) dismissAndStart()
                    }.takeIf { !forceUpdate },
                ),
                parentAnalyticsContext = null,
            ),
        )

        // READY is set here for an optional update even though startReadyFlow runs only once the
        // dialog is dismissed or a button is pressed.
        if (forceUpdate) {
            stateFlow.value = State.ERROR
        } else {
            stateFlow.value = State.READY
        }
    }

    /**
     * Each call waits for readiness in a new coroutine; the retry button calls this again after a
     * start error.
     */
    private fun observeApplicationState() {
        viewModelScope.launch {
            when (
                val state = applicationStateUseCase.waitForApplicationReady()
            ) {
                is ApplicationReadyState.Killed -> showUpdateDialog(state.forceUpdate, true)
                is ApplicationReadyState.Ready ->
                    state.recommendedUpdate?.let {
                        // showUpdateDialog returns Unit, which is non-null, so the elvis branch
                        // runs only when recommendedUpdate is null; for example, a Ready state
                        // without a recommended update goes straight to loadConfiguration.
                        showUpdateDialog(it, false)
                    }
                        ?: loadConfiguration()

                is ApplicationReadyState.Error -> {
                    // The throwable is logged under the Config tag before the error dialog is
                    // shown.
                    AcLogger.e("Config", "Error loading configuration", state.throwable)
                    showStartError()
                }
            }
        }
    }

    private suspend fun waitForNavigationListener() {
        // Checks every millisecond with no timeout, so this suspends until a listener is set or
        // the scope is cancelled.
        while (navigationManager.listener == null) {
            // Poll until a navigation listener is attached
            delay(1)
        }
    }

    /**
     * Reads the current permission state once and requests the permission only when it is UNKNOWN,
     * so a permission that was already granted or denied is not requested again.
     */
    fun requestAppTransparencyTrackingPermission() {
        viewModelScope.launch {
            if (permissionService.permissionState(PermissionType.APP_TRANSPORT_TRANSPARENCY)
                    .value == PermissionState.UNKNOWN
            ) {
                permissionService.requestPermission(PermissionType.APP_TRANSPORT_TRANSPARENCY)
            }
        }
    }
}
