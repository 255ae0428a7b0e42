/*
 * Runs a set of external queries against events and keeps a per-query state map keyed by query id.
 * processEvent picks query ids by strategy and lifts the event into each query's CRDT state
 * through the munger. It then reinterprets each selected query and merges the updated states over
 * the incoming map, collecting a message for each failing query instead of aborting. processMany
 * chains states across a list of events. bootstrap re-creates queries whose checksum changed and
 * replays cached events for them only, while updateEnvironment and updateExternalState rerun the
 * affected queries with an empty event. The QueryEffect passed in is shared mutable state:
 * segments, segmentsArray, session, view, lookalike models and the activation callback are written
 * on it before queries run.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.Event
import com.welredor.queryengine.PropertyType
import com.welredor.queryengine.state.CRDTState
import com.welredor.queryengine.state.Munger

/**
 * Right-biased union: on a duplicate key the value from `with` wins, e.g. {a=1,b=2}.merge({b=3})
 * gives {a=1,b=3}; a new map is returned.
 */
fun <T, U> Map<T, U>.merge(with: Map<T, U>): Map<T, U> =
    (this + with).toMap()
/**
 * queryMetadataMap maps a query id to the checksum stored in its QueryState, queriesByEvent maps
 * an event name to the ids it feeds, and rawQueries supplies the query for each id (interpretQuery
 * throws if one is absent).
 */
class QueryWorker<P>(
    val rawQueries: Map<String, ExternalQuery<P>>,
    val queryMetadataMap: Map<String, String>,
    val queriesByEvent: Map<String, List<String>>,
    val propertyType: PropertyType<P>,
    private val munger: Munger
) {
    // Event with no properties and time 0, passed by updateEnvironment and updateExternalState,
    // whose strategies choose query ids without reading the event name.
    private val emptyEvent =
        object : Event<P> {
            override val name: String
                get() = ""

            override val time: Long
                get() = 0

            override fun getProperty(path: List<String>): P? = null

            override fun getProperty_(path: List<String>): Any? = null

            override var sessionId: String? = null

            override var viewId: String? = null
        }

    // Merges nested flag maps per outer key with incoming flags winning, e.g. existing
    // {1p={a=true}} plus incoming {1p={a=false,b=true}, 2p={c=true}} gives {1p={a=false,b=true},
    // 2p={c=true}}.
    private val monoidSegmentMap: QueryMonoid<Map<String, Map<String, Boolean>>> =
        object : QueryMonoid<Map<String, Map<String, Boolean>>> {
            override val identity = emptyMap<String, Map<String, Boolean>>()
            override fun append(
                existing: Map<String, Map<String, Boolean>>,
                incoming: Map<String, Map<String, Boolean>>
            ): Map<String, Map<String, Boolean>> =
                incoming
                    .entries
                    .fold(existing.toMutableMap()) {
                        // The accumulator starts as a copy of existing, so outer keys absent from
                        // incoming are kept unchanged.
                        s, (extKey, extVal) ->
                        s[extKey] = existing[extKey]?.merge(extVal) ?: extVal
                        s
                    }
                    .toMap()
        }

    // errors holds one message for each query interpretation that threw; queries holds the full
    // resulting state map.
    data class Result(
        val queries: Map<String, QueryState>,
        val errors: List<String>
    ) {
        companion object {
            internal fun create(queries: Map<String, QueryState>, errors: List<String> = listOf()) =
                Result(
                    queries,
                    errors
                )
        }
    }

    // A selected query with no stored state starts from CRDTState.Null, a false result and no
    // activations, taking its checksum from queryMetadataMap. A missing checksum throws outside
    // the try and aborts the whole call. A throwing interpretQuery is recorded and the query keeps
    // its previous state, so the other queries still run.
    fun processEvent(
        internalStateMap: Map<String, QueryState>,
        externalStateMap: Map<String, CRDTState>,
        effects: QueryEffect,
        event: Event<P>,
        processStrategy: QueryProcessStrategy
    ): Result {
        val errors: MutableList<String> = mutableListOf()
        val eventIds: List<String> =
            processStrategy
                .selectQueryIds(
                    queriesByEvent,
                    internalStateMap,
                    externalStateMap,
                    event
                )

        val resultQueries = mutableMapOf<String, QueryState>()

        // Segments are updated before any query runs, so queries triggered by SegmentEntry or
        // SegmentExit already see the new flag.
        updateSegments(event, effects)

        eventIds.forEach { id: String ->
            var queryState =
                internalStateMap[id]
                    ?: QueryState(
                        queryMetadataMap[id]
                            ?: error("No checksum found for id: $id"),
                        CRDTState.Null,
                        QueryResult(false),
                        mapOf()
                    )

            queryState =
                try {
                    interpretQuery(
                        worker = this,
                        event = event,
                        effect = effects,
                        externalStateMap = externalStateMap,
                        queryId = id,
                        state = queryState
                    )
                } catch (e: Throwable) {
                    errors.add("Failed to interpret query $id, Got $e")
                    queryState
                }

            resultQueries[id] = queryState
        }

        // Updated states override the input ones; queries not selected pass through unchanged.
        return Result.create(internalStateMap.merge(resultQueries), errors)
    }

    // Bootstrap keeps only ids already in the state map, which bootstrap fills with re-created
    // queries only. UpdateExternalState takes ids in externalStateMap that have a checksum. An id
    // listed more than once is interpreted once per listing, each time from the same stored state,
    // and the last run's result is kept.
    private fun QueryProcessStrategy.selectQueryIds(
        queriesByEvent: Map<String, List<String>>,
        internalStateMap: Map<String, QueryState>,
        externalStateMap: Map<String, CRDTState>,
        event: Event<P>
    ): List<String> =
        when (this) {
            QueryProcessStrategy.Event ->
                queriesByEvent[event.name] ?: listOf()
            QueryProcessStrategy.Bootstrap ->
                (queriesByEvent[event.name]?.filter { internalStateMap.containsKey(it) } ?: listOf())
            QueryProcessStrategy.UpdateExternalState ->
                externalStateMap
                    .filterKeys { queryMetadataMap.containsKey(it) }
                    .keys
                    .toList()
            QueryProcessStrategy.UpdateEnvironment -> {
                mutableListOf<String>()
                    .apply {
                        addAll(queriesByEvent["!UpdateLookalikeModels"] ?: listOf())
                        addAll(queriesByEvent["!UpdateSecondPartyData"] ?: listOf())
                        addAll(queriesByEvent["!UpdateThirdPartyData"] ?: listOf())
                    }
            }
        }

    private fun updateSegments(
        event: Event<P>,
        effects: QueryEffect
    ) {
        // Only SegmentEntry or SegmentExit with a numeric segment_number changes effects, e.g.
        // SegmentExit with 7 stores 1p={"7"=false} and drops "7" from segmentsArray["1p"].
        getSegmentNumber(event, this)
            ?.let { segmentNumber: Int ->
                val existingSegments: MutableMap<String, Map<String, Boolean>> =
                    effects
                        .segments
                        .toMutableMap()

                // Only the "1p" outer key is rewritten; other outer keys are copied through.
                val existing1pSegments = existingSegments["1p"]?.toMutableMap() ?: mutableMapOf()

                existing1pSegments[segmentNumber.toString()] = event.name == "SegmentEntry"

                existingSegments["1p"] = existing1pSegments

                effects.segments = existingSegments.toMap()
                effects.segmentsArray = toSegmentsArray(effects.segments)
            }
    }

    // Each event sees the input states overlaid with every state produced so far, so updates chain
    // across events. Each processEvent result already contains the input states, so they are
    // returned too; with no events the returned map is empty. Errors from all events are
    // concatenated.
    fun processMany(
        internalStateMap: Map<String, QueryState>,
        externalStateMap: Map<String, CRDTState>,
        effects: QueryEffect,
        events: List<Event<P>>,
        processStrategy: QueryProcessStrategy = QueryProcessStrategy.Event
    ): Result {
        val errors: MutableList<String> = ArrayList()
        val stateMap2 = mutableMapOf<String, QueryState>()

        events.forEach { event: Event<P> ->
            val combinedState = internalStateMap.merge(stateMap2)

            val result =
                processEvent(
                    combinedState,
                    externalStateMap,
                    effects,
                    event,
                    processStrategy
                )

            stateMap2.putAll(result.queries)
            errors.addAll(result.errors)
        }

        return Result.create(stateMap2, errors)
    }

    // Effects are reset from the environment, with absent segments or lookalike models becoming
    // empty, and activation calls made during bootstrap go to the no-op callback. Queries whose
    // cached checksum differs from queryMetadataMap, or that have no cached state, are re-created
    // from CRDTState.Null; ids without a query in rawQueries are dropped.
    fun bootstrap(
        cachedStateMap: Map<String, QueryState>,
        externalStateMap: Map<String, CRDTState>,
        effects: QueryEffect,
        environment: PartialEnvironment,
        eventsCache: List<Event<P>>
    ): Result {
        effects.currentSession = environment.sessionId
        effects.currentView = environment.viewId
        effects.segments = environment.segments.orEmpty()
        effects.segmentsArray = toSegmentsArray(effects.segments)
        effects.lookalikeModels = environment.lookalikeModels.orEmpty()
        effects.setSegmentActivation = NoOpSegmentActivation

        val stateToResumeAfter =
            queryMetadataMap
                .filterNot { (id, checksum) -> cachedStateMap[id]?.checksum == checksum }
                .mapNotNull { (id: String, checksum: String) ->
                    rawQueries[id]?.let { query ->
                        id to
                            QueryState(
                                checksum,
                                CRDTState.Null,
                                query.interpret(
                                    CRDTState.Null,
                                    effects
                                ),
                                mapOf()
                            )
                    }
                }
                .toMap()

        // With no cached events, the freshly initialised states simply replace the stale cached
        // ones.
        if (eventsCache.isEmpty())
            return Result.create(cachedStateMap.merge(stateToResumeAfter))

        // No query was re-created, so replaying the events would update nothing.
        if (stateToResumeAfter.isEmpty())
            return Result.create(cachedStateMap)

        // The Bootstrap strategy restricts each event to the re-created queries, so queries with a
        // matching cached checksum are not fed the events again.
        val result =
            processMany(
                internalStateMap = stateToResumeAfter,
                externalStateMap = externalStateMap,
                effects = effects,
                events = eventsCache,
                processStrategy = QueryProcessStrategy.Bootstrap
            )

        return Result.create(cachedStateMap.merge(result.queries), result.errors)
    }

    // Only fields present in partialEnvironment change effects. Segments are merged into the
    // existing ones via monoidSegmentMap, while view, session and lookalike models are
    // overwritten. segmentsArray is rebuilt only when segments were given. The activation callback
    // is replaced on every call, then the queries registered under the environment pseudo-event
    // names rerun.
    fun updateEnvironment(
        internalStateMap: Map<String, QueryState>,
        externalStateMap: Map<String, CRDTState>,
        effects: QueryEffect,
        partialEnvironment: PartialEnvironment,
        setSegmentActivationFunction: (String, String, String) -> Unit
    ): Result {
        val segments =
            partialEnvironment.segments
                ?.let<Map<String, Map<String, Boolean>>, Map<String, Map<String, Boolean>>> {
                    newSegments: Map<String, Map<String, Boolean>> ->
                    monoidSegmentMap.append(
                        effects.segments,
                        newSegments
                    )
                }
                ?: effects.segments

        partialEnvironment.viewId?.let<String, Unit> { viewId: String -> effects.currentView = viewId }
        partialEnvironment.sessionId?.let<String, Unit> { sessionId: String -> effects.currentSession = sessionId }
        partialEnvironment.lookalikeModels?.let<Map<String, Map<String, Map<String, Double>>>, Unit> { lookalikeModels: Map<String, Map<String, Map<String, Double>>> -> effects.lookalikeModels = lookalikeModels }

        effects.segments = segments

        effects.segmentsArray =
            if (partialEnvironment.segments == null) effects.segmentsArray else toSegmentsArray(segments)
        effects.setSegmentActivation = setSegmentActivationFunction

        return processEvent(
            internalStateMap = internalStateMap,
            externalStateMap = externalStateMap,
            effects = effects,
            event = emptyEvent,
            processStrategy = QueryProcessStrategy.UpdateEnvironment
        )
    }

    // Reruns every query that has both external state and a checksum; the external state enters
    // only the interpreted result, not the stored state.
    fun updateExternalState(
        internalStateMap: Map<String, QueryState>,
        externalStateMap: Map<String, CRDTState>,
        effects: QueryEffect
    ): Result =
        processEvent(
            internalStateMap = internalStateMap,
            externalStateMap = externalStateMap,
            effects = effects,
            event = emptyEvent,
            processStrategy = QueryProcessStrategy.UpdateExternalState
        )

    // Keeps, per outer key, the inner ids whose flag is true, e.g. {1p={1=true,2=false,3=true}}
    // becomes {1p=[1,3]}; an outer key with no true flag maps to an empty list.
    fun toSegmentsArray(segmentMap: Map<String, Map<String, Boolean>>): Map<String, List<String>> =
        segmentMap
            .entries
            .fold(mutableMapOf()) { acc: MutableMap<String, List<String>>, (key, value) ->
                acc[key] = value.filter(EntryValueGetter).map(EntryKeyGetter)
                acc
            }

    enum class QueryProcessStrategy {
        Event,
        Bootstrap,
        UpdateExternalState,
        UpdateEnvironment
    }

    companion object {

        /**
         * Lifts the event into a CRDT update (a null update counts as CRDTState.Null) and appends
         * it to the stored state with the munger. It then interprets the result, copying checksum
         * and activations unchanged. A missing query throws, and processEvent catches that.
         */
        fun <P> interpretQuery(
            worker: QueryWorker<P>,
            event: Event<P>,
            effect: QueryEffect,
            externalStateMap: Map<String, CRDTState>,
            queryId: String,
            state: QueryState
        ): QueryState {
            val query: ExternalQuery<P> =
                worker.rawQueries[queryId]
                    ?: error("No query found with id: $queryId")

            val stateUpdate: CRDTState? =
                query
                    .lift(event, effect)

            val combinedState = worker.munger.append(
                state.state,
                stateUpdate ?: CRDTState.Null
            )

            // The external state is only used for interpretation, it is not stored
            val interpretedState =
                externalStateMap[queryId]?.let { externalState: CRDTState ->
                    worker.munger.append(combinedState, externalState)
                } ?: combinedState

            return QueryState(
                state.checksum,
                combinedState,
                query
                    .interpret(
                        state = interpretedState,
                        effect = effect
                    ),
                state.activations
            )
        }

        /**
         * Returns null unless the event is SegmentEntry or SegmentExit and its segment_number
         * property converts to a number through propertyType; the number is then converted with
         * toInt.
         */
        fun <P> getSegmentNumber(
            event: Event<P>,
            queryWorker: QueryWorker<P>
        ): Int? {
            if (!(event.name == "SegmentEntry" || event.name == "SegmentExit"))
                return null

            return event.getProperty_(listOf("segment_number"))
                ?.let { p: Any ->
                    queryWorker.propertyType.asNumber(p)?.toInt()
                }
        }
    }
}
