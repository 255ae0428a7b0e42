/*
 * Loads everything a newly created engine needs for the current user and session, feeds it into
 * the engine, stores the loaded events and passes on the parts later stages use. It takes the
 * first session emission, then combines the first value of the script, the user's stored events
 * and query states, third-party data, lookalike data, connectivity and the event cache limit into
 * one tuple. The engine update and all bookkeeping run on the engine's own scheduler, and
 * everything downstream continues on the io scheduler.
 */
package com.welredor.android.engine

import arrow.core.Tuple4
import arrow.core.Tuple9
import com.welredor.android.common.printDeveloperMessageOnError
import com.welredor.android.common.printDeveloperMessageOnSuccess
import com.welredor.android.engine.model.LookalikeData
import com.welredor.android.event.db.model.mapToEvent
import com.welredor.android.metrics.Metric
import com.welredor.android.network.NetworkConnectivityProvider
import io.reactivex.SingleSource
import io.reactivex.rxkotlin.Singles
import io.reactivex.schedulers.Schedulers

internal class SessionEngineMapper(
    private val manager: EventSyncManager
) : (EventSyncEngine) -> SingleSource<Tuple4<EventSyncEngine, Map<String, List<String>>, LookalikeData, Pair<String, Set<String>>>> {

    /**
     * Every source is cut to its first value with firstOrError, so the result fails if any source
     * completes without emitting. A failure in any zipped source fails the whole chain before the
     * engine is touched.
     */
    override fun invoke(
        engine: EventSyncEngine
    ): SingleSource<Tuple4<EventSyncEngine, Map<String, List<String>>, LookalikeData, Pair<String, Set<String>>>> {

        // Collects the first session id and user id, then all associated cached data
        val engineSingle = manager.sessionIdProvider.sessionIdObservable()
            .firstOrError()
            .flatMap { userIdAndSessionId ->
                val scriptSingle = manager.scriptProvider.script.firstOrError()
                    .printDeveloperMessageOnError(manager.logger, "fetching script")
                    .printDeveloperMessageOnSuccess(manager.logger) { "Fetched script" }

                // The loaded result is handed to LoadedEventsHandler with the session ids as a
                // side effect. UserStateMapper then reshapes it into the three parts destructured
                // in the zip below.
                val loadedEventsSingle = manager.getEventsAndQueryStatesForUser(userIdAndSessionId.userId)
                    .doOnSuccess(LoadedEventsHandler(manager, userIdAndSessionId))
                    .flatMap(UserStateMapper(manager))

                val thirdPartyDataSingle = manager.thirdPartyDataProcessor.thirdPartyDataObservable()
                    .firstOrError()

                val lookalikeDataSingle = manager.lookalikeProvider.lookalikeData().firstOrError()

                // Any status other than NOT_CONNECTED counts as online; this flag only feeds the
                // initialisation metric.
                val networkConnectivitySingle = manager.networkConnectivityProvider.observable
                    .firstOrError()
                    .map { it != NetworkConnectivityProvider.Status.NOT_CONNECTED }

                // This one limit from the first configuration goes to the engine and to every
                // insertEvents call below.
                val eventEngineEventsLimitSingle = manager.configProvider.configuration
                    .firstOrError()
                    .map { it.eventsCacheSizeLimit }

                // Tuple9 keeps userIdAndSessionId from the outer flatMap beside the zipped values,
                // so the doOnSuccess below can destructure everything in one place.
                Singles.zip(
                    scriptSingle,
                    loadedEventsSingle,
                    thirdPartyDataSingle,
                    lookalikeDataSingle,
                    networkConnectivitySingle,
                    eventEngineEventsLimitSingle
                ) { script, (queryStates, userEvents, segments), thirdPartyData, lookalikeData, isOnline, maxCachedEvents ->
                    Tuple9(
                        script,
                        userIdAndSessionId,
                        queryStates,
                        userEvents,
                        thirdPartyData,
                        lookalikeData,
                        segments,
                        isOnline,
                        maxCachedEvents
                    )
                }
                    .observeOn(engine.engineScheduler())
                    .doOnSuccess { (script, userIdAndSessionId, queryStates, userEvents, thirdPartyData, lookalikeData, segments, isOnline, maxCachedEvents) ->
                        manager.metricTracker.trackTime(
                            {
                                // trackTime receives this update as a block together with a mapper
                                // to Metric.initialisationTime. Stored event entities are
                                // converted with mapToEvent, and only the second element of
                                // segments is passed.
                                engine.updateScript(
                                    userIdAndSessionId.userId,
                                    userIdAndSessionId.sessionId,
                                    script,
                                    queryStates,
                                    userEvents.cached.map { it.mapToEvent() },
                                    userEvents.unprocessed.map { it.mapToEvent() },
                                    thirdPartyData,
                                    segments.second,
                                    lookalikeData,
                                    maxCachedEvents
                                )
                            },
                            { Metric.initialisationTime(it) }
                        )

                        // Runs after updateScript returns; the isOnline flag reflects the
                        // connectivity status read at zip time.
                        manager.metricTracker.trackMemory()

                        manager.metricTracker.trackMetric(Metric.initialisation(isOnline))

                        // track query state store's databaseSize
                        manager.trackQueryStateSize()

                        // insert cached, then unprocessed
                        if (userEvents.persistCachedEvents) {
                            // Cached events are written back only when persistCachedEvents is set;
                            // either way, maxCachedEvents is passed to each insert.
                            manager.eventDao.insertEvents(maxCachedEvents, *userEvents.cached.toTypedArray())
                        }

                        // Unprocessed events are inserted unconditionally, after any cached ones.
                        manager.eventDao.insertEvents(maxCachedEvents, *userEvents.unprocessed.toTypedArray())

                        // Runs last, so the latest fetched event time advances only after the
                        // engine update and both inserts finish without throwing.
                        manager.latestFetchedEventTimeRepository.setLatestEventTime(
                            userIdAndSessionId.userId,
                            userEvents.latestFetchedEventTime
                        )
                    }
            }
            .observeOn(Schedulers.io())

        // Only thirdPartyData, lookalikeData and segments survive, paired with the same engine
        // instance. The script, ids, events and flags are dropped after the side effects above.
        return engineSingle.map { (_, _, _, _, thirdPartyData, lookalikeData, segments) ->
            Tuple4(engine, thirdPartyData, lookalikeData, segments)
        }
    }
}
