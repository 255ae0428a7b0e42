package com.evtara.media.news.sdk.bootstrap

import com.evtara.media.news.sdk.brand.BrandConfig
import com.evtara.media.news.sdk.environment.EnvironmentId
import com.evtara.media.news.sdk.provider.MParticleProvider
import com.evtara.media.news.sdk.repository.EnvironmentRepository
import com.evtara.media.news.sdk.service.AppRatingRepository
import com.evtara.media.news.sdk.service.FirebaseRemoteConfig
import com.evtara.media.news.sdk.usecase.CommonAnalyticsProvider
import com.dralanor.trikot.http.HttpRequestFactory
import com.dralanor.trikot.http.connectivity.ConnectivityState
import com.dralanor.trikot.kword.streams.MultiLanguageI18N
import com.russhwolf.settings.ObservableSettings

import okio.FileSystem

import org.reactivestreams.Publisher

interface Bootstrap {
    val brandConfig: BrandConfig
    val environmentId: EnvironmentId
    /**
     * Each call to Bootstrapper.createServiceLocator invokes this again. A second locator
     * therefore gets whatever new settings object this returns.
     */
    fun createSettings(): ObservableSettings
    /**
     * Bootstrapper does not call this directly. It wraps the call in a lambda, so device info is
     * produced only when the locator invokes that lambda.
     */
    fun createDeviceInfo(): DeviceInfo
    val multiLanguageI18N: MultiLanguageI18N
    val fileSystem: FileSystem
    fun provideAnalyticsProvider(): CommonAnalyticsProvider
    val environmentRepository: EnvironmentRepository
    fun createCellularRequestFactoryAdapter(): HttpRequestFactory
    val firebaseRemoteConfig: FirebaseRemoteConfig
    val connectivityStatePublisher: Publisher<ConnectivityState>
    val mParticleProvider: MParticleProvider
    val appRatingRepository: AppRatingRepository
}
