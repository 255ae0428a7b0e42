/*
 * Supplies preview implementations of the app's use cases in two forms. Properties are built once
 * when the factory is created, so every caller holding the same factory shares one instance of
 * each, along with whatever state it keeps. Functions build a fresh instance on every call and
 * forward a PreviewState, boolean flags or an I18N value unchanged to the preview's constructor,
 * so one factory can serve different scenarios side by side. No call order is needed between
 * members.
 */
package com.evtara.media.news.usecase.preview

import com.evtara.media.articles.preview.AcBookmarksUseCasePreview
import com.evtara.media.news.bootstrap.AppSettings
import com.evtara.media.news.usecase.GetOnboardingStepsUseCase
import com.evtara.media.news.usecase.LocalSelectionUseCase
import com.evtara.media.news.usecase.NotificationUpdaterUseCase
import com.evtara.media.news.usecase.OnboardingNotificationsUseCase
import com.evtara.media.news.usecase.OnboardingStepsUseCase
import com.evtara.media.news.usecase.impl.AnalyticsUseCasePreview
import com.evtara.media.um.usecase.preview.TokenUseCasePreview
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.kword.KWord

/**
 * Internal, so the factory is usable only within its own module; it takes no constructor
 * arguments, and every property initialiser runs when it is created.
 */
internal class UseCaseFactoryPreview {
    /**
     * Typed as the LocalSelectionUseCase interface rather than the preview class, so callers see
     * only the interface's members; the onboarding notifications and notification updater
     * properties further down are typed the same way.
     */
    val localSelectionUseCase: LocalSelectionUseCase = LocalSelectionUseCasePreview()
    val tokenUseCase = TokenUseCasePreview()
    val errorUseCase = ErrorUseCasePreview()
    val configurationUseCase = ConfigurationUseCasePreview()
    val logoutUseCase = LogoutUseCasePreview()
    val getSetMarketChartTimePeriodUseCase = GetSetMarketChartTimePeriodUseCasePreview()
    /**
     * Settings built from two fixed string arguments and a lambda that returns a placeholder push
     * token, so no real token is fetched here.
     */
    val appSettings = AppSettings(
        "10084002",
        "10.0.0",
        { "YOUR_PUSH_TOKEN" },
    )
    val stocksSearchUseCase = StocksSearchUseCasePreview()
    val deeplinkUseCase = GetDeeplinkUseCasePreview()
    val getInAppRatingUseCase = GetInAppRatingUseCasePreview()
    val promptInAppRatingUseCase = PromptInAppRatingUseCasePreview()
    val favoriteStocksUseCase = FavoriteStocksUseCasePreview()
    val getStockCompanyInfoUseCase = GetStockCompanyInfoUseCasePreview()
    val markReadVideoUseCase = MarkReadVideoUseCasePreview()
    val tabsNavigationUseCase = TabsNavigationUseCasePreview()
    val getBreakingNewsMessageUseCase = GetBreakingNewsMessageUseCasePreview()
    val setAppearanceUseCase = SetAppearanceUseCasePreview()
    val getAppearanceUseCase = GetAppearanceUseCasePreview()
    val getVideoPageContentsUseCase = GetVideoPageContentsUseCasePreview()
    val videoPlayerContentUseCase = VideoPlayerContentUseCasePreview()
    val favoriteSectionUseCase = FavoriteSectionsUseCasePreview()
    /**
     * Unlike most of its neighbours, this name keeps the UseCasePreview suffix, as do the
     * notification permission and video section properties; callers must use the names as written.
     */
    val getInterstitialUseCasePreview = GetInterstitialUseCasePreview()
    val interstitialAdsStateUseCase = InterstitialAdsStateUseCasePreview()
    val analyticsUseCase = AnalyticsUseCasePreview()
    val favoriteWeatherCitiesUseCase = FavoriteWeatherCitiesUseCasePreview()
    val widgetTutorialUseCase = WidgetTutorialUseCasePreview()
    val articleBookmarkUseCase = AcBookmarksUseCasePreview()
    val bookmarksChangedUseCase = BookmarksChangedUseCasePreview()
    val previousSearchUseCase = PreviousSearchUseCasePreview()
    val localNotificationsSelectionUseCase = LocalNotificationsSelectionUseCasePreview()
    val notificationsUseCase = NotificationsUseCasePreview()
    val favoriteLocalSectionsUseCase = FavoriteLocalSectionsUseCasePreview()
    val onboardingNotificationsUseCase: OnboardingNotificationsUseCase = OnboardingNotificationsUseCasePreview()
    val notificationUpdaterUseCase: NotificationUpdaterUseCase = NotificationUpdaterUseCasePreview()
    val getNotificationPermissionStateUseCasePreview = GetNotificationPermissionStateUseCasePreview()
    val getVideoSectionUseCasePreview = GetVideoSectionUseCasePreview()

    /**
     * Each call returns a new instance, so instances built with different flags are separate
     * objects.
     */
    fun applicationState(inError: Boolean): ApplicationStateUseCasePreview {
        return ApplicationStateUseCasePreview(inError)
    }

    fun authenticationUseCase(isLoggedIn: Boolean): AuthentificationUseCasePreview {
        return AuthentificationUseCasePreview(isLoggedIn)
    }

    fun getTabListUseCase(): GetTabListUseCasePreview {
        return GetTabListUseCasePreview()
    }

    fun bookmarkListUseCase(isEmpty: Boolean): BookmarkListUseCasePreview {
        return BookmarkListUseCasePreview(isEmpty)
    }

    /**
     * The PreviewState is handed to the constructor unchanged; what each state produces is decided
     * inside the preview class.
     */
    fun getCommoditiesCurrencyDataUseCase(previewState: PreviewState): GetCommoditiesCurrencyDataUseCasePreview {
        return GetCommoditiesCurrencyDataUseCasePreview(previewState)
    }

    fun getConnectivityUseCase(isConnected: Boolean): GetConnectivityUseCasePreview {
        return GetConnectivityUseCasePreview(isConnected)
    }

    fun getCountryStocksUseCase(previewState: PreviewState): GetCountryStocksUseCasePreview {
        return GetCountryStocksUseCasePreview(previewState)
    }

    fun getFavoriteCitiesWeatherUseCase(previewState: PreviewState): GetFavoriteCitiesWeatherUseCasePreview {
        return GetFavoriteCitiesWeatherUseCasePreview(previewState)
    }

    fun getFavoritesStocksUseCase(
        previewState: PreviewState,
        isEmpty: Boolean
    ): GetFavoritesStocksUseCasePreview {
        return GetFavoritesStocksUseCasePreview(previewState, isEmpty)
    }

    fun getFeedItemsUseCase(
        previewState: PreviewState,
        isEmpty: Boolean
    ): GetFeedCollectionUseCasePreview {
        return GetFeedCollectionUseCasePreview(previewState, isEmpty)
    }

    fun getFeedShowListUseCase(previewState: PreviewState): GetFeedShowListUseCasePreview {
        return GetFeedShowListUseCasePreview(previewState)
    }

    /**
     * The constructor takes isEmpty before previewState, the reverse of this function's
     * parameters, so the arguments are swapped on the way through; keep that order when editing
     * either signature.
     */
    fun getForYouItemUseCasePreview(
        previewState: PreviewState,
        isEmpty: Boolean
    ): GetForYouItemUseCasePreview {
        return GetForYouItemUseCasePreview(isEmpty, previewState)
    }

    /**
     * Returns the header indexes preview even though this function's name refers to symbols.
     */
    fun getMarketHeaderSymbolsUseCase(previewState: PreviewState): GetMarketHeaderIndexesUseCasePreview {
        return GetMarketHeaderIndexesUseCasePreview(previewState)
    }

    /**
     * Declared as the GetOnboardingStepsUseCase interface, so callers cannot reach members
     * specific to the preview class.
     */
    fun getOnboardingStepsUseCase(previewState: PreviewState): GetOnboardingStepsUseCase {
        return GetOnboardingStepsUseCasePreview(previewState)
    }

    fun getSectionsUseCase(previewState: PreviewState): GetSectionsUseCasePreview {
        return GetSectionsUseCasePreview(previewState)
    }

    fun getShowPageContentsUseCase(previewState: PreviewState): GetShowPageContentsUseCasePreview {
        return GetShowPageContentsUseCasePreview(previewState)
    }

    fun getStockGraphDataUseCase(previewState: PreviewState): GetStockGraphDataUseCasePreview {
        return GetStockGraphDataUseCasePreview(previewState)
    }

    fun getStockPriceInfoUseCase(previewState: PreviewState): GetStockPriceInfoUseCasePreview {
        return GetStockPriceInfoUseCasePreview(previewState)
    }

    /**
     * Besides the state, the KWord object is passed as a second constructor argument, which the
     * graph, price and related-video stock previews here do not take.
     */
    fun getStockPropertiesUseCase(previewState: PreviewState): GetStockPropertiesUseCasePreview {
        return GetStockPropertiesUseCasePreview(previewState, KWord)
    }

    fun getStockRelatedVideosUseCase(previewState: PreviewState): GetStockRelatedVideosUseCasePreview {
        return GetStockRelatedVideosUseCasePreview(previewState)
    }

    fun getTsxSectorsUseCase(previewState: PreviewState): GetTsxSectorsUseCasePreview {
        return GetTsxSectorsUseCasePreview(previewState)
    }

    /**
     * Unlike the other state-driven functions, the weather previews also need an I18N instance,
     * passed first; the widget variant below takes the same pair in the same order.
     */
    fun getWeatherUseCase(
        i18N: I18N,
        previewState: PreviewState
    ): GetWeatherUseCasePreview {
        return GetWeatherUseCasePreview(i18N, previewState)
    }

    fun getWeatherWidgetUseCase(
        i18N: I18N,
        previewState: PreviewState
    ): GetWeatherWidgetUseCasePreview {
        return GetWeatherWidgetUseCasePreview(i18N, previewState)
    }

    fun myNewsListUseCasePreview(previewState: PreviewState): MyNewsListUseCasePreview {
        return MyNewsListUseCasePreview(previewState)
    }

    fun onboardingUseCase(previewState: PreviewState): OnboardingStepsUseCase {
        return OnboardingStepsUseCasePreview()
    }

    /**
     * The flag is forwarded as is, so previews can be built for both the enabled and the disabled
     * case.
     */
    fun oneTrustEnabledUseCase(isOneTrustEnabled: Boolean): OneTrustEnabledUseCasePreview {
        return OneTrustEnabledUseCasePreview(isOneTrustEnabled)
    }

    fun searchUseCase(previewState: PreviewState): SearchUseCasePreview {
        return SearchUseCasePreview(previewState)
    }
}
