/*
 * Dagger module that wires the state-sync engine. It provides repository adapters from the shared
 * repositoryAdapterFactory, the event streams the engine reads, its schedulers and the script
 * fetch function. It also builds wrapped variants of the default network error handler and the
 * script repository. The nested Bindings class maps the engine, manager, script provider,
 * processors and handlers to their interfaces as singletons.
 */
package com.welredor.android.di

import androidx.compose.runtime.internal.StabilityInferred

import com.welredor.android.common.NamedRepositoryAdapter
import com.welredor.android.common.RepositoryAdapterFactory
import com.welredor.android.common.RepositoryKey
import com.welredor.android.engine.EngineManager
import com.welredor.android.engine.ScriptProvider
import com.welredor.android.engine.ScriptProviderImpl
import com.welredor.android.engine.StateSyncEngine
import com.welredor.android.engine.StateSyncManager
import com.welredor.android.engine.api.ScriptApi
import com.welredor.android.engine.model.LookalikeData
import com.welredor.android.event.EventAggregator
import com.welredor.android.event.EventProcessor
import com.welredor.android.event.ProcessedEventHandler
import com.welredor.android.event.ProcessedEventHandlerImpl
import com.welredor.android.event.SegmentEventProcessor
import com.welredor.android.event.SegmentEventProcessorImpl
import com.welredor.android.event.db.model.EventEntity
import com.welredor.android.lookalike.LookalikeDataProvider
import com.welredor.android.lookalike.LookalikeDataProviderImpl
import com.welredor.android.network.NetworkErrorHandler
import com.welredor.android.rhinoengine.NativeStateSyncEngine
import com.welredor.queryengine.queries.QueryStates

import dagger.Binds
import dagger.Module
import dagger.Provides

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.Executors

import javax.inject.Named
import javax.inject.Singleton

import kotlin.Pair

/**
 * Declared as an object, so no module instance has to be passed to the component.
 */
@Module
@StabilityInferred(parameters = 1)
internal object StateSyncManagerModule {
    @Provides
    @Singleton
    @Named("stateSyncScriptRepository")
    internal fun provideStateSyncScriptRepository(
        @Named("repositoryAdapterFactory") factory: RepositoryAdapterFactory,
    ): NamedRepositoryAdapter<String> = RepositoryKey.StateSyncScript.repository(factory)

    /**
     * Uses RxJava's shared io pool, so segment event work may run on several threads at once,
     * unlike the engine scheduler.
     */
    @Provides
    @Singleton
    @Named("segmentEventScheduler")
    internal fun provideSegmentEventScheduler(): Scheduler = Schedulers.io()

    /**
     * Being Singleton, every consumer of eventSource gets the same Observable the aggregator
     * returns.
     */
    @Provides
    @Singleton
    @Named("eventSource")
    internal fun provideEventSource(
        eventAggregator: EventAggregator,
    ): Observable<List<EventEntity>> = eventAggregator.getEvents()

    @Provides
    @Singleton
    @Named("internalQueryStatesRepository")
    internal fun provideInternalQueryStatesRepository(
        @Named("repositoryAdapterFactory") factory: RepositoryAdapterFactory,
    ): NamedRepositoryAdapter<Pair<String, QueryStates>> = RepositoryKey.InternalQueryStates.repository(factory)

    @Provides
    @Singleton
    @Named("lookalikeDataRepository")
    internal fun provideLookalikeDataRepository(
        @Named("repositoryAdapterFactory") factory: RepositoryAdapterFactory,
    ): NamedRepositoryAdapter<LookalikeData> = RepositoryKey.LookalikeData.repository(factory)

    @Provides
    @Singleton
    @Named("processedEvents")
    internal fun provideProcessedEvents(eventProcessor: EventProcessor): Observable<List<EventEntity>> =
        eventProcessor.getProcessedEvents()

    @Provides
    @Singleton
    @Named("engineScheduler")
    internal fun provideEngineScheduler(): Scheduler {
        // One thread named Engine runs everything scheduled here, one task at a time in submission
        // order. 64 * 1024 requests a 65,536-byte stack, which the JVM may treat only as a hint,
        // and the null group puts the thread in the creating thread's group.
        val executor = Executors.newSingleThreadExecutor { r ->
            val threadGroup: ThreadGroup? = null
            Thread(threadGroup, r, "Engine", 64 * 1024)
        }

        // Singleton scope keeps one executor per component; another instance of this binding would
        // start a second engine thread.
        return Schedulers.from(executor)
    }

    /**
     * The method reference captures this ScriptApi; each call with a String returns a new Single
     * from getNativeStateSyncJson.
     */
    @Provides
    @Singleton
    internal fun provideEndpoint(
        api: ScriptApi,
    ): (String) -> Single<String> = api::getNativeStateSyncJson

    /**
     * Consumers of lazyNetworkErrorHandler get the wrapper, while the default qualifier still
     * resolves to the unwrapped handler.
     */
    @Provides
    @Singleton
    @Named("lazyNetworkErrorHandler")
    internal fun provideLazyNetworkErrorHandler(
        @Named("default") networkErrorHandler: NetworkErrorHandler,
    ): NetworkErrorHandler = LazyNetworkErrorHandler(networkErrorHandler)

    /**
     * The wrapper receives the stateSyncScript adapter, which also stays injectable on its own.
     */
    @Provides
    @Singleton
    @Named("lazySyncScriptRepository")
    internal fun provideLazyRepository(
        @Named("stateSyncScriptRepository") repository: NamedRepositoryAdapter<String>,
    ): NamedRepositoryAdapter<String> = LazyRepository(repository)

    @Module
    @StabilityInferred(parameters = 1)
    abstract class Bindings {
        @Binds
        @Singleton
        internal abstract fun bindStateSyncEngine(impl: NativeStateSyncEngine): StateSyncEngine

        // Code depending on EngineManager receives StateSyncManager as one shared instance.
        @Binds
        @Singleton
        internal abstract fun bindStateSyncManager(impl: StateSyncManager): EngineManager

        // Injection sites must ask for @Named("default") ScriptProvider.
        @Binds
        @Singleton
        @Named("default")
        internal abstract fun bindScriptProvider(impl: ScriptProviderImpl): ScriptProvider

        @Binds
        @Singleton
        internal abstract fun bindSegmentEventProcessor(impl: SegmentEventProcessorImpl): SegmentEventProcessor

        @Binds
        @Singleton
        internal abstract fun bindLookalikeDataProvider(impl: LookalikeDataProviderImpl): LookalikeDataProvider

        @Binds
        @Singleton
        internal abstract fun bindProcessedEventHandler(impl: ProcessedEventHandlerImpl): ProcessedEventHandler
    }
}
