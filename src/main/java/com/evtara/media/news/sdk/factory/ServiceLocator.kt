/*
 * Declares the single point from which the SDK gets its shared services, use cases, repositories
 * and factories. Every entry is a read-only property, so consumers read each dependency but cannot
 * replace it through this interface. Consumers also never construct these objects themselves.
 */
package com.evtara.media.news.sdk.factory

import com.evtara.media.news.sdk.brand.BrandConfig
import com.evtara.media.news.sdk.deeplink.DeeplinkManager
import com.evtara.media.news.sdk.factories.ViewModelFactory
import com.evtara.media.news.sdk.repository.EnvironmentRepository
import com.evtara.media.news.sdk.repository.NewsNetworkInformationRepository
import com.evtara.media.news.sdk.service.AnalyticsService
import com.evtara.media.news.sdk.service.AppRatingRepository
import com.evtara.media.news.sdk.service.ConnectivityService
import com.evtara.media.news.sdk.service.MParticleAnalyticsService
import com.evtara.media.news.sdk.usecase.AnalyticsUseCase
import com.evtara.media.news.sdk.usecase.CapiConfigurationUseCase
import com.evtara.media.news.sdk.usecase.CategoryUseCase
import com.evtara.media.news.sdk.usecase.ConfigurationUseCase
import com.evtara.media.news.sdk.usecase.NewsFeedUseCase
import com.evtara.media.news.sdk.usecase.ShowUseCase
import com.evtara.media.news.sdk.usecase.StorageUseCase
import com.evtara.media.news.sdk.usecase.TapadUseCase
import com.evtara.media.news.sdk.usecase.TopicalCardUseCase
import com.evtara.media.news.sdk.usecase.TrendingUseCase
import com.evtara.media.news.sdk.usecase.VideoPlayerUseCase
import com.evtara.media.news.sdk.usecase.WeatherUseCase
import com.evtara.media.smartid.SmartIdCache
import com.evtara.media.um.servicelocator.UmServiceLocator
import com.evtara.media.um.usecase.UmAuthenticationUseCase
import com.dralanor.trikot.http.connectivity.ConnectivityState
import org.reactivestreams.Publisher

interface ServiceLocator {
    val umServiceLocator: UmServiceLocator
    val smartIdCache: SmartIdCache
    val connectivityService: ConnectivityService
    /**
     * Publishes connectivity state as a reactive stream, alongside the connectivity service
     * property above.
     */
    val connectivityStatePublisher: Publisher<ConnectivityState>
    /**
     * Supplies controllers, such as the splash controller, separately from the view model factory
     * below.
     */
    val viewModelControllerFactory: ViewModelControllerFactory
    /**
     * When this factory is backed by ViewModelFactoryImpl, each call returns a new view model, so
     * holders should keep the instance they receive.
     */
    val viewModelFactory: ViewModelFactory
    val storageUseCase: StorageUseCase
    val authenticationUseCase: UmAuthenticationUseCase
    val appRatingRepository: AppRatingRepository
    val brandConfig: BrandConfig
    val deeplinkManager: DeeplinkManager
    val analyticsService: AnalyticsService
    /**
     * Kept separate from the general analytics service above; the two properties have distinct
     * types.
     */
    val mParticleAnalyticsService: MParticleAnalyticsService
    val configurationUseCase: ConfigurationUseCase
    val newsFeedUseCase: NewsFeedUseCase
    val tapadUseCase: TapadUseCase
    val topicalCardUseCase: TopicalCardUseCase
    val environmentRepository: EnvironmentRepository
    val videoPlayerUseCase: VideoPlayerUseCase
    val categoryUseCase: CategoryUseCase
    val networkInformationRepository: NewsNetworkInformationRepository
    val weatherUseCase: WeatherUseCase
    val showUseCase: ShowUseCase
    val trendingUseCase: TrendingUseCase
    val analyticsUseCase: AnalyticsUseCase
    val capiConfigurationUseCase: CapiConfigurationUseCase
}
