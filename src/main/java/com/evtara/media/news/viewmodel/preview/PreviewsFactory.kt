/*
 * Builds preview instances of the app's view models and screen content from preview use cases and
 * one set of shared helpers, so screens can be drawn without live services. Each instance keeps a
 * single navigation manager, top app bar factory, error content factory and HOME-tab analytics
 * context. Each public builder wires these into a new object, together with use cases picked by a
 * PreviewState or a boolean flag. Building the factory also makes sure a Koin context exists and
 * registers four shared singletons in it. The show page, section page, collection page, home and
 * for-you builders first call loadFeedModule, which registers feed factories in Koin before the
 * view model is made.
 */
package com.evtara.media.news.viewmodel.preview

import ca.zenvazo.jasper.api.config.JasperBrand
import ca.zenvazo.jasper.cast.JasperCastPlayerConfiguration
import ca.zenvazo.jasper.player.JasperBackendConfiguration
import com.evtara.media.articles.preview.AcFontSizeUseCasePreview
import com.evtara.media.news.analytics.AnalyticsContext
import com.evtara.media.news.base.bootstrap.NewsBrand
import com.evtara.media.news.base.factories.DateFormatterFactoryImpl
import com.evtara.media.news.base.model.StockVariationType
import com.evtara.media.news.environment.EnvironmentId
import com.evtara.media.news.localization.KWordTranslation
import com.evtara.media.news.model.platformConfig
import com.evtara.media.news.model.stock.StockProperty
import com.evtara.media.news.model.weather.WeatherCity
import com.evtara.media.news.repository.impl.DeeplinkRepositoryImpl
import com.evtara.media.news.repository.preview.ConfigurationRepositoryPreview
import com.evtara.media.news.repository.preview.StorageRepositoryPreview
import com.evtara.media.news.service.impl.DeeplinkServiceImpl
import com.evtara.media.news.service.preview.AnalyticsServicePreview
import com.evtara.media.news.service.preview.ArcxpImageResolverPreview
import com.evtara.media.news.service.preview.CastServicePreview
import com.evtara.media.news.service.preview.ConsentServicePreview
import com.evtara.media.news.service.preview.DefaultWeatherCitiesServicePreview
import com.evtara.media.news.service.preview.NotificationServicePreview
import com.evtara.media.news.service.preview.PermissionServicePreview
import com.evtara.media.news.service.preview.SmartIdServicePreview
import com.evtara.media.news.service.preview.WidgetServicePreview
import com.evtara.media.news.usecase.AnalyticsUseCase
import com.evtara.media.news.usecase.FeedType
import com.evtara.media.news.usecase.StockCountry
import com.evtara.media.news.usecase.WeatherCityWidgetViewData
import com.evtara.media.news.usecase.preview.PreviewState
import com.evtara.media.news.usecase.preview.UseCaseFactoryPreview
import com.evtara.media.news.viewmodel.appbar.TopAppBarContent
import com.evtara.media.news.viewmodel.appbar.TopAppBarFactory
import com.evtara.media.news.viewmodel.article.bookmarks.list.BookmarkListViewModel
import com.evtara.media.news.viewmodel.article.bookmarks.list.BookmarkListViewModelImpl
import com.evtara.media.news.viewmodel.breakingnews.BreakingNewsMessageFactory
import com.evtara.media.news.viewmodel.common.NotificationPermissionUpdater
import com.evtara.media.news.viewmodel.components.content.NewsErrorContentFactory
import com.evtara.media.news.viewmodel.components.content.NewsSelectedTextContent
import com.evtara.media.news.viewmodel.components.content.NewsTimeAgo
import com.evtara.media.news.viewmodel.components.content.NewsTimeAgoImpl
import com.evtara.media.news.viewmodel.dialog.DialogButtonData
import com.evtara.media.news.viewmodel.dialog.DialogButtonStyle
import com.evtara.media.news.viewmodel.dialog.DialogNavigationData
import com.evtara.media.news.viewmodel.dialog.NewsDialogViewModel
import com.evtara.media.news.viewmodel.dialog.NewsDialogViewModelImpl
import com.evtara.media.news.viewmodel.faq.FaqViewModel
import com.evtara.media.news.viewmodel.faq.FaqViewModelImpl
import com.evtara.media.news.viewmodel.feed.FeedContentFactory
import com.evtara.media.news.viewmodel.feed.FeedViewModelFactoryProviderPreview
import com.evtara.media.news.viewmodel.feed.SymbolsContentFactory
import com.evtara.media.news.viewmodel.foryou.ForYouViewModel
import com.evtara.media.news.viewmodel.foryou.ForYouViewModelImpl
import com.evtara.media.news.viewmodel.foryou.mynewslist.MyNewsListViewModel
import com.evtara.media.news.viewmodel.foryou.mynewslist.MyNewsListViewModelImpl
import com.evtara.media.news.viewmodel.foryou.widget.ForYouWidgetFactory
import com.evtara.media.news.viewmodel.home.HomeViewModel
import com.evtara.media.news.viewmodel.home.HomeViewModelImpl
import com.evtara.media.news.viewmodel.local.selection.LocalSelectionNavigationData
import com.evtara.media.news.viewmodel.local.selection.LocalSelectionViewModel
import com.evtara.media.news.viewmodel.local.selection.LocalSelectionViewModelImpl
import com.evtara.media.news.viewmodel.main.MainViewModel
import com.evtara.media.news.viewmodel.main.MainViewModelImpl
import com.evtara.media.news.viewmodel.main.tabbar.TabBarContent
import com.evtara.media.news.viewmodel.main.tabbar.TabBarContentImpl
import com.evtara.media.news.viewmodel.markets.MarketsViewModel
import com.evtara.media.news.viewmodel.markets.MarketsViewModelImpl
import com.evtara.media.news.viewmodel.markets.genericsection.MarketGenericSection
import com.evtara.media.news.viewmodel.markets.genericsection.MarketGenericSectionContent
import com.evtara.media.news.viewmodel.markets.genericsection.MarketSectionFactory
import com.evtara.media.news.viewmodel.navigation.NewsMainTab
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRoute
import com.evtara.media.news.viewmodel.onboarding.OnboardingNavigationData
import com.evtara.media.news.viewmodel.onboarding.OnboardingViewModel
import com.evtara.media.news.viewmodel.onboarding.OnboardingViewModelImpl
import com.evtara.media.news.viewmodel.root.RootViewModel
import com.evtara.media.news.viewmodel.root.RootViewModelImpl
import com.evtara.media.news.viewmodel.search.SearchViewModel
import com.evtara.media.news.viewmodel.search.SearchViewModelImpl
import com.evtara.media.news.viewmodel.section.list.SectionsViewModel
import com.evtara.media.news.viewmodel.section.list.SectionsViewModelImpl
import com.evtara.media.news.viewmodel.section.page.SectionOrCollectionPageNavigationData
import com.evtara.media.news.viewmodel.section.page.SectionOrCollectionPageViewModel
import com.evtara.media.news.viewmodel.section.page.SectionOrCollectionPageViewModelImpl
import com.evtara.media.news.viewmodel.settings.SettingsViewModel
import com.evtara.media.news.viewmodel.settings.SettingsViewModelImpl
import com.evtara.media.news.viewmodel.settings.notifications.NotificationsSelectionContentFactory
import com.evtara.media.news.viewmodel.settings.notifications.NotificationsViewModel
import com.evtara.media.news.viewmodel.settings.notifications.NotificationsViewModelImpl
import com.evtara.media.news.viewmodel.showpage.ShowPageNavigationData
import com.evtara.media.news.viewmodel.showpage.ShowPageViewModel
import com.evtara.media.news.viewmodel.showpage.ShowPageViewModelImpl
import com.evtara.media.news.viewmodel.showslist.ShowsListNavigationData
import com.evtara.media.news.viewmodel.showslist.ShowsListViewModel
import com.evtara.media.news.viewmodel.showslist.ShowsListViewModelImpl
import com.evtara.media.news.viewmodel.stock.country.CountryStocksNavigationData
import com.evtara.media.news.viewmodel.stock.country.CountryStocksViewModel
import com.evtara.media.news.viewmodel.stock.country.CountryStocksViewModelImpl
import com.evtara.media.news.viewmodel.stock.factory.MyStockListFactory
import com.evtara.media.news.viewmodel.stock.list.StockListContent
import com.evtara.media.news.viewmodel.stock.list.StockListRowContent
import com.evtara.media.news.viewmodel.stock.list.StockListRowElementContent
import com.evtara.media.news.viewmodel.stock.mystocklist.MyStockListNavigationData
import com.evtara.media.news.viewmodel.stock.mystocklist.MyStockListViewModel
import com.evtara.media.news.viewmodel.stock.mystocklist.MyStockListViewModelImpl
import com.evtara.media.news.viewmodel.stock.page.StockPageNavigationData
import com.evtara.media.news.viewmodel.stock.page.StockPageViewModel
import com.evtara.media.news.viewmodel.stock.page.StockPageViewModelImpl
import com.evtara.media.news.viewmodel.stock.properties.StockPropertiesSection
import com.evtara.media.news.viewmodel.stock.properties.StockPropertiesSectionImpl
import com.evtara.media.news.viewmodel.stock.search.StocksSearchViewModel
import com.evtara.media.news.viewmodel.stock.search.StocksSearchViewModelImpl
import com.evtara.media.news.viewmodel.videopage.VideoPageNavigationData
import com.evtara.media.news.viewmodel.videopage.VideoPageViewModel
import com.evtara.media.news.viewmodel.videopage.VideoPageViewModelImpl
import com.evtara.media.news.viewmodel.watch.WatchViewModel
import com.evtara.media.news.viewmodel.watch.WatchViewModelImpl
import com.evtara.media.news.viewmodel.weather.WeatherContentFactory
import com.evtara.media.news.viewmodel.weather.favorite.FavoriteWeatherViewModel
import com.evtara.media.news.viewmodel.weather.favorite.FavoriteWeatherViewModelImpl
import com.evtara.media.news.viewmodel.weather.weathercitylist.WeatherCityListNavigationData
import com.evtara.media.news.viewmodel.weather.weathercitylist.WeatherCityListViewModel
import com.evtara.media.news.viewmodel.weather.weathercitylist.WeatherCityListViewModelImpl
import com.evtara.media.news.viewmodel.weather.widget.WeatherWidgetContent
import com.evtara.media.news.viewmodel.weather.widget.WeatherWidgetFactory
import com.evtara.media.news.viewmodel.widget.tutorial.WidgetTutorialContent
import com.evtara.media.news.viewmodel.widget.tutorial.news.NewsWidgetTutorialFactory
import com.evtara.media.news.viewmodel.widget.tutorial.stocklist.StockListWidgetTutorialFactory
import com.evtara.media.player.model.VideoId
import com.evtara.media.player.util.BaseJasperBrandConfigurationBuilder
import com.evtara.media.utils.extensions.stateFlowOf
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.content.PilotTextImageContent
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.component.KoinComponent
import org.koin.dsl.module
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.mp.KoinPlatformTools
import kotlin.time.Clock

/**
 * Properties below are initialized in the order they are declared, and the init block comes after
 * all of them, so every loader it calls sees fully built fields. The i18n translator is passed
 * into the factories and view models built here. Implementing KoinComponent gives the class access
 * to the global Koin context that the init block checks and fills.
 */
class PreviewsFactory(private val i18n: I18N) : KoinComponent {

    /**
     * Source of every preview use case. Some are plain properties and are shared by several
     * builders; for example, favoriteStocksUseCase goes to the top app bar factory, search,
     * stocksSearch and myStockList. Others are functions that take a PreviewState or a flag and
     * are called again by each builder that needs them.
     */
    private val useCaseFactory = UseCaseFactoryPreview()
    /**
     * Shared only by markets and stockPage.
     */
    private val dateFormatterFactory = DateFormatterFactoryImpl()
    /**
     * Built once with its own scope from createCoroutineScope. Every view model here that takes a
     * navigation manager gets this same instance, and so do the widget, symbols, feed and weather
     * factories.
     */
    private val navigationManager = NewsNavigationManager(coroutineScope = createCoroutineScope())
    /**
     * Fixed brand passed to the top app bar factory, the deeplink service, both widget tutorial
     * factories, the weather widget factory, search, root and settings.
     */
    private val brand = NewsBrand.BNN
    /**
     * Built once and handed to most screen builders. Its favorite stocks, sections and weather
     * cities use cases are the same properties of useCaseFactory that the screens receive, so the
     * app bar and the screens read favorites from the same objects. Cast and image resolving use
     * preview services created here.
     */
    private val topAppBarFactory = TopAppBarFactory(
        i18n = i18n,
        currentBrand = brand,
        platformConfig = platformConfig,
        favoriteStocksUseCase = useCaseFactory.favoriteStocksUseCase,
        favoriteSectionsUseCase = useCaseFactory.favoriteSectionUseCase,
        favoriteWeatherCitiesUseCase = useCaseFactory.favoriteWeatherCitiesUseCase,
        castService = CastServicePreview(),
        arcxpImageResolver = ArcxpImageResolverPreview(),
    )
    /**
     * Only used to build deeplinkService below.
     */
    private val deeplinkRepository = DeeplinkRepositoryImpl()
    /**
     * Only passed to settings.
     */
    private val storageRepository = StorageRepositoryPreview()
    /**
     * Combines the brand, the repository above and a new configuration repository preview. The
     * same service is shared by breakingNewsMessageFactory and by the FeedContentFactory
     * registered in loadFeedModule.
     */
    private val deeplinkService = DeeplinkServiceImpl(brand, deeplinkRepository, ConfigurationRepositoryPreview())
    /**
     * Uses the same getBreakingNewsMessageUseCase property that home passes as
     * breakingNewsUseCase, so the message factory and the home view model read one use case.
     */
    private val breakingNewsMessageFactory = BreakingNewsMessageFactory(
        i18n = i18n,
        deeplinkService = deeplinkService,
        getBreakingNewsMessageUseCase = useCaseFactory.getBreakingNewsMessageUseCase,
    )
    /**
     * Shared error content builder used by most screens, by weatherContentFactory, by both
     * MarketSectionFactory instances and directly by marketGenericSection.
     */
    private val errorContentFactory = NewsErrorContentFactory(
        i18n = i18n,
        errorUseCase = useCaseFactory.errorUseCase,
    )
    /**
     * Never passed to a view model directly; it reaches screens only as a Koin singleton
     * registered by loadFeedModule.
     */
    private val forYouWidgetFactory = ForYouWidgetFactory(
        i18n = i18n,
        tabsNavigationUseCase = useCaseFactory.tabsNavigationUseCase,
        navigationManager = navigationManager,
    )
    /**
     * Shared by myStockList and widgetTutorial.
     */
    private val stockListWidgetTutorialFactory = StockListWidgetTutorialFactory(i18n, brand)
    /**
     * Only handed to the FeedContentFactory in loadFeedModule.
     */
    private val newsWidgetTutorialFactory = NewsWidgetTutorialFactory(i18n, brand)
    /**
     * One tab bar navigation manager shared by sections, markets, home, watch and forYou.
     */
    private val tabBarNavigationManager = TabBarNavigationManagerPreview()
    /**
     * Only used by videoPage.
     */
    private val brandConfigurationBuilder = BaseJasperBrandConfigurationBuilder("preview")
    /**
     * Built with its own coroutine scope and the instant read from Clock.System.now() once, when
     * this factory is constructed, so every user of this instance receives that same captured
     * instant. It reaches screens only through Koin, registered by loadTimeAgoModule.
     */
    private val timeAgo: NewsTimeAgo = NewsTimeAgoImpl(i18n, useCaseFactory.configurationUseCase, createCoroutineScope(), Clock.System.now(), true)
    /**
     * Wraps the shared error content factory; only weatherContent uses it.
     */
    private val weatherContentFactory = WeatherContentFactory(i18n, errorContentFactory)
    /**
     * Every navigation route built here uses this context as its parent, and the factories that
     * take an analytics context receive it too, so all previews report as if they were under the
     * HOME tab.
     */
    private val tabContext = AnalyticsContext.TabContext(tab = NewsMainTab.HOME)
    /**
     * One permission service shared by notificationPermissionUpdater, the FeedContentFactory in
     * loadFeedModule and root, so all three see the same permission state.
     */
    private val permissionService = PermissionServicePreview()
    /**
     * Reaches screens only through Koin, registered by loadNotificationPermissionModule.
     */
    private val notificationPermissionUpdater = NotificationPermissionUpdater(
        permissionService = permissionService,
        translator = i18n,
    )
    /**
     * The same instance is passed directly to notifications and onboarding and is also registered
     * in Koin, so both paths use one object.
     */
    private val notificationsSelectionContentFactory = NotificationsSelectionContentFactory(i18n)

    /**
     * startKoin must run before the loaders, because loadKoinModules needs a started global
     * context. Once a context exists, a second PreviewsFactory skips this block, and later
     * resolutions keep returning the beans captured from the first instance's fields. If other
     * code has already started Koin, these four modules are not loaded by this factory.
     */
    init {
        // Koin is started and the shared preview beans registered only when no Koin context exists yet
        if (KoinPlatformTools.defaultContext().getOrNull() == null) {
            // Starts the global context with no modules; all definitions are added afterwards
            // through loadKoinModules.
            startKoin { }
            // Each loader registers a different type (AnalyticsUseCase, NewsTimeAgo,
            // NotificationPermissionUpdater, NotificationsSelectionContentFactory), so their order
            // does not change what gets resolved.
            loadAnalyticsModule()
            loadTimeAgoModule()
            loadNotificationPermissionModule()
            loadNotificationsSelectionModule()
        }
    }

    /**
     * Builds one value cell. Because the variation type is drawn at random on each call,
     * rebuilding the same list can color the same cell differently.
     */
    @Suppress("detekt:noPreviewUsage")
    fun createStockValue(value: String, loading: Boolean): StockListRowElementContent.Value {
        // Randomly choose StockVariationType between NONE, INCREASE, and DECREASE
        val colorizedType = when ((0..2).random()) {
            // The range 0..2 is inclusive, so 0 and 1 map here and only 2 reaches the else branch,
            // giving each of the three types a one-in-three chance.
            0 -> StockVariationType.NONE
            1 -> StockVariationType.INCREASE
            else -> StockVariationType.DECREASE
        }
        // The first argument joins value and loading flag with a dash; for example ("+1.12%",
        // true) gives "+1.12%-true". The raw value text, the random type and the flag follow. The
        // two values in each row below differ, so ids within a row do not collide.
        return StockListRowElementContent.Value("$value-$loading", value, colorizedType, loading)
    }

    /**
     * Returns six fixed rows, each made of a name cell followed by two value cells. The single
     * loading flag goes to every cell, so the whole table is either loading or loaded. Each row id
     * equals the symbol shown in its name cell. Each call draws new random variation types through
     * createStockValue.
     */
    @Suppress("detekt:noPreviewUsage")
    fun createStockListContent(loading: Boolean): StockListContent = StockListContent(
        rows = listOf(
            StockListRowContent(
                id = "CTVA:UN",
                items = listOf(
                    StockListRowElementContent.Name("CTVA:UN", isLoading = loading),
                    createStockValue("0.00%", loading),
                    createStockValue("1.00%", loading),
                ),
            ),
            StockListRowContent(
                id = "ETSY:UW",
                items = listOf(
                    StockListRowElementContent.Name("ETSY:UW", isLoading = loading),
                    createStockValue("+1.12%", loading),
                    createStockValue("+2.12%", loading),
                ),
            ),
            StockListRowContent(
                id = "FMC:UN",
                items = listOf(
                    StockListRowElementContent.Name("FMC:UN", isLoading = loading),
                    createStockValue("-2.20%", loading),
                    createStockValue("-3.20%", loading),
                ),
            ),
            StockListRowContent(
                id = "BALL:UN",
                items = listOf(
                    StockListRowElementContent.Name("BALL:UN", isLoading = loading),
                    createStockValue("+3.30%", loading),
                    createStockValue("+4.30%", loading),
                ),
            ),
            StockListRowContent(
                id = "TT:UN",
                items = listOf(
                    StockListRowElementContent.Name("TT:UN", isLoading = loading),
                    createStockValue("-1.00%", loading),
                    createStockValue("-2.00%", loading),
                ),
            ),
            StockListRowContent(
                id = "ETN:UN",
                items = listOf(
                    StockListRowElementContent.Name("ETN:UN", isLoading = loading),
                    createStockValue("0.00%", loading),
                    createStockValue("1.00%", loading),
                ),
            ),
        ),
    )

    /**
     * Each call returns a new, separate scope; nothing here cancels it, so it lasts as long as
     * whatever holds it. SupervisorJob keeps one failing child from cancelling the others.
     * Main.immediate runs work inline when already on the main thread and needs a main dispatcher
     * on the platform that shows the previews.
     */
    @Suppress("detekt:noPreviewUsage")
    private fun createCoroutineScope() = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())

    /**
     * The single lambda returns the existing analyticsUseCase rather than building one, so Koin
     * hands out the same object that the builders pass directly. The lambda runs lazily on first
     * resolution.
     */
    @Suppress("detekt:noPreviewUsage")
    private fun loadAnalyticsModule() {
        loadKoinModules(
            module {
                single<AnalyticsUseCase> {
                    useCaseFactory.analyticsUseCase
                }
            },
        )
    }

    /**
     * Registers the already built notificationsSelectionContentFactory, so Koin consumers get the
     * same instance that notifications and onboarding receive directly.
     */
    @Suppress("detekt:noPreviewUsage")
    private fun loadNotificationsSelectionModule() {
        loadKoinModules(
            module {
                single<NotificationsSelectionContentFactory> {
                    notificationsSelectionContentFactory
                }
            },
        )
    }

    /**
     * Adds a new module on every call, and its lambdas capture previewState and favoritesEmpty
     * from that call. The singles are created lazily on first resolution, so they pick up the
     * state of the module that is in effect when they are first requested. Callers invoke this
     * before building their view model so the feed definitions already exist.
     */
    @Suppress("detekt:noPreviewUsage")
    private fun loadFeedModule(previewState: PreviewState, favoritesEmpty: Boolean) {
        loadKoinModules(
            module {
                // No type argument, so the single is registered under ForYouWidgetFactory, the
                // type of the returned field.
                single {
                    forYouWidgetFactory
                }
                // Built when first resolved, with its own new coroutine scope plus the shared
                // translator, analytics use case, navigation manager and tab context.
                single {
                    SymbolsContentFactory(
                        i18n = i18n,
                        analyticsUseCase = useCaseFactory.analyticsUseCase,
                        coroutineScope = createCoroutineScope(),
                        navigationManager = navigationManager,
                        analyticsContext = tabContext,
                    )
                }
                // The stock list factory comes from createMyStockListFactory with the captured
                // arguments. A new image resolver preview and a new coroutine scope are made when
                // the single is first resolved; the other collaborators are the shared fields.
                single {
                    FeedContentFactory(
                        i18N = i18n,
                        myStockListFactory = createMyStockListFactory(previewState, favoritesEmpty),
                        errorContentFactory = errorContentFactory,
                        newsWidgetTutorialFactory = newsWidgetTutorialFactory,
                        analyticsUseCase = useCaseFactory.analyticsUseCase,
                        deeplinkService = deeplinkService,
                        articleBookmarkUseCase = useCaseFactory.articleBookmarkUseCase,
                        configurationUseCase = useCaseFactory.configurationUseCase,
                        widgetTutorialUseCase = useCaseFactory.widgetTutorialUseCase,
                        arcxpImageResolver = ArcxpImageResolverPreview(),
                        permissionService = permissionService,
                        coroutineScope = createCoroutineScope(),
                        navigationManager = navigationManager,
                        analyticsContext = tabContext,
                    )
                }
                // Type, scope, navigation manager and analytics context are passed as parameters when resolved
                factory { params ->
                    FeedViewModelFactoryProviderPreview(
                        getFeedCollectionUseCase = useCaseFactory.getFeedItemsUseCase(previewState, favoritesEmpty),
                        feedType = params.get<FeedType>(),
                        coroutineScope = params.get<CoroutineScope>(),
                        navigationManager = params.get<NewsNavigationManager>(),
                        analyticsContext = params.get<AnalyticsContext>(),
                    )
                }
            },
        )
    }

    /**
     * The explicit NewsTimeAgo type argument registers the bean under the interface, so it
     * resolves by that type rather than by NewsTimeAgoImpl.
     */
    @Suppress("detekt:noPreviewUsage")
    private fun loadTimeAgoModule() {
        loadKoinModules(
            module {
                single<NewsTimeAgo> {
                    timeAgo
                }
            },
        )
    }

    /**
     * Without a type argument the bean is registered under NotificationPermissionUpdater, the
     * declared type of the returned field.
     */
    @Suppress("detekt:noPreviewUsage")
    private fun loadNotificationPermissionModule() {
        loadKoinModules(
            module {
                single {
                    notificationPermissionUpdater
                }
            },
        )
    }

    /**
     * Shows every NewsMainTab entry in declaration order, with FOR_YOU as the selected tab and the
     * given connectivity. Both are wrapped in StateFlows by stateFlowOf and never updated here.
     * Taps go to ignoreTabSelection, so the selection never moves.
     */
    @Suppress("detekt:noPreviewUsage")
    fun bottomAppBar(isConnected: Boolean): TabBarContent = TabBarContentImpl(
        coroutineScope = createCoroutineScope(),
        i18N = i18n,
        isConnected = isConnected.stateFlowOf(),
        tabList = NewsMainTab.entries,
        selectedTab = NewsMainTab.FOR_YOU.stateFlowOf(),
        tabSelectedAction = ::ignoreTabSelection,
    )

    /**
     * Its (NewsMainTab) -> Unit signature lets it be passed as the function reference
     * ::ignoreTabSelection for tabSelectedAction.
     */
    private fun ignoreTabSelection(selectedTab: NewsMainTab) {
        // For preview we ignore this behavior
    }

    /**
     * Builds a new MyStockListFactory from the translator on each call, so loadFeedModule and
     * forYou each get their own instance.
     */
    @Suppress("detekt:noPreviewUsage")
    fun createMyStockListFactory(previewState: PreviewState, isEmpty: Boolean): MyStockListFactory {
        return MyStockListFactory(i18n)
    }

    /**
     * Delegates to the shared top app bar factory with the shared navigation manager and HOME-tab
     * context.
     */
    @Suppress("detekt:noPreviewUsage")
    fun brandLogoAppBarContent(): TopAppBarContent = topAppBarFactory.brandLogoAppBarContent(navigationManager, tabContext)

    /**
     * Same delegation as above, but the app bar title comes from the SECTIONS_TOP_APP_BAR_TITLE
     * translation key.
     */
    @Suppress("detekt:noPreviewUsage")
    fun textAppBarContent(): TopAppBarContent = topAppBarFactory.textAppBarContent(
        navigationManager = navigationManager,
        analyticsContext = tabContext,
        translationKey = KWordTranslation.SECTIONS_TOP_APP_BAR_TITLE,
    )

    /**
     * Each call makes a new factory with its own coroutine scope. Its weather widget use case is
     * picked by the translator and previewState.
     */
    @Suppress("detekt:noPreviewUsage")
    private fun buildWeatherWidgetFactory(previewState: PreviewState): WeatherWidgetFactory {
        return WeatherWidgetFactory(
            i18n = i18n,
            brand = brand,
            tabsNavigationUseCase = useCaseFactory.tabsNavigationUseCase,
            getWeatherWidgetUseCase = useCaseFactory.getWeatherWidgetUseCase(i18n, previewState),
            errorContentFactory = errorContentFactory,
            coroutineScope = createCoroutineScope(),
            analyticsContext = tabContext,
            navigationManager = navigationManager,
        )
    }

    /**
     * Uses the same notifications selection factory instance that Koin and onboarding use, and a
     * Notifications route under the HOME-tab context.
     */
    @Suppress("detekt:noPreviewUsage")
    fun notifications(): NotificationsViewModel = NotificationsViewModelImpl(
        i18n = i18n,
        topAppBarFactory = topAppBarFactory,
        notificationsUseCase = useCaseFactory.notificationsUseCase,
        notificationUpdaterUseCase = useCaseFactory.notificationUpdaterUseCase,
        notificationsSelectionContentFactory = notificationsSelectionContentFactory,
        newsNavigationManager = navigationManager,
        route = NewsNavigationRoute.Notifications(parentAnalyticsContext = tabContext),
    )

    /**
     * Returns two items, and each one builds its own weather widget factory. The mock city data is
     * flagged as loading only when previewState is LOADING; for example, ERROR yields non-loading
     * mock data. Each built city widget is wrapped in a StateFlow.
     */
    @Suppress("detekt:noPreviewUsage")
    fun weatherWidget(previewState: PreviewState): WeatherWidgetContent {
        return WeatherWidgetContent.Data(
            listOf(
                WeatherWidgetContent.Data.Item(
                    content =
                    buildWeatherWidgetFactory(previewState).buildWeatherCityWidget(
                        weatherCityWidgetViewData = WeatherCityWidgetViewData.createMockData(i18n, previewState == PreviewState.LOADING),
                        index = 0,
                    ).stateFlowOf(),
                ),
                WeatherWidgetContent.Data.Item(
                    content =
                    buildWeatherWidgetFactory(previewState).buildWeatherCityWidget(
                        weatherCityWidgetViewData = WeatherCityWidgetViewData.createMockData(i18n, previewState == PreviewState.LOADING),
                        index = 0,
                    ).stateFlowOf(),
                ),
            ),
        )
    }

    /**
     * Only the sections use case depends on previewState. The in-app rating and interstitial use
     * cases are shared properties also passed to markets, home, watch and forYou.
     */
    @Suppress("detekt:noPreviewUsage")
    fun sections(previewState: PreviewState): SectionsViewModel = SectionsViewModelImpl(
        topAppBarFactory = topAppBarFactory,
        errorContentFactory = errorContentFactory,
        getInAppRatingUseCase = useCaseFactory.getInAppRatingUseCase,
        promptInAppRatingUseCase = useCaseFactory.promptInAppRatingUseCase,
        getInterstitialUseCase = useCaseFactory.getInterstitialUseCasePreview,
        interstitialAdsStateUseCase = useCaseFactory.interstitialAdsStateUseCase,
        getSectionsUseCase = useCaseFactory.getSectionsUseCase(previewState),
        i18N = i18n,
        navigationManager = navigationManager,
        tabBarNavigationManager = tabBarNavigationManager,
    )

    /**
     * The flag only picks which bookmark list use case the view model reads.
     */
    @Suppress("detekt:noPreviewUsage")
    fun bookmarkList(isEmpty: Boolean): BookmarkListViewModel = BookmarkListViewModelImpl(
        i18N = i18n,
        topAppBarFactory = topAppBarFactory,
        bookmarkListUseCase = useCaseFactory.bookmarkListUseCase(isEmpty),
        navigationManager = navigationManager,
        route = NewsNavigationRoute.BookmarkList(parentAnalyticsContext = tabContext),
    )

    /**
     * Takes no state, so it always shows the same fixed route: a video id built from an empty
     * string and video data given as positional literals. The cast service preview is new on each
     * call, while the brand configuration builder is the shared field.
     */
    @Suppress("detekt:noPreviewUsage")
    fun videoPage(): VideoPageViewModel = VideoPageViewModelImpl(
        i18n = i18n,
        contentsUseCase = useCaseFactory.getVideoPageContentsUseCase,
        markReadUseCase = useCaseFactory.markReadVideoUseCase,
        errorContentFactory = errorContentFactory,
        castService = CastServicePreview(),
        brandConfigurationBuilder = brandConfigurationBuilder,
        getVideoSectionUseCase = useCaseFactory.getVideoSectionUseCasePreview,
        navigationManager = navigationManager,
        videoPlayerContentUseCase = useCaseFactory.videoPlayerContentUseCase,
        navigationRoute = NewsNavigationRoute.VideoPage(
            VideoPageNavigationData(
                VideoId.ArcxpVideoCenter(""),
                VideoPageNavigationData.VideoData(
                    0,
                    false,
                    "Yoyo",
                    "Subtitle",
                    "description",
                    "sectionId",
                    "www.google.ca",
                ),
            ),
            parentAnalyticsContext = tabContext,
        ),
    )

    /**
     * loadFeedModule runs first with favorites forced to false, so the feed singletons resolved by
     * this screen are built from this previewState.
     */
    @Suppress("detekt:noPreviewUsage")
    fun showPage(previewState: PreviewState): ShowPageViewModel {
        loadFeedModule(previewState, false)
        return ShowPageViewModelImpl(
            translator = i18n,
            errorContentFactory = errorContentFactory,
            topAppBarFactory = topAppBarFactory,
            showPageContentsUseCase = useCaseFactory.getShowPageContentsUseCase(previewState),
            navigationManager = navigationManager,
            showPageRoute = NewsNavigationRoute.ShowPage(
                ShowPageNavigationData(
                    id = "",
                    title = "Market Call",
                ),
                parentAnalyticsContext = tabContext,
            ),
        )
    }

    /**
     * The show list use case is picked by previewState; the route carries default
     * ShowsListNavigationData.
     */
    @Suppress("detekt:noPreviewUsage")
    fun showsList(previewState: PreviewState): ShowsListViewModel = ShowsListViewModelImpl(
        i18N = i18n,
        topAppBarFactory = topAppBarFactory,
        feedShowListUseCase = useCaseFactory.getFeedShowListUseCase(previewState),
        errorContentFactory = errorContentFactory,
        navigationManager = navigationManager,
        route = NewsNavigationRoute.ShowsList(ShowsListNavigationData(), parentAnalyticsContext = tabContext),
    )

    /**
     * The view model itself takes only the app bar factory, navigation manager and route, so
     * previewState reaches this screen only through the feed module loaded first. The route
     * describes a Section with a fixed id and name.
     */
    @Suppress("detekt:noPreviewUsage")
    fun sectionPage(previewState: PreviewState): SectionOrCollectionPageViewModel {
        loadFeedModule(previewState, false)
        return SectionOrCollectionPageViewModelImpl(
            topAppBarFactory = topAppBarFactory,
            navigationManager = navigationManager,
            route = NewsNavigationRoute.SectionOrCollectionPage(
                navigationData = SectionOrCollectionPageNavigationData.Section(
                    sectionId = "sectionId",
                    name = "Investing",
                ),
                parentAnalyticsContext = tabContext,
            ),
        )
    }

    /**
     * Same wiring as sectionPage, except the route carries Collection navigation data with a fixed
     * alias and name.
     */
    fun collectionPage(previewState: PreviewState): SectionOrCollectionPageViewModel {
        loadFeedModule(previewState, false)
        return SectionOrCollectionPageViewModelImpl(
            topAppBarFactory = topAppBarFactory,
            navigationManager = navigationManager,
            route = NewsNavigationRoute.SectionOrCollectionPage(
                navigationData = SectionOrCollectionPageNavigationData.Collection(
                    collectionAlias = "collectionAlias",
                    name = "Developing Stories",
                ),
                parentAnalyticsContext = tabContext,
            ),
        )
    }

    /**
     * The route's navigation data gets a lambda that forwards the picked WeatherCity to
     * ignoreWeatherCity, so picking a city has no effect. The favorite cities weather use case is
     * picked by previewState.
     */
    @Suppress("detekt:noPreviewUsage")
    fun weatherCitiesList(previewState: PreviewState): WeatherCityListViewModel = WeatherCityListViewModelImpl(
        localization = i18n,
        topAppBarFactory = topAppBarFactory,
        favoriteCitiesUseCase = useCaseFactory.favoriteWeatherCitiesUseCase,
        favoriteCitiesWeatherUseCase = useCaseFactory.getFavoriteCitiesWeatherUseCase(previewState),
        navigationManager = navigationManager,
        route = NewsNavigationRoute.WeatherCityList(
            navigationData = WeatherCityListNavigationData { ignoreWeatherCity(it) },
            parentAnalyticsContext = tabContext,
        ),
    )

    /**
     * The my news list use case is picked by previewState. Favorites and notification updates go
     * through the shared properties, so changes made here reach any other screen that reads them
     * from the same factory.
     */
    @Suppress("detekt:noPreviewUsage")
    fun localSelection(previewState: PreviewState): LocalSelectionViewModel = LocalSelectionViewModelImpl(
        i18n = i18n,
        topAppBarFactory = topAppBarFactory,
        myNewsListUseCase = useCaseFactory.myNewsListUseCasePreview(previewState),
        favoriteSectionsUseCase = useCaseFactory.favoriteSectionUseCase,
        notificationUpdaterUseCase = useCaseFactory.notificationUpdaterUseCase,
        navigationManager = navigationManager,
        localSelectionUseCase = useCaseFactory.localSelectionUseCase,
        route = NewsNavigationRoute.LocalSelection(LocalSelectionNavigationData(), parentAnalyticsContext = tabContext),
    )

    /**
     * Most market data use cases are picked by previewState. The MarketSectionFactory built inline
     * calls the tsx sectors, commodities currency and country stocks functions a second time
     * rather than reusing the values passed above. The chart time period, configuration and
     * analytics use cases are shared properties.
     */
    @Suppress("detekt:noPreviewUsage")
    fun markets(previewState: PreviewState): MarketsViewModel = MarketsViewModelImpl(
        i18N = i18n,
        topAppBarFactory = topAppBarFactory,
        marketHeaderIndexesUseCase = useCaseFactory.getMarketHeaderSymbolsUseCase(previewState),
        marketChartTimePeriodUseCase = useCaseFactory.getSetMarketChartTimePeriodUseCase,
        stockGraphDataUseCase = useCaseFactory.getStockGraphDataUseCase(previewState),
        stockPriceInfoUseCase = useCaseFactory.getStockPriceInfoUseCase(previewState),
        stockPropertiesUseCase = useCaseFactory.getStockPropertiesUseCase(previewState),
        commoditiesCurrencyDataUseCase = useCaseFactory.getCommoditiesCurrencyDataUseCase(previewState),
        tsxSectorsUseCase = useCaseFactory.getTsxSectorsUseCase(previewState),
        countryStocksUseCase = useCaseFactory.getCountryStocksUseCase(previewState),
        configurationUseCase = useCaseFactory.configurationUseCase,
        analyticsUseCase = useCaseFactory.analyticsUseCase,
        marketSectionFactory = MarketSectionFactory(
            i18n,
            tsxSectorsUseCase = useCaseFactory.getTsxSectorsUseCase(previewState),
            commoditiesCurrencyUseCase = useCaseFactory.getCommoditiesCurrencyDataUseCase(previewState),
            countryStocksUseCase = useCaseFactory.getCountryStocksUseCase(previewState),
            errorContentFactory = errorContentFactory,
        ),
        dateFormatterFactory = dateFormatterFactory,
        getInAppRatingUseCase = useCaseFactory.getInAppRatingUseCase,
        promptInAppRatingUseCase = useCaseFactory.promptInAppRatingUseCase,
        getInterstitialUseCase = useCaseFactory.getInterstitialUseCasePreview,
        interstitialAdsStateUseCase = useCaseFactory.interstitialAdsStateUseCase,
        navigationManager = navigationManager,
        tabBarNavigationManager = tabBarNavigationManager,
    )

    /**
     * The feed module is loaded first with emptyFavorites, which decides the stock list factory
     * and feed items the feed singletons use. The home view model itself gets no PreviewState, so
     * the state reaches it only through those Koin definitions.
     */
    @Suppress("detekt:noPreviewUsage")
    fun home(
        previewState: PreviewState,
        emptyFavorites: Boolean = false,
        isContentEmpty: Boolean = false,
    ): HomeViewModel {
        loadFeedModule(previewState, emptyFavorites)
        return HomeViewModelImpl(
            topAppBarFactory = topAppBarFactory,
            i18N = i18n,
            breakingNewsUseCase = useCaseFactory.getBreakingNewsMessageUseCase,
            breakingNewsMessageFactory = breakingNewsMessageFactory,
            getInAppRatingUseCase = useCaseFactory.getInAppRatingUseCase,
            promptInAppRatingUseCase = useCaseFactory.promptInAppRatingUseCase,
            getInterstitialUseCase = useCaseFactory.getInterstitialUseCasePreview,
            interstitialAdsStateUseCase = useCaseFactory.interstitialAdsStateUseCase,
            navigationManager = navigationManager,
            tabBarNavigationManager = tabBarNavigationManager,
        )
    }

    /**
     * The search use case is picked by previewState; previous searches and favorite stocks come
     * from shared properties.
     */
    @Suppress("detekt:noPreviewUsage")
    fun search(previewState: PreviewState): SearchViewModel = SearchViewModelImpl(
        i18n = i18n,
        brand = brand,
        topAppBarFactory = topAppBarFactory,
        searchUseCase = useCaseFactory.searchUseCase(previewState),
        navigationManager = navigationManager,
        errorContentFactory = errorContentFactory,
        previousSearchUseCase = useCaseFactory.previousSearchUseCase,
        favoriteStocksUseCase = useCaseFactory.favoriteStocksUseCase,
        route = NewsNavigationRoute.Search(parentAnalyticsContext = tabContext),
    )

    /**
     * Takes no state, so the stocks search always uses the same shared use cases.
     */
    @Suppress("detekt:noPreviewUsage")
    fun stocksSearch(): StocksSearchViewModel = StocksSearchViewModelImpl(
        translation = i18n,
        searchUseCase = useCaseFactory.stocksSearchUseCase,
        favoriteUseCase = useCaseFactory.favoriteStocksUseCase,
        topAppBarFactory = topAppBarFactory,
        errorContentFactory = errorContentFactory,
        navigationManager = navigationManager,
        route = NewsNavigationRoute.StocksSearch(parentAnalyticsContext = tabContext),
    )

    /**
     * The graph, price, properties and related videos use cases follow previewState. The route
     * always names the same fixed symbol with an empty name.
     */
    @Suppress("detekt:noPreviewUsage")
    fun stockPage(previewState: PreviewState): StockPageViewModel = StockPageViewModelImpl(
        i18n = i18n,
        topAppBarFactory = topAppBarFactory,
        graphDataUseCase = useCaseFactory.getStockGraphDataUseCase(previewState),
        marketChartTimePeriodUseCase = useCaseFactory.getSetMarketChartTimePeriodUseCase,
        priceInfoUseCase = useCaseFactory.getStockPriceInfoUseCase(previewState),
        propertiesUseCase = useCaseFactory.getStockPropertiesUseCase(previewState),
        companyInfoUseCase = useCaseFactory.getStockCompanyInfoUseCase,
        configurationUseCase = useCaseFactory.configurationUseCase,
        analyticsUseCase = useCaseFactory.analyticsUseCase,
        relatedVideosUseCase = useCaseFactory.getStockRelatedVideosUseCase(previewState),
        dateFormatterFactory = dateFormatterFactory,
        navigationManager = navigationManager,
        route = NewsNavigationRoute.StockPage(navigationData = StockPageNavigationData(symbol = "AFN:CT", name = ""), parentAnalyticsContext = tabContext),
    )

    /**
     * Uses its own coroutine scope and a fixed selected symbol wrapped by stateFlowOf, and asks
     * only for YEAR_HIGH and YEAR_LOW, in that order.
     */
    @Suppress("detekt:noPreviewUsage")
    fun stockPropertiesSection(previewState: PreviewState): StockPropertiesSection = StockPropertiesSectionImpl(
        coroutineScope = createCoroutineScope(),
        i18N = i18n,
        getStockPropertiesUseCase = useCaseFactory.getStockPropertiesUseCase(previewState),
        selectedSymbol = "NASDAQ".stateFlowOf(),
        keys = listOf(StockProperty.YEAR_HIGH, StockProperty.YEAR_LOW),
    )

    /**
     * The first argument is positional, which Kotlin allows before the named ones, so it has to
     * stay in the constructor's first position.
     */
    @Suppress("detekt:noPreviewUsage")
    fun myNewsList(previewState: PreviewState): MyNewsListViewModel =
        MyNewsListViewModelImpl(
            topAppBarFactory,
            i18n = i18n,
            configurationUseCase = useCaseFactory.configurationUseCase,
            myNewsListUseCase = useCaseFactory.myNewsListUseCasePreview(previewState),
            navigationManager = navigationManager,
            route = NewsNavigationRoute.MyNewsList(parentAnalyticsContext = tabContext),
        )

    /**
     * The favorites list use case is built from previewState with its flag fixed to false.
     * startInEditing reaches the view model only through the route's navigation data.
     */
    @Suppress("detekt:noPreviewUsage")
    fun myStockList(
        previewState: PreviewState,
        startInEditing: Boolean,
    ): MyStockListViewModel = MyStockListViewModelImpl(
        i18N = i18n,
        topAppBarFactory = topAppBarFactory,
        favoritesStocksUseCase = useCaseFactory.getFavoritesStocksUseCase(previewState, false),
        favoriteStocksUseCase = useCaseFactory.favoriteStocksUseCase,
        navigationManager = navigationManager,
        stockListWidgetTutorialFactory = stockListWidgetTutorialFactory,
        widgetTutorialUseCase = useCaseFactory.widgetTutorialUseCase,
        route = NewsNavigationRoute.MyStockList(navigationData = MyStockListNavigationData(startInEditing = startInEditing), parentAnalyticsContext = tabContext),
    )

    /**
     * Builds tutorial content once, from the shared stock list tutorial factory with its action
     * ignored, and wraps it with stateFlowOf, giving the StateFlow the return type declares.
     */
    fun widgetTutorial(): StateFlow<WidgetTutorialContent> = stockListWidgetTutorialFactory.build { ignoreAction() }.stateFlowOf()

    /**
     * Wires the watch view model from shared app bar, rating, interstitial and navigation objects.
     */
    @Suppress("detekt:noPreviewUsage")
    fun watch(previewState: PreviewState, isEmpty: Boolean = false): WatchViewModel = WatchViewModelImpl(
        topAppBarFactory = topAppBarFactory,
        i18N = i18n,
        getInAppRatingUseCase = useCaseFactory.getInAppRatingUseCase,
        promptInAppRatingUseCase = useCaseFactory.promptInAppRatingUseCase,
        getInterstitialUseCase = useCaseFactory.getInterstitialUseCasePreview,
        interstitialAdsStateUseCase = useCaseFactory.interstitialAdsStateUseCase,
        navigationManager = navigationManager,
        tabBarNavigationManager = tabBarNavigationManager,
    )

    /**
     * The route fixes the country to CANADA. As in markets, the section factory calls the
     * per-state use case functions again instead of reusing the country stocks use case passed
     * beside it.
     */
    @Suppress("detekt:noPreviewUsage")
    fun countryStocks(previewState: PreviewState): CountryStocksViewModel = CountryStocksViewModelImpl(
        i18n = i18n,
        topAppBarFactory = topAppBarFactory,
        marketSectionFactory = MarketSectionFactory(
            i18n,
            tsxSectorsUseCase = useCaseFactory.getTsxSectorsUseCase(previewState),
            commoditiesCurrencyUseCase = useCaseFactory.getCommoditiesCurrencyDataUseCase(previewState),
            countryStocksUseCase = useCaseFactory.getCountryStocksUseCase(previewState),
            errorContentFactory = errorContentFactory,
        ),
        getCountryStocksUseCase = useCaseFactory.getCountryStocksUseCase(previewState),
        navigationManager = navigationManager,
        route = NewsNavigationRoute.CountryStocks(CountryStocksNavigationData(StockCountry.CANADA), parentAnalyticsContext = tabContext),
    )

    /**
     * Arguments are positional, so their order must match the constructor. The weather use case is
     * picked by the translator and previewState, and the trailing number is passed through
     * unchanged.
     */
    @Suppress("detekt:noPreviewUsage")
    fun weatherContent(previewState: PreviewState): FavoriteWeatherViewModel =
        FavoriteWeatherViewModelImpl(
            weatherContentFactory,
            i18n,
            useCaseFactory.getWeatherUseCase(i18n, previewState),
            useCaseFactory.favoriteWeatherCitiesUseCase,
            tabContext,
            navigationManager,
            0,
        )

    /**
     * The feed module is loaded first with emptyFavorites. The view model also gets its own
     * MyStockListFactory from createMyStockListFactory, separate from the one inside the
     * registered FeedContentFactory. The for-you items use case is picked by both previewState and
     * emptyFavorites.
     */
    @Suppress("detekt:noPreviewUsage")
    fun forYou(
        previewState: PreviewState,
        emptyFavorites: Boolean = false,
    ): ForYouViewModel {
        loadFeedModule(previewState, emptyFavorites)

        return ForYouViewModelImpl(
            topAppBarFactory,
            i18n,
            createMyStockListFactory(previewState, emptyFavorites),
            errorContentFactory,
            getForYouItemUseCase = useCaseFactory.getForYouItemUseCasePreview(previewState, emptyFavorites),
            getInAppRatingUseCase = useCaseFactory.getInAppRatingUseCase,
            promptInAppRatingUseCase = useCaseFactory.promptInAppRatingUseCase,
            getInterstitialUseCase = useCaseFactory.getInterstitialUseCasePreview,
            interstitialAdsStateUseCase = useCaseFactory.interstitialAdsStateUseCase,
            tabBarNavigationManager = tabBarNavigationManager,
            navigationManager = navigationManager,
        )
    }

    /**
     * inError picks the application state use case, and the environment is fixed to DEVELOPMENT.
     * Apart from the shared permission service and use cases, every service passed here is a
     * preview created anew on each call, including a cast player configuration whose backend gets
     * an empty string.
     */
    @Suppress("detekt:noPreviewUsage")
    fun root(inError: Boolean): RootViewModel =
        RootViewModelImpl(
            i18N = i18n,
            applicationStateUseCase = useCaseFactory.applicationState(inError),
            getDeeplinkUseCase = useCaseFactory.deeplinkUseCase,
            currentBrand = brand,
            environmentId = EnvironmentId.DEVELOPMENT,
            getInterstitialUseCase = useCaseFactory.getInterstitialUseCasePreview,
            interstitialAdsStateUseCase = useCaseFactory.interstitialAdsStateUseCase,
            permissionService = permissionService,
            smartIdService = SmartIdServicePreview(),
            castService = CastServicePreview(),
            defaultWeatherCitiesService = DefaultWeatherCitiesServicePreview(),
            castPlayerConfiguration =
            JasperCastPlayerConfiguration(
                backendConfiguration = JasperBackendConfiguration.CAPI("", JasperBrand.BNN),
            ),
            notificationService = NotificationServicePreview(),
            widgetService = WidgetServicePreview(),
            analyticsService = AnalyticsServicePreview(),
            configurationUseCase = useCaseFactory.configurationUseCase,
            consentService = ConsentServicePreview(),
        )

    /**
     * Uses only the shared configuration use case, app bar factory and navigation manager.
     */
    @Suppress("detekt:noPreviewUsage")
    fun faq(): FaqViewModel =
        FaqViewModelImpl(
            i18n = i18n,
            configurationUseCase = useCaseFactory.configurationUseCase,
            topAppBarFactory = topAppBarFactory,
            newsNavigationManager = navigationManager,
            route = NewsNavigationRoute.Faq(parentAnalyticsContext = tabContext),
        )

    /**
     * isLoggedIn picks the authentication use case. isOneTrustEnabled defaults to true and is
     * passed through useCaseFactory.oneTrustEnabledUseCase. A new font size use case preview is
     * made on each call, while storage and notification updates use the shared objects.
     */
    @Suppress("detekt:noPreviewUsage")
    fun settings(
        isLoggedIn: Boolean,
        isOneTrustEnabled: Boolean = true,
    ): SettingsViewModel = SettingsViewModelImpl(
        i18n = i18n,
        acFontSizeUseCase = AcFontSizeUseCasePreview(),
        configurationUseCase = useCaseFactory.configurationUseCase,
        authenticationUseCase = useCaseFactory.authenticationUseCase(isLoggedIn),
        getAppearanceUseCase = useCaseFactory.getAppearanceUseCase,
        setAppearanceUseCase = useCaseFactory.setAppearanceUseCase,
        logoutUseCase = useCaseFactory.logoutUseCase,
        storageRepository = storageRepository,
        appSettings = useCaseFactory.appSettings,
        currentBrand = brand,
        topAppBarFactory = topAppBarFactory,
        analyticsUseCase = useCaseFactory.analyticsUseCase,
        notificationUpdaterUseCase = useCaseFactory.notificationUpdaterUseCase,
        oneTrustEnabledUseCase = useCaseFactory.oneTrustEnabledUseCase(isOneTrustEnabled),
        navigationManager = navigationManager,
        route = NewsNavigationRoute.Settings(parentAnalyticsContext = tabContext),
    )

    /**
     * Both onboarding step use cases are picked by previewState. The route's navigation data gets
     * a lambda that only calls ignoreAction, and the notifications selection factory is the shared
     * instance.
     */
    @Suppress("detekt:noPreviewUsage")
    fun onboarding(previewState: PreviewState): OnboardingViewModel = OnboardingViewModelImpl(
        i18n = i18n,
        getOnboardingStepsUseCase = useCaseFactory.getOnboardingStepsUseCase(previewState),
        onboardingStepsUseCase = useCaseFactory.onboardingUseCase(previewState),
        onboardingNotificationsUseCase = useCaseFactory.onboardingNotificationsUseCase,
        notificationUpdaterUseCase = useCaseFactory.notificationUpdaterUseCase,
        notificationsSelectionContentFactory = notificationsSelectionContentFactory,
        getNotificationPermissionStateUseCase = useCaseFactory.getNotificationPermissionStateUseCasePreview,
        navigationManager = navigationManager,
        route = NewsNavigationRoute.Onboarding(OnboardingNavigationData { ignoreAction() }, parentAnalyticsContext = tabContext),
    )

    /**
     * Builds a dialog route with fixed text and two buttons in order, a secondary Later and a
     * primary Update. Each button's action is a reference to a no-op that takes the Boolean
     * result, and dismissing also does nothing. Unlike most builders, it passes no navigation
     * manager.
     */
    @Suppress("detekt:noPreviewUsage")
    fun dialog(): NewsDialogViewModel = NewsDialogViewModelImpl(
        route = NewsNavigationRoute.Dialog(
            navigationData = DialogNavigationData(
                title = "Update Available",
                message = "A newer version of the app is now available. We recommend updating to the latest version for the best experience.",
                buttons = listOf(
                    DialogButtonData(
                        title = "Later",
                        style = DialogButtonStyle.SECONDARY,
                        action = ::ignoreBooleanResult,
                    ),
                    DialogButtonData(
                        title = "Update",
                        style = DialogButtonStyle.PRIMARY,
                        action = ::ignoreBooleanUpdate,
                    ),
                ),
                dismissClosure = { ignoreDialogNavigation() },
            ),
            parentAnalyticsContext = tabContext,
        ),
    )

    /**
     * No-op used as the dialog's dismiss closure.
     */
    private fun ignoreDialogNavigation() {}

    /**
     * Its Boolean parameter matches the button action type so ::ignoreBooleanResult can be passed;
     * the value is dropped.
     */
    private fun ignoreBooleanResult(boolean: Boolean) { }

    /**
     * Same shape as ignoreBooleanResult; kept as a separate reference for the Update button.
     */
    private fun ignoreBooleanUpdate(boolean: Boolean) { }

    /**
     * Takes a WeatherCity so the weather city list lambda can forward the picked city to it; the
     * city is dropped.
     */
    private fun ignoreWeatherCity(weatherCity: WeatherCity) {
    }

    /**
     * The connectivity use case is picked by isConnected, and the view model gets its own new
     * coroutine scope.
     */
    fun main(isConnected: Boolean): MainViewModel = MainViewModelImpl(
        getConnectivityUseCase = useCaseFactory.getConnectivityUseCase(isConnected),
        getTabListUseCase = useCaseFactory.getTabListUseCase(),
        i18N = i18n,
        coroutineScope = createCoroutineScope(),
        bookmarksChangedUseCase = useCaseFactory.bookmarksChangedUseCase,
        navigationManager = navigationManager,
    )

    /**
     * Has three tab buttons with Gainers selected, fixed column titles and a bottom button, all of
     * whose actions do nothing. The content depends on previewState: ERROR gives error content,
     * LOADING gives three tables with every cell loading, and any other state gives the same
     * tables loaded.
     */
    fun marketGenericSection(previewState: PreviewState): MarketGenericSection = MarketGenericSection(
        title = "TSX Sector",
        trailingColumnsTitle = listOf("$ Chg", "% Chg"),
        tabs = listOf(
            PilotButton(
                text = NewsSelectedTextContent(text = "Gainers", isSelected = true).stateFlowOf(),
                actionListener = { ignoreAction() },
            ),
            PilotButton(
                text = NewsSelectedTextContent(text = "Losers", isSelected = false).stateFlowOf(),
                actionListener = { ignoreAction() },
            ),
            PilotButton(
                text = NewsSelectedTextContent(text = "Most Active", isSelected = false).stateFlowOf(),
                actionListener = { ignoreAction() },
            ),
        ),
        content = if (previewState == PreviewState.ERROR) {
            // Built from a bare Throwable with no message, with the error action ignored.
            MarketGenericSectionContent.Error(
                error = errorContentFactory.build(Throwable()) { ignoreAction() },
            )
        } else {
            // List(3) calls createStockListContent once per tab, so each of the three tables draws
            // its own random variation types.
            MarketGenericSectionContent.Data(
                tabs = List(3) { createStockListContent(previewState == PreviewState.LOADING) },
            )
        }.stateFlowOf(),
        bottomButton = PilotButton(
            text = PilotTextImageContent("See All Stocks", null).stateFlowOf(),
            actionListener = { ignoreAction() },
        ),
    )

    /**
     * Shared no-op used by widgetTutorial, onboarding's navigation data, and the tab buttons,
     * bottom button and error content in marketGenericSection.
     */
    private fun ignoreAction() {}
}
