/*
 * Dagger module that builds much of the SDK's object graph. Constructor values are exposed as
 * bindings, the nested Bindings class maps implementations to the interfaces other code injects,
 * and provider methods build repositories, subjects, device facts and time sources. Every named
 * repository adapter here comes from one RepositoryAdapterFactory, which is built from the
 * configRepository binding. Each @Named qualifier must match exactly at its injection site, or
 * Dagger cannot resolve the binding.
 */
package com.welredor.android.di

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.compose.runtime.internal.StabilityInferred

import com.welredor.android.common.NamedRepositoryAdapter
import com.welredor.android.common.Repository
import com.welredor.android.common.RepositoryAdapterFactory
import com.welredor.android.common.RepositoryKey
import com.welredor.android.context.ClientContextProvider
import com.welredor.android.context.ClientContextProviderImpl
import com.welredor.android.context.ClientContextRecorder
import com.welredor.android.device.DeviceArchitecture
import com.welredor.android.engine.DeviceIdProvider
import com.welredor.android.engine.DeviceIdProviderImpl
import com.welredor.android.engine.EngineTracker
import com.welredor.android.errorreporting.ErrorReporter
import com.welredor.android.event.EventAggregator
import com.welredor.android.event.EventAggregatorImpl
import com.welredor.android.event.ShouldPublishTransitionEventsProvider
import com.welredor.android.event.ShouldPublishTransitionEventsProviderImpl
import com.welredor.android.metrics.DefaultMetricUpdater
import com.welredor.android.metrics.MetricUpdater
import com.welredor.android.metrics.api.MetricApi
import com.welredor.android.network.NetworkConnectivityProvider
import com.welredor.android.network.NetworkConnectivityProviderImpl
import com.welredor.android.network.NetworkErrorHandler
import com.welredor.android.network.NetworkErrorHandlerImpl
import com.welredor.queryengine.queries.QueryStates
import com.squareup.moshi.Moshi

import dagger.Binds
import dagger.Module
import dagger.Provides

import io.reactivex.subjects.BehaviorSubject

import java.util.Date
import java.util.UUID

import javax.inject.Named
import javax.inject.Singleton

import kotlin.Pair

import retrofit2.Retrofit

/**
 * Because the constructor takes arguments, Dagger cannot create this module itself; the component
 * must be given an instance, and its captured values are what the providers below return.
 */
@Module
@StabilityInferred(parameters = 0)
internal class SdkModule(
    val context: Context,
    private val engineTracker: EngineTracker?,
    private val enableMetricDateTime: Boolean,
    private val workspaceId: String,
) {
    @Module
    @StabilityInferred(parameters = 1)
    abstract class Bindings {
        @Binds
        internal abstract fun bindDeviceIdProvider(impl: DeviceIdProviderImpl): DeviceIdProvider

        @Binds
        @Singleton
        @Named("default")
        internal abstract fun provideNetworkErrorHandler(impl: NetworkErrorHandlerImpl): NetworkErrorHandler

        @Binds
        internal abstract fun provideClientContextProvider(impl: ClientContextProviderImpl): ClientContextProvider

        /**
         * One implementation class backs both ClientContextProvider and ClientContextRecorder;
         * neither binding is scoped, so both interfaces share one object only if
         * ClientContextProviderImpl has its own scope.
         */
        @Binds
        internal abstract fun provideClientContextRecorder(impl: ClientContextProviderImpl): ClientContextRecorder

        @Binds
        @Singleton
        internal abstract fun provideNetworkConnectivityProvider(impl: NetworkConnectivityProviderImpl): NetworkConnectivityProvider

        @Binds
        internal abstract fun provideMetricUpdater(impl: DefaultMetricUpdater): MetricUpdater

        @Binds
        internal abstract fun provideShouldPublishTransitionEventsProviderImpl(impl: ShouldPublishTransitionEventsProviderImpl): ShouldPublishTransitionEventsProvider

        @Binds
        @Singleton
        internal abstract fun provideEventAggregator(impl: EventAggregatorImpl): EventAggregator
    }

    @Provides
    @Singleton
    fun providesContext(): Context = context

    @Provides
    @Singleton
    fun providesEngineTracker() = engineTracker

    @Provides
    @Singleton
    @Named("enableMetricDateTime")
    fun providesEnableMetricDateTime() = enableMetricDateTime

    @Provides
    @Singleton
    @Named("workspaceId")
    internal fun provideWorkspaceId() = workspaceId

    /**
     * Single shared factory that each adapter provider in this module receives through the
     * repositoryAdapterFactory qualifier.
     */
    @Provides
    @Singleton
    @Named("repositoryAdapterFactory")
    internal fun provideRepositoryFactory(
        @Named("configRepository") repository: Repository,
        moshi: Moshi,
        errorReporter: ErrorReporter,
    ): RepositoryAdapterFactory = RepositoryAdapterFactory(repository, moshi, errorReporter)

    /**
     * Each RepositoryKey entry yields its own adapter from the shared factory, typed by the value
     * it stores, here a String.
     */
    @Provides
    @Singleton
    @Named("deviceIdRepository")
    internal fun provideDeviceIdRepository(
        @Named("repositoryAdapterFactory") factory: RepositoryAdapterFactory,
    ): NamedRepositoryAdapter<String> = RepositoryKey.DeviceId.repository(factory)

    @Provides
    @Singleton
    @Named("externalStateRepository")
    internal fun provideExternalStateRepositoryRepository(
        @Named("repositoryAdapterFactory") factory: RepositoryAdapterFactory,
    ): NamedRepositoryAdapter<Pair<String, String>> = RepositoryKey.ExternalQueryStates.repository(factory)

    /**
     * Shared subject that replays its latest value to each new subscriber; until something
     * publishes, subscribers immediately get 1_000.
     */
    @Provides
    @Singleton
    @Named("jitterTimeEnd")
    internal fun provideJitterSubject(): BehaviorSubject<Long> = BehaviorSubject.createDefault(1_000L)

    @Provides
    @Singleton
    @Named("manufacturer")
    fun provideManufacturer() = Build.MANUFACTURER

    @Provides
    @Singleton
    internal fun provideMetricApi(
        @Named("default") apiRetrofit: Retrofit,
    ): MetricApi = apiRetrofit.create(MetricApi::class.java)

    @Provides
    @Singleton
    @Named("packageName")
    fun providePackageName(): String = context.packageName

    /**
     * Starts empty, unlike the jitter subject: subscribers get nothing until the first pair is
     * pushed, then the latest pair on subscribe.
     */
    @Provides
    @Singleton
    fun provideQueryStatesSubject(): BehaviorSubject<Pair<String, QueryStates>> = BehaviorSubject.create()

    @Provides
    @Singleton
    @Named("userIdRepository")
    internal fun provideUserIdRepository(
        @Named("repositoryAdapterFactory") factory: RepositoryAdapterFactory,
    ): NamedRepositoryAdapter<String> = RepositoryKey.UserId.repository(factory)

    /**
     * Unscoped and returned as a function, so each call gives a fresh random UUID rather than one
     * value fixed at graph creation.
     */
    @Provides
    @Named("uuid")
    fun provideUuid(): () -> String = { UUID.randomUUID().toString() }

    @Provides
    @Singleton
    @Named("sdkVersion")
    fun provideSdkVersion(): String = "1.10.0"

    /**
     * Supplies the Android OS release string under the buildType qualifier.
     */
    @Provides
    @Singleton
    @Named("buildType")
    fun provideBuildType() = Build.VERSION.RELEASE

    @Provides
    @Singleton
    @Named("deviceArchitecture")
    fun provideDeviceArchitecture(): DeviceArchitecture {
        // SUPPORTED_ABIS is read in preference order; if reading it throws, the single CPU_ABI is
        // used, and an empty array or null value becomes "unknown".
        val abi = try { Build.SUPPORTED_ABIS } catch (e: Exception) { arrayOf(Build.CPU_ABI ?: "unknown") }.firstOrNull() ?: "unknown"

        // Order matters: "arm64-v8a" also starts with "arm" and "x86_64" with "x86", so the longer
        // prefixes come first; "armeabi-v7a" gives ARM32, and an unmatched "unknown" gives
        // UNKNOWN("unknown").
        return when {
            abi.startsWith("arm64") -> DeviceArchitecture.ARM64
            abi.startsWith("arm") -> DeviceArchitecture.ARM32
            abi.startsWith("x86_64") -> DeviceArchitecture.X86_64
            abi.startsWith("x86") -> DeviceArchitecture.X86_32
            else -> DeviceArchitecture.UNKNOWN(abi)
        }
    }

    /**
     * Returns the version name of the sdk consumer's app (if it is set).
     */
    @Provides
    @Singleton
    @Named("appVersionName")
    internal fun provideAppVersionName(
        @Named("packageName") appId: String,
    ): String? = try {
        // versionName can itself be null, and a missing package also yields null; any other
        // exception propagates.
        context.packageManager.getPackageInfo(appId, 0).versionName
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }

    /**
     * Unscoped function providers let callers read the clock when they use it, not when they are
     * injected.
     */
    @Provides
    internal fun provideCurrentTimeFunc(): () -> Long = System::currentTimeMillis

    /**
     * Each invocation builds a new Date holding the current time.
     */
    @Provides
    internal fun provideDate(): () -> Date = { Date() }
}
