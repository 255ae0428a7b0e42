/*
 * Turns a WeatherWidgetViewData into a MyWeatherWidgetContent, passing the same i18N instance and
 * isLoading flag to every LoadingText and LoadingImage. Koin builds the factory with a
 * caller-supplied CoroutineScope (see parameters), which it later hands to the NewsTimeAgo it
 * resolves for the update time. The content's action routes back through navigateToWeatherTab to
 * TabsNavigationUseCase.
 */
package com.evtara.media.news.viewmodel.weather.widget

import com.evtara.media.news.analytics.AnalyticsContext
import com.evtara.media.news.usecase.TabsNavigationUseCase
import com.evtara.media.news.usecase.WeatherWidgetViewData
import com.evtara.media.news.viewmodel.NewsImageResource
import com.evtara.media.news.viewmodel.components.LoadingImage
import com.evtara.media.news.viewmodel.components.LoadingText
import com.evtara.media.news.viewmodel.components.content.NewsTimeAgo
import com.evtara.media.news.viewmodel.navigation.NewsMainTab
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.CoroutineScope
import org.koin.core.annotation.Factory
import org.koin.core.annotation.InjectedParam
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

@Factory
class MyWeatherWidgetFactory(
    private val i18N: I18N,
    private val tabsNavigationUseCase: TabsNavigationUseCase,
    @InjectedParam private val coroutineScope: CoroutineScope,
) : KoinComponent {
    /**
     * Reached only through the action lambda built in buildMyWeatherWidget.
     */
    private fun navigateToWeatherTab(analyticsContext: AnalyticsContext) {
        tabsNavigationUseCase.navigateToTab(NewsMainTab.WEATHER, analyticsContext)
    }

    /**
     * All loading wrappers share viewData.isLoading, so the widget enters or leaves its loading
     * state as a whole. The chevron uses a fixed resource rather than viewData. The action
     * captures analyticsContext at build time, so navigation reports that context.
     */
    fun buildMyWeatherWidget(analyticsContext: AnalyticsContext, viewData: WeatherWidgetViewData) =
        MyWeatherWidgetContent(
            updatedTime = get<NewsTimeAgo> { createNewsTimeAgoParameters(viewData) },
            cityName = LoadingText.create(i18N, viewData.cityName, viewData.isLoading),
            icon = LoadingImage.create(i18N, viewData.icon, viewData.isLoading),
            temperature = LoadingText.create(i18N, viewData.temperature, viewData.isLoading),
            temperatureDegree = LoadingText.create(i18N, viewData.temperatureDegree, viewData.isLoading),
            temperatureUnit = LoadingText.create(i18N, viewData.temperatureUnit, viewData.isLoading),
            temperatureFeelsLikeDetails = LoadingText.create(i18N, viewData.temperatureFeelsLikeDetails, viewData.isLoading),
            temperatureHighDetails = LoadingText.create(i18N, viewData.temperatureHighDetails, viewData.isLoading),
            temperatureLowDetails = LoadingText.create(i18N, viewData.temperatureLowDetails, viewData.isLoading),
            accessibilityInfo = PilotAccessibilityInfo(viewData.accessibilityLabel),
            chevronImage = LoadingImage.create(i18N, NewsImageResource.BIG_RIGHT_CHEVRON_ICON, viewData.isLoading),
            action = { navigateToWeatherTab(analyticsContext) },
        )

    /**
     * Serves as the parameter holder for get<NewsTimeAgo>: the injected scope,
     * viewData.updatedTime and a constant true.
     */
    private fun createNewsTimeAgoParameters(viewData: WeatherWidgetViewData) = NewsTimeAgo.parameters(coroutineScope, viewData.updatedTime, true)

    companion object {
        // Callers pass this holder when resolving the factory, so that Koin can fill the
        // @InjectedParam coroutineScope.
        fun parameters(viewModelScope: CoroutineScope): ParametersHolder = parametersOf(viewModelScope)
    }
}
