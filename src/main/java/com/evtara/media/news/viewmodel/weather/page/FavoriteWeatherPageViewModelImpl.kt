/*
 * Builds the favorite weather screen. It injects a FavoriteWeatherViewModel seeded with the
 * route's city index, then feeds that view model's title flow into a top app bar.
 */
package com.evtara.media.news.viewmodel.weather.page

import com.evtara.media.news.viewmodel.appbar.TopAppBarContent
import com.evtara.media.news.viewmodel.appbar.TopAppBarFactory
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRoute
import com.evtara.media.news.viewmodel.weather.favorite.FavoriteWeatherViewModel
import org.koin.core.annotation.Factory
import org.koin.core.annotation.InjectedParam
import org.koin.core.component.inject

@Factory
class FavoriteWeatherPageViewModelImpl(
    topAppBarFactory: TopAppBarFactory,
    @InjectedParam navigationManager: NewsNavigationManager,
    @InjectedParam private val route: NewsNavigationRoute.FavoriteWeatherPage,
) : FavoriteWeatherPageViewModel(route) {
    /**
     * The lazy delegate resolves during construction because topAppBarContent below reads
     * titleContent. This property must stay declared first so the delegate exists by that point.
     */
    override val favoriteWeatherViewModel: FavoriteWeatherViewModel by inject {
        FavoriteWeatherViewModel.parameters(analyticsContext, navigationManager, route.navigationData.weatherCityIndex)
    }

    override val topAppBarContent: TopAppBarContent = topAppBarFactory.titleContentAppBarContent(
        navigationManager,
        analyticsContext,
        favoriteWeatherViewModel.titleContent
    )
}
