/*
 * Starts a rules engine once user identity is settled, feeds it stored state, events and side
 * data, and keeps it running until any of its jobs ends. run first waits briefly for aliases, then
 * creates an engine and loads it through initializeEngine, then starts concurrent jobs that relay
 * query states, persist them, react to script and data changes and process events. Query states
 * are stored under one repository key as a pair of user id and states, and that pair is reused
 * only for the same user. The engine is used on its own scheduler, while persistence and relaying
 * run on the io scheduler.
 */
package com.welredor.android.engine

import arrow.core.Tuple4
import arrow.core.Tuple7
import arrow.core.Tuple9
import arrow.core.None
import arrow.core.Some
import arrow.core.getOrElse
import arrow.core.toOption
import com.welredor.android.common.RepositoryAdapter
import com.welredor.android.common.printDeveloperMessageOnError
import com.welredor.android.common.printDeveloperMessageOnSuccess
import com.welredor.android.config.ConfigProvider
import com.welredor.android.engine.model.QueryState
import com.welredor.android.engine.model.segments
import com.welredor.android.errorreporting.ErrorReporter
import com.welredor.android.event.EventFetcher
import com.welredor.android.event.EventProcessor
import com.welredor.android.event.LatestEventTimeRepository
import com.welredor.android.event.SegmentEventProcessor
import com.welredor.android.event.SessionIdProvider
import com.welredor.android.event.db.EventDao
import com.welredor.android.event.db.model.mapToEvent
import com.welredor.android.identify.DefaultAliasProvider
import com.welredor.android.identify.db.AliasDao
import com.welredor.android.identify.db.model.AliasInfo
import com.welredor.android.identity.AliasProvider
import com.welredor.android.lookalike.LookalikeDataProvider
import com.welredor.android.lookalike.api.model.LookalikeData
import com.welredor.android.metrics.Metric
import com.welredor.android.metrics.MetricTracker
import com.welredor.android.network.NetworkConnectivityProvider
import com.welredor.android.thirdparty.ThirdPartyDataEventProcessor
import com.welredor.android.thirdparty.ThirdPartyDataProcessor
import com.squareup.moshi.Moshi
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.Singles
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

/**
 * Coordinates one engine's lifetime; queryStatesSubject holds the latest query states for readers
 * and is fed only by handleQueryStatesChange.
 */
@Suppress("TooManyFunctions")
internal class EngineStateManager(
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
    private val aliasDao: AliasDao,
    private val aliasProviders: List<AliasProvider>,
    private val defaultAliasProvider: DefaultAliasProvider,
    private val repository: RepositoryAdapter<Pair<String, Map<String, QueryState>>>,
    private val latestFetchedEventTimeRepository: LatestEventTimeRepository,
    private val networkConnectivityProvider: NetworkConnectivityProvider,
    private val metricTracker: MetricTracker,
    private val errorReporter: ErrorReporter,
    private val logger: com.welredor.android.common.Logger,
    private val engineTracker: EngineTracker?
) : QueryStateProvider {

    /**
     * hide() lets subscribers see the subject's values without being able to cast it back and push
     * values of their own.
     */
    override val queryStatesObservable: Observable<Pair<String, Map<String, QueryState>>> = queryStatesSubject.hide()

    /**
     * Completes only when the engine's job set finishes. An error in initialisation or in any job
     * fails the returned Completable. The deferred block reads the repository at subscription
     * time, after initializeEngine has stored data for the current user. doFinally closes the
     * engine on completion, error or disposal.
     */
    fun run(): Completable {
        return waitForIdentify()
            .andThen(
                Observable.merge(createEngine().toObservable(), thirdPartyDataProcessor.process().toObservable())
                    .doOnNext { logger.v { "Created engine..." } }
                    .compose(initializeEngine())
                    .doOnNext { logger.v { "Initialized engine..." } }
                    .flatMapCompletable { (engine, tpd, lookalikeData, userState) ->
                        Completable.defer {
                            // All jobs run at once, and the first error cancels the rest. The same
                            // engine is passed in each of its roles: query state provider, state
                            // tracker and scheduler. When nothing is stored, the third-party job
                            // gets an empty user id and an empty segment list.
                            Completable.mergeArray(
                                handleQueryStatesChange(engine),
                                handleScriptChanges(engine, engine),
                                serializeQueryStates(engine),
                                eventFetcher.monitor(engine, engine),
                                eventProcessor.process(engine, engine, engine),
                                segmentEventProcessor.process(engine),
                                thirdPartyDataEventProcessor.process(
                                    repository.get(queryStatesKey).toOption().map { (id, value) -> id to value.segments() }.getOrElse { "" to emptyList() },
                                    engine
                                ),
                                handleDataChange(engine, engine, tpd, lookalikeData, userState)
                            )
                        }.doFinally { engine.close() }
                    }
            )
    }

    /**
     * For each configured provider there must be at least one stored alias with its tag. With no
     * configured providers this is true.
     */
    private fun allProvidersAreRegistered(aliases: List<AliasInfo>): Boolean {
        return aliasProviders.all { provider -> aliases.any { it.tag == provider.tag } }
    }

    private fun defaultAliasProviderRegistered(aliases: List<AliasInfo>): Boolean {
        // Only a default provider that currently has an identity needs a stored alias. Otherwise
        // the check passes.
        return if (defaultAliasProvider.hasIdentity()) aliases.any { it.tag == defaultAliasProvider.tag } else true
    }

    // Waits until every alias provider is stored and no alias is left unsent, giving up after five seconds
    private fun waitForIdentify(): Completable {
        // The five-second timeout covers both phases together. onErrorComplete turns a timeout or
        // any DAO error into completion, so startup goes ahead without identity rather than
        // failing. The unsent-alias query is deferred so it is built only after the first phase
        // finishes.
        return aliasDao.aliases()
            .filter { aliases -> allProvidersAreRegistered(aliases) && defaultAliasProviderRegistered(aliases) }
            .firstOrError()
            .ignoreElement()
            .andThen(
                Completable.defer {
                    aliasDao.unsentAliases()
                        .filter { unsentAliases -> unsentAliases.isEmpty() }
                        .firstOrError()
                        .ignoreElement()
                }
            )
            .timeout(5000, TimeUnit.MILLISECONDS)
            .onErrorComplete()
    }

    /**
     * fromCallable builds the engine when subscribed, not when called, and turns a thrown
     * exception into an error signal. The inner call goes to the four-argument createEngine, not
     * to this method.
     */
    private fun createEngine(): Single<Engine> = Single.fromCallable {
        createEngine(moshi, errorReporter, logger, engineTracker)
    }

    /**
     * For each engine it takes the first session, then gathers the script, saved state with
     * events, third-party data, lookalike data, connectivity and cache limit. The results are
     * zipped, applied to the engine on its scheduler, and the events are persisted. It emits the
     * engine with the third-party data, lookalike data and segment pair (the Tuple9 fields e, f,
     * g), which handleDataChange uses as its baseline.
     */
    private fun initializeEngine(): ObservableTransformer<Engine, Tuple4<Engine, Map<String, List<String>>, LookalikeData, Pair<String, Set<String>>>> {
        return ObservableTransformer { stream ->
            stream.flatMapSingle { engine ->
                sessionIdProvider.sessionIdObservable()
                    .firstOrError()
                    .flatMap { userIdAndSessionId ->
                        val script = scriptProvider.script
                            .firstOrError()
                            .printDeveloperMessageOnError(logger, "fetching script")
                            .printDeveloperMessageOnSuccess(logger) { "Fetched segment information" }

                        // Deserialize the state
                        val stateAndEvents = getEventsAndQueryStatesForUser(userIdAndSessionId.userId)
                            .doOnSuccess { (segmentState, events) ->
                                segmentEventProcessor.initialiseWithUser(userIdAndSessionId.userId, segmentState)
                                // Cached events are replayed before unprocessed ones, so segment
                                // state reflects all known events before it is read below.
                                segmentEventProcessor.processEvents(userIdAndSessionId.userId, (events.cached + events.unprocessed).asSequence())
                            }
                            .flatMap { events ->
                                segmentEventProcessor.segmentStateObservable()
                                    .firstOrError()
                                    .map { (u, segmentState) ->
                                        Triple(
                                            events.first,
                                            events.second,
                                            u to segmentState
                                        )
                                    }
                            }

                        // Only the current value is taken here. Later changes reach the engine
                        // through handleDataChange.
                        val tpd = thirdPartyDataProcessor.thirdPartyDataObservable()
                            .firstOrError()

                        val lookalikeData = lookalikeProvider.lookalikeData()
                            .firstOrError()

                        // zip waits until all six sources have produced a value. Any error fails
                        // initialisation for this engine.
                        Singles.zip(
                            script,
                            stateAndEvents,
                            tpd,
                            lookalikeData,
                            networkConnectivityProvider.observable.firstOrError().map { it != NetworkConnectivityProvider.Status.NOT_CONNECTED },
                            configProvider.configuration.firstOrError().map { it.eventsCacheSizeLimit }
                        ) { s, (queryState, events, segments), thirdPartyData, ld, isOnline, cacheSize ->
                            Tuple9(
                                s,
                                userIdAndSessionId,
                                queryState,
                                events,
                                thirdPartyData,
                                ld,
                                segments,
                                isOnline,
                                cacheSize
                            )
                        }
                            .observeOn(engine.engineScheduler())
                            .doOnSuccess { (script, session, queryStates, events, tpd, lookalikeData, segments, isOnline, maxCached) ->
                                metricTracker.trackTime(
                                    {
                                        // Wrapping updateScript in trackTime records how long the
                                        // engine load took as an initialisation-time metric.
                                        engine.updateScript(
                                            session.userId,
                                            session.sessionId,
                                            script,
                                            queryStates,
                                            events.cached.map { it.mapToEvent() },
                                            events.unprocessed.map { it.mapToEvent() },
                                            tpd,
                                            segments.second, lookalikeData, maxCached
                                        )
                                    },
                                    { Metric.initialisationTime(it) }
                                )
                                metricTracker.trackMemory()
                                metricTracker.trackMetric(Metric.initialisation(isOnline))
                                trackQueryStateSize()

                                // Cached events are written back only when the fetch result asks
                                // for it. Unprocessed events are always written. maxCached is
                                // passed as the limit on each insert.
                                if (events.persistCachedEvents) {
                                    eventDao.insertEvents(maxCached, *events.cached.toTypedArray())
                                }
                                eventDao.insertEvents(maxCached, *events.unprocessed.toTypedArray())

                                // Stores the fetch position per user so later fetches can start
                                // from it.
                                latestFetchedEventTimeRepository.setLatestEventTime(session.userId, events.latestFetchedEventTime)
                            }
                    }
                    .observeOn(Schedulers.io())
                    .map { Tuple4(engine, it.e, it.f, it.g) }
            }
        }
    }

    /**
     * A stored pair counts only when its user id matches. For example, stored ("u1", states) with
     * current user "u2" gives None. The key is then overwritten with ("u2", {}) and events are
     * fetched as for a new user. With current user "u1" the stored states are reused. An absent
     * entry becomes None through toOption and takes the new-user path too.
     */
    private fun getEventsAndQueryStatesForUser(currentUserId: String): Single<Pair<Map<String, QueryState>, EventFetcher.UserEvents>> {
        return repository.get(queryStatesKey)
            .toOption()
            .filter { (userId, _) -> userId == currentUserId }
            .let { queryStateMap ->
                when (queryStateMap) {
                    is None -> {
                        // If the query states were stored with a different user, we wish to delete them
                        repository.store(queryStatesKey, currentUserId to emptyMap())
                        eventFetcher.fetchEventsForNewUser(currentUserId, false).map { emptyMap<String, QueryState>() to it }
                    }
                    is Some -> {
                        // t is the matched stored pair, and second is its state map.
                        val queryStates = queryStateMap.t.second
                        eventFetcher.fetchEventsForExistingUser(currentUserId, false).map { queryStates to it }
                    }
                }
            }
    }

    /**
     * Pushes later changes in third-party data, lookalike data or segment state to the engine.
     * combineLatest emits only once all three have emitted. The initialisation triple is prepended
     * so distinctUntilChanged drops a first emission equal to what the engine was loaded with.
     * skip(1) then drops the seed itself, so handle sees only real changes.
     */
    private fun handleDataChange(
        engine: EngineStateTracker,
        engineScheduler: EngineScheduler,
        tpd: Map<String, List<String>>,
        lookalikeData: LookalikeData,
        userState: Pair<String, Set<String>>
    ): Completable {
        return Observables.combineLatest(
            thirdPartyDataProcessor.thirdPartyDataObservable(),
            lookalikeProvider.lookalikeData(),
            segmentEventProcessor.segmentStateObservable()
        )
            .startWith(Triple(tpd, lookalikeData, userState))
            .distinctUntilChanged()
            .skip(1)
            .observeOn(engineScheduler.engineScheduler())
            .doOnNext(engine::handle)
            .ignoreElements()
    }

    private fun handleQueryStatesChange(
        queryStateProvider: QueryStateProvider
    ): Completable {
        // This is the only feed into queryStatesSubject. Values are relayed from the io scheduler.
        return queryStateProvider.queryStatesObservable
            .observeOn(Schedulers.io())
            .doOnNext(queryStatesSubject::onNext)
            .ignoreElements()
    }

    private fun handleScriptChanges(
        engine: EngineStateTracker,
        engineScheduler: EngineScheduler
    ): Completable {
        // The first script is skipped because initializeEngine has already applied it.
        // switchMapSingle drops a pending data gather when a newer script arrives, so only the
        // latest script is applied.
        return scriptProvider.script
            .skip(1)
            .switchMapSingle { script ->
                Singles.zip(
                    sessionIdProvider
                        .sessionIdObservable()
                        .firstOrError()
                        .flatMap { userIdAndSessionId ->
                            eventDao
                                .processedEventsForUser(userIdAndSessionId.userId)
                                .map { it.map { e -> e.mapToEvent() } }
                                .map { events -> userIdAndSessionId to events }
                        },
                    thirdPartyDataProcessor.thirdPartyDataObservable().firstOrError(),
                    lookalikeProvider.lookalikeData().firstOrError(),
                    networkConnectivityProvider.observable.map { it != NetworkConnectivityProvider.Status.NOT_CONNECTED }.firstOrError(),
                    configProvider.configuration.map { it.eventsCacheSizeLimit }.firstOrError()
                ) { (userIdAndSessionId, events), thirdPartyData, lookalikeData, isOnline, maxCached ->
                    Tuple7(
                        script,
                        userIdAndSessionId,
                        events,
                        thirdPartyData,
                        lookalikeData,
                        isOnline,
                        maxCached
                    )
                }
            }
            .observeOn(engineScheduler.engineScheduler())
            .doOnNext { (script, userIdAndSessionId, events, thirdPartyData, lookalikeData, isOnline, maxCached) ->
                metricTracker.trackTime(
                    {
                        // Saved states from another user are ignored, and the engine starts from
                        // an empty map.
                        val queryStates = repository.get(queryStatesKey).toOption()
                            .filter { it.first == userIdAndSessionId.userId }
                            .map { it.second }
                            .getOrElse { emptyMap() }
                        // blockingFirst holds the engine scheduler's thread until segment state is
                        // available. A state for a different user yields an empty set.
                        val segments = segmentEventProcessor.segmentStateObservable()
                            .blockingFirst()
                            .toOption()
                            .filter { it.first == userIdAndSessionId.userId }
                            .map { it.second }
                            .getOrElse { setOf() }
                        // Processed events are passed as the first event list and no unprocessed
                        // events are passed, unlike initialisation.
                        engine.updateScript(
                            userIdAndSessionId.userId,
                            userIdAndSessionId.sessionId,
                            script,
                            queryStates,
                            events, emptyList(), thirdPartyData, segments, lookalikeData, maxCached
                        )
                    },
                    { Metric.initialisationTime(it) }
                )
                // Each script reload is counted as a fresh initialisation.
                metricTracker.trackMetric(Metric.initialisation(isOnline))
                metricTracker.trackMemory()
            }
            .ignoreElements()
    }

    private fun serializeQueryStates(engine: QueryStateProvider): Completable {
        // Each emission overwrites the single stored entry, so only the latest states survive. Its
        // size is measured right after the write.
        return engine.queryStatesObservable
            .observeOn(Schedulers.io())
            .doOnNext {
                repository.store(queryStatesKey, it)
                trackQueryStateSize()
            }
            .ignoreElements()
    }

    private fun trackQueryStateSize() {
        // Reports the length of the raw stored string, or 0 when nothing is stored.
        val json = repository.getRaw(queryStatesKey)
        metricTracker.trackMetric(Metric.queryStateSizeTotalInBytes(json?.length ?: 0))
    }

    private companion object {
        /**
         * One key is shared by all users, and ownership is marked by the user id stored with the
         * states.
         */
        private const val queryStatesKey = "queryStates"
    }
}
