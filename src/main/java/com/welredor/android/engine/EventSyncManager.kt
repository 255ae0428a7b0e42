/*
 * Runs an event-sync engine from startup to teardown as one Completable. After a one-second delay,
 * three branches run in parallel: alias publishing, event processing, and a one-time gather of the
 * current session, stored query states, events, script, third-party data, lookalike data and
 * segments. The gathered parameters build and initialise a Rhino-backed engine. That engine then
 * drives four parallel Completables: push later data changes into it, republish its query states
 * to a shared subject, persist those states, and reload it when the script changes. When that
 * merge completes, fails or is disposed, the engine is closed.
 */
package com.welredor.android.engine

import arrow.core.Tuple7
import arrow.core.toOption
import com.welredor.android.common.NamedRepositoryAdapter
import com.welredor.android.config.ConfigProvider
import com.welredor.android.engine.model.Event
import com.welredor.android.engine.model.LookalikeData
import com.welredor.android.engine.model.QueryState
import com.welredor.android.errorreporting.ErrorReporter
import com.welredor.android.event.EventFetcher
import com.welredor.android.event.EventProcessor
import com.welredor.android.event.LatestEventTimeRepository
import com.welredor.android.event.SegmentEventProcessor
import com.welredor.android.event.SessionIdProvider
import com.welredor.android.event.UserIdAndSessionId
import com.welredor.android.event.db.EventDao
import com.welredor.android.identify.AliasPublisher
import com.welredor.android.common.Logger
import com.welredor.android.lookalike.LookalikeDataProvider
import com.welredor.android.metrics.Metric
import com.welredor.android.metrics.MetricTracker
import com.welredor.android.network.NetworkConnectivityProvider
import com.welredor.android.rhinoengine.RhinoEventSyncEngine
import com.welredor.android.thirdparty.ThirdPartyDataEventProcessor
import com.welredor.android.thirdparty.ThirdPartyDataProcessor
import com.squareup.moshi.Moshi
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.functions.Function5
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

/**
 * Keeps no engine between calls. Each subscription to run() builds its own engine, while
 * queryStatesSubject and repository are shared across runs and outlive any one engine.
 */
internal class EventSyncManager(
    private val moshi: Moshi,
    private val queryStatesSubject: BehaviorSubject<Pair<String, Map<String, QueryState>>>,
    private val sessionIdProvider: SessionIdProvider,
    private val scriptProvider: ScriptProvider,
    private val configProvider: ConfigProvider,
    private val eventFetcher: EventFetcher,
    private val eventProcessor: EventProcessor,
    private val segmentEventProcessor: SegmentEventProcessor,
    private val lookalikeProvider: LookalikeDataProvider,
    private val thirdPartyDataProcessor: ThirdPartyDataProcessor,
    private val thirdPartyDataEventProcessor: ThirdPartyDataEventProcessor,
    private val eventDao: EventDao,
    private val aliasPublisher: AliasPublisher,
    private val repository: NamedRepositoryAdapter<Pair<String, Map<String, QueryState.EventSyncQueryState>>>,
    private val latestFetchedEventTimeRepository: LatestEventTimeRepository,
    private val networkConnectivityProvider: NetworkConnectivityProvider,
    private val metricTracker: MetricTracker,
    private val errorReporter: ErrorReporter,
    private val logger: Logger,
    private val engineFactory: EngineImplementationFactory
) : EngineManager {

    /**
     * hide() exposes the subject read-only, so subscribers cannot push states into it. Because it
     * is a BehaviorSubject, a new subscriber first receives the latest user-id and query-state
     * pair.
     */
    override val queryStatesObservable = queryStatesSubject.hide()

    /**
     * The whole chain is subscribed on the io scheduler. An error from any inner branch ends run()
     * with that error.
     */
    override fun run(): Completable = Observable.timer(1, TimeUnit.SECONDS)
        .flatMapCompletable {
            // The three sources are merged, so they run concurrently. An error in any one of them
            // cancels the others.
            Observable.merge(
                aliasPublisher.publishAliases().toObservable(),
                Single.timer(1, TimeUnit.SECONDS)
                    .flatMap {
                        // firstOrError takes only the session current at this moment. zip then
                        // waits for one value from each of the five sources and fails if any of
                        // them completes empty.
                        sessionIdProvider.sessionIdObservable().firstOrError()
                            .flatMap { userIdAndSessionId ->
                                Single.zip(
                                    getEventsAndQueryStatesForUser(userIdAndSessionId.userId),
                                    scriptProvider.getScript().firstOrError(),
                                    thirdPartyDataProcessor.thirdPartyDataObservable().firstOrError(),
                                    lookalikeProvider.lookalikeData().firstOrError(),
                                    segmentEventProcessor.segmentStateObservable().firstOrError(),
                                    Function5 { eventsAndQueryStates: Pair<List<Event>, Map<String, QueryState.EventSyncQueryState>>, script: String, tpd: Map<String, List<String>>, lookalikes: LookalikeData, userIdAndSegments: Pair<String, List<Int>> ->
                                        InitializeEngineParams(
                                            userIdAndSessionId,
                                            script,
                                            eventsAndQueryStates.first,
                                            eventsAndQueryStates.second,
                                            tpd,
                                            lookalikes,
                                            userIdAndSegments
                                        )
                                    }
                                )
                            }
                    }
                    .toObservable(),
                Single.timer(1, TimeUnit.SECONDS)
                    .flatMapCompletable { eventProcessor.process() }
                    .toObservable()
            )
                .doOnNext { logger.d("Starting engine") }
                .compose(initializeEngine())
                .doOnNext { logger.d("Engine initialized") }
                .flatMapCompletable { (engine, params) ->
                    Completable.mergeArray(
                        handleDataChange(
                            engine,
                            engine,
                            params.tpd,
                            params.lookalikes,
                            params.userIdAndSegments
                        ),
                        handleQueryStatesChange(engine),
                        serializeQueryStates(engine),
                        handleScriptChanges(engine, engine)
                    ).doFinally { (engine as? RhinoEventSyncEngine)?.close() }
                }
        }
        .subscribeOn(Schedulers.io())

    /**
     * flatMapSingle creates and initialises a fresh engine for each parameter set that arrives.
     * initialise runs inside map, so a failure there fails the Single and so the whole run.
     */
    private fun initializeEngine(): ObservableTransformer<InitializeEngineParams, Pair<EventSyncEngine, InitializeEngineParams>> =
        ObservableTransformer { upstream ->
            upstream.flatMapSingle { params ->
                createEngine().map { engine ->
                    engine.initialise(
                        params.userIdAndSessionId,
                        params.script,
                        params.events,
                        params.queryStates,
                        params.tpd,
                        params.lookalikes,
                        params.userIdAndSegments
                    )
                    // The parameters travel with the engine because handleDataChange needs the
                    // initial data values as its baseline.
                    engine to params
                }
            }
        }

    private fun createEngine(): Single<EventSyncEngine> {
        // fromCallable delays construction until subscription. An exception from the constructor
        // becomes an error of the Single rather than being thrown from createEngine.
        return Single.fromCallable(
            Callable<EventSyncEngine> {
                // This one instance is later passed as state tracker, scheduler and query-state
                // provider. The doFinally in run() casts it back to call close.
                RhinoEventSyncEngine(
                    moshi,
                    engineFactory,
                    errorReporter,
                    logger
                )
            }
        )
    }

    /**
     * Stored query states are reused only when the saved pair belongs to currentUserId. For
     * example, a saved ("u1", states) with current user "u2" fails the filter and takes the
     * new-user path with an empty map.
     */
    private fun getEventsAndQueryStatesForUser(currentUserId: String): Single<Pair<List<Event>, Map<String, QueryState.EventSyncQueryState>>> {
        // toOption turns a null from get() into None, which takes the same branch as a user
        // mismatch.
        return repository.get()
            .toOption()
            .filter { savedState -> savedState.first == currentUserId }
            .fold(
                {
                    // This store runs when the method is called, before the fetch is subscribed.
                    // The previous user's saved states are therefore overwritten even if the fetch
                    // later fails.
                    repository.store(currentUserId to emptyMap())
                    eventFetcher.fetchEventsForNewUser(currentUserId, false)
                        .map { events -> events to emptyMap<String, QueryState.EventSyncQueryState>() }
                },
                { state ->
                    val queryStates = state.second
                    // For a returning user, the freshly fetched events are paired with the query
                    // states that were saved earlier.
                    eventFetcher.fetchEventsForExistingUser(currentUserId, false)
                        .map { events -> events to queryStates }
                }
            )
    }

    /**
     * combineLatest first emits once all three sources have emitted, and again whenever any of
     * them changes. startWith seeds the stream with the values used at initialisation, so
     * distinctUntilChanged drops a first combined emission equal to them, and skip(1) drops the
     * seed itself. For example, with seed (A, L, S), an emission (A, L, S) is dropped and a later
     * (B, L, S) reaches onDataChange on the engine's scheduler.
     */
    private fun handleDataChange(
        engine: EventSyncEngineStateTracker,
        engineScheduler: EngineScheduler,
        tpd: Map<String, List<String>>,
        lookalikes: LookalikeData,
        userIdAndSegments: Pair<String, List<Int>>
    ): Completable =
        Observables.combineLatest(
            thirdPartyDataProcessor.thirdPartyDataObservable(),
            lookalikeProvider.lookalikeData(),
            segmentEventProcessor.segmentStateObservable()
        )
            .startWith(
                Triple(
                    tpd,
                    lookalikes,
                    userIdAndSegments
                )
            )
            .distinctUntilChanged()
            .skip(1)
            .observeOn(engineScheduler.engineScheduler())
            .doOnNext { triple -> engine.onDataChange(triple.first, triple.second, triple.third) }
            .ignoreElements()

    /**
     * Each query-state emission is forwarded to the shared subject on an io thread, so outside
     * observers never run on the engine's scheduler.
     */
    private fun handleQueryStatesChange(engine: EventSyncQueryStateProvider): Completable =
        engine.getQueryStatesObservable()
            .observeOn(Schedulers.io())
            .doOnNext { queryStatesSubject.onNext(it) }
            .ignoreElements()

    /**
     * skip(1) drops the first emission of this new getScript() subscription, leaving only later
     * script emissions to trigger a reload. switchMapSingle cancels the in-flight gather for an
     * older script when a newer one arrives. Unlike startup, this path fetches all events for the
     * user.
     */
    private fun handleScriptChanges(engine: EventSyncEngineStateTracker, engineScheduler: EngineScheduler): Completable =
        scriptProvider.getScript()
            .skip(1)
            .switchMapSingle<Tuple7<String, UserIdAndSessionId, List<Event>, Map<String, List<String>>, LookalikeData, Boolean, Int>> { script ->
                Single.zip(
                    sessionIdProvider.sessionIdObservable().firstOrError().flatMap { userIdAndSessionId ->
                        eventFetcher.fetchAllEvents(userIdAndSessionId.userId).map { events ->
                            userIdAndSessionId to events
                        }
                    },
                    thirdPartyDataProcessor.thirdPartyDataObservable().firstOrError(),
                    lookalikeProvider.lookalikeData().firstOrError(),
                    networkConnectivityProvider.getObservable().map { it.isOnline() }.firstOrError(),
                    configProvider.configuration.map { it.eventsCacheSizeLimit }.firstOrError(),
                    Function5 { sessionIdWithEvents: Pair<UserIdAndSessionId, List<Event>>, tpd: Map<String, List<String>>, lookalikeData: LookalikeData, isOnline: Boolean, sizeLimit: Int ->
                        Tuple7(
                            script,
                            sessionIdWithEvents.first,
                            sessionIdWithEvents.second,
                            tpd,
                            lookalikeData,
                            isOnline,
                            sizeLimit
                        )
                    }
                )
            }
            .observeOn(engineScheduler.engineScheduler())
            .doOnNext { (script, userIdAndSessionId, events, tpd, lookalikes, isOnline, sizeLimit) ->
                metricTracker.trackTime(
                    {
                        // trackTime measures this block and records the measured value through
                        // Metric.scriptSyncProcessingTime.
                        logger.d("onScriptChange")

                        // Reloads the engine with the new script and freshly gathered events and
                        // data. The fetched cache size limit is passed in as well.
                        engine.onScriptChange(
                            script = script,
                            userIdAndSessionId = userIdAndSessionId,
                            events = events,
                            tpd = tpd,
                            lookalikes = lookalikes,
                            sizeLimit = sizeLimit
                        )
                    },
                    { Metric.scriptSyncProcessingTime(it) }
                )
                // The connectivity state gathered for this reload is used only here. It is
                // recorded once per script change.
                metricTracker.trackMetric(Metric.initialisation(isOnline))
                // Memory is sampled after the reload finishes, so it reflects the engine's state
                // with the new script.
                metricTracker.trackMemory()
            }
            .ignoreElements()

    /**
     * This is a separate subscription to getQueryStatesObservable from handleQueryStatesChange.
     * Each pair is persisted with its user id first, so the next run's
     * getEventsAndQueryStatesForUser can match and reuse it.
     */
    private fun serializeQueryStates(engine: EventSyncQueryStateProvider): Completable =
        engine.getQueryStatesObservable()
            .observeOn(Schedulers.io())
            .doOnNext {
                // Each emission replaces the stored pair, so only the latest query states survive.
                repository.store(it)
                // The size is read after the store, so the metric reflects what was just written.
                trackQueryStateSize()
            }
            .ignoreElements()

    private fun trackQueryStateSize() {
        val rawState = repository.getRaw()
        // When no raw value is stored, the size is reported as 0.
        metricTracker.trackMetric(Metric.queryStateSizeTotalInBytes(rawState?.length ?: 0))
    }

    companion object
}
