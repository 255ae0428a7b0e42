/*
 * Concrete weather tab view model. Koin builds it with use cases, I18N and two navigation managers
 * passed as parameters. The use cases and I18N only fill the base class's abstract properties. Its
 * work runs through a favorite weather child view model: the child is refreshed each time the tab
 * appears, reset to its first entry on a weather tab reset, and its title feeds the top app bar.
 */
package com.evtara.media.news.viewmodel.weather.tab

import com.evtara.media.news.usecase.GetInAppRatingUseCase
import com.evtara.media.news.usecase.GetInterstitialUseCase
import com.evtara.media.news.usecase.InterstitialAdsStateUseCase
import com.evtara.media.news.usecase.PromptInAppRatingUseCase
import com.evtara.media.news.viewmodel.appbar.TopAppBarFactory
import com.evtara.media.news.viewmodel.main.tabbar.TabBarNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsMainTab
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.news.viewmodel.weather.favorite.FavoriteWeatherViewModel
import com.dralanor.pilot.viewmodel.viewModelScope
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import org.koin.core.annotation.Factory
import org.koin.core.annotation.InjectedParam
import org.koin.core.component.inject

@Factory
class WeatherTabViewModelImpl(
    topAppBarFactory: TopAppBarFactory,
    getInAppRatingUseCase: GetInAppRatingUseCase,
    promptInAppRatingUseCase: PromptInAppRatingUseCase,
    getInterstitialUseCase: GetInterstitialUseCase,
    interstitialAdsStateUseCase: InterstitialAdsStateUseCase,
    i18N: I18N,
    @InjectedParam navigationManager: NewsNavigationManager,
    @InjectedParam tabBarNavigationManager: TabBarNavigationManager,
) : WeatherTabViewModel(tabBarNavigationManager) {
    override val navigationManager = navigationManager

    /**
     * The lazy `inject` delegate still resolves during construction, because `topAppBarContent`
     * below reads `titleContent`. The base class supplies `analyticsContext` before this runs.
     */
    override val favoriteWeatherViewModel: FavoriteWeatherViewModel by inject {
        FavoriteWeatherViewModel.parameters(analyticsContext, navigationManager)
    }

    override val getInAppRatingUseCase: GetInAppRatingUseCase = getInAppRatingUseCase
    override val promptInAppRatingUseCase: PromptInAppRatingUseCase = promptInAppRatingUseCase
    override val getInterstitialUseCase: GetInterstitialUseCase = getInterstitialUseCase
    override val interstitialAdsStateUseCase: InterstitialAdsStateUseCase = interstitialAdsStateUseCase
    override val i18N: I18N = i18N

    override fun onAppear(coroutineScope: CoroutineScope) {
        super.onAppear(coroutineScope)
        // The refresh runs in `viewModelScope`, not in the `coroutineScope` argument, so it is
        // tied to the view model's lifetime.
        viewModelScope.launch {
            favoriteWeatherViewModel.refresh()
        }
    }

    init {
        viewModelScope.launch {
            // Reset events for other tabs are filtered out. Collection lasts until
            // `viewModelScope` is cancelled.
            tabBarNavigationManager.selectedTabReset
                .filter { it == NewsMainTab.WEATHER }
                .collect {
                    // A weather tab reset moves the selection back to the first favorite, index 0.
                    favoriteWeatherViewModel.setSelectedWeatherIndex(0)
                }
        }
    }

    /**
     * The app bar title follows the child's `titleContent`, so it changes with the selected
     * favorite weather.
     */
    override val topAppBarContent =
        topAppBarFactory.mainAppBarContent(
            navigationManager = navigationManager,
            analyticsContext = analyticsContext,
            titleContent = favoriteWeatherViewModel.titleContent
        )
}
