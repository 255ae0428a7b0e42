/*
 * Provides the app's service layer as singletons by pairing Dagger-injected collaborators with use
 * cases and repositories pulled from NewsApp.instance.serviceLocator. These locator lookups run
 * when a provider first executes, so NewsApp.instance and its service locator must already exist
 * before any of these services is requested. The connectivity service is not constructed here,
 * because the locator's existing instance is handed to Dagger.
 */
package ca.zenvazo.news.di.modules.app

import ca.zenvazo.news.NewsApp
import ca.zenvazo.news.domain.storage.SessionStorage
import ca.zenvazo.news.service.CategoryService
import ca.zenvazo.news.service.NewsFeedService
import ca.zenvazo.news.service.ShowService
import ca.zenvazo.news.service.WeatherCityService
import ca.zenvazo.news.service.impl.CategoryServiceImpl
import ca.zenvazo.news.service.impl.NewsFeedServiceImpl
import ca.zenvazo.news.service.impl.ShowServiceImpl
import ca.zenvazo.news.service.impl.WeatherCityServiceImpl
import ca.zenvazo.news.view.presentation.model.mapper.ModelConverter
import com.evtara.media.news.sdk.service.ConnectivityService
import com.evtara.media.news.sdk.usecase.OpenedContentUseCase
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class ServiceModule {

    @Provides
    @Singleton
    fun providesCategoryService(sessionStorage: SessionStorage): CategoryService {
        // Combines the locator's category use case and environment repository with the injected
        // session storage.
        return CategoryServiceImpl(
            NewsApp.instance.serviceLocator.categoryUseCase,
            sessionStorage,
            NewsApp.instance.serviceLocator.environmentRepository
        )
    }

    @Provides
    @Singleton
    fun providesShowService(
        modelConverter: ModelConverter,
        openedContentUseCase: OpenedContentUseCase
    ): ShowService =
        ShowServiceImpl(
            NewsApp.instance.serviceLocator.showUseCase,
            modelConverter,
            openedContentUseCase
        )

    @Provides
    @Singleton
    fun providesWeatherCityService(): WeatherCityService = WeatherCityServiceImpl()

    @Provides
    @Singleton
    fun providesNewsFeedService(
        modelConverter: ModelConverter,
        openedContentUseCase: OpenedContentUseCase
    ): NewsFeedService = NewsFeedServiceImpl(
        NewsApp.instance.serviceLocator.newsFeedUseCase,
        NewsApp.instance.serviceLocator.trendingUseCase,
        modelConverter,
        openedContentUseCase
    )

    @Provides
    @Singleton
    fun providesConnectivityService(): ConnectivityService =
        NewsApp.instance.serviceLocator.connectivityService

}
