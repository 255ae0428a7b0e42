/*
 * Manages query state for one user by delegating evaluation to a QueryWorker and sharing one
 * Munger with it. init, process and updateEnvironment all pass through doOperation, which catches
 * any failure as an error string and merges the worker's query states into a copy of the
 * UserState. External state moves as JSON shaped group to checksum to CRDT state. calculateDelta
 * produces that shape, and updateExternalState reads it back, keeping only entries whose checksum
 * matches queryMetadataMap and joining them into the user's external state map.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.Event
import com.welredor.queryengine.PropertyType
import com.welredor.queryengine.state.CRDTState
import com.welredor.queryengine.state.Munger
import com.welredor.queryengine.state.Serialize
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * queryMetadataMap maps each query group to its current checksum, and the constructor arguments
 * are passed straight to the QueryWorker.
 */
internal class QueryManagerImpl(
    queryJson: Map<String, Any?>,
    segments: Map<String, Any?>,
    propType: PropertyType?,
    private val queryMetadataMap: Map<String, String>
) : QueryManager {
    /**
     * The same instance is passed to the worker, so deltas and joins here follow the worker's CRDT
     * rules.
     */
    private val munger: Munger = Munger()

    internal val queryWorker: QueryWorker = QueryWorker(
        queryJson,
        queryMetadataMap,
        segments,
        propType,
        munger
    )

    override val queryIds: Set<String>
        get() = queryMetadataMap.keys

    override fun calculateDelta(
        currentQueryState: QueryStates,
        newQueryState: QueryStates
    ): String {
        // Only groups present in the current state and known to the metadata are sent. With
        // checksum c1 for group g, a new state also at c1 yields munger.delta(current, new), while
        // a missing or different checksum sends the whole current state. Groups found only in
        // newQueryState are ignored.
        val delta = currentQueryState.queries.entries.mapNotNull { (group, stateSyncQueryState) ->
            val checksum = queryMetadataMap[group] ?: return@mapNotNull null

            val newStateSyncQueryState = newQueryState.queries[group]
            val newState = if (newStateSyncQueryState?.checksum == checksum) {
                val previousState = newStateSyncQueryState.state
                munger.delta(stateSyncQueryState.state, previousState)
            } else {
                stateSyncQueryState.state
            }
            // Groups whose result is the null CRDT state are left out of the JSON entirely.
            if (newState == CRDTState.`null`) {
                null
            } else {
                group to mapOf(checksum to newState)
            }
        }.toMap()

        return Json.encodeToString<Map<String, Map<String, CRDTState>?>>(delta)
    }

    override fun updateExternalState(
        currentStateCache: UserState,
        context: String
    ): Pair<QueryManager.Result, String> {
        // The literal text "null" means no external state. Other malformed JSON is not caught
        // here, so the decode exception reaches the caller.
        val keyedExternalStateCache = if (context == "null") {
            emptyMap()
        } else {
            Json.decodeFromString<Map<String, Map<String, CRDTState>?>>(context)
        }

        // Drops groups unknown to the metadata, null inner maps and entries stored under any other
        // checksum. With metadata {g: c1}, a payload of {g: {c0: x}} contributes nothing.
        val relevantState = keyedExternalStateCache.entries.mapNotNull { (group, map) ->
            val specificMetadata = queryMetadataMap[group] ?: return@mapNotNull null
            val state = map?.get(specificMetadata) ?: return@mapNotNull null

            group to state
        }.toMap()

        val externalStateMap = currentStateCache.externalStateMap
        val errors = mutableListOf<String>()
        val mergedState = merge(externalStateMap, relevantState)
        val newCRDTState = buildMap {
            // A key with no current value takes the incoming value directly, and only keys with an
            // existing value are joined.
            mergedState.forEach { (key, newStateValue) ->
                val currentStateValue = externalStateMap[key]
                val joinedState = if (currentStateValue == null) {
                    newStateValue
                } else {
                    try {
                        // On a failed join the current value is kept and the failure is recorded
                        // as text, so one bad group does not stop the others.
                        munger.join(newStateValue, currentStateValue)
                    } catch (e: Throwable) {
                        errors += "Failed to join external state. Had $currentStateValue, received $newStateValue. $e"
                        currentStateValue
                    }
                }
                put(key, joinedState)
            }
        }

        val result = QueryManager.Result(
            state = currentStateCache.copy(externalStateMap = newCRDTState),
            errors = errors
        )

        // Unlike calculateDelta, this JSON is keyed by group only, with no checksum level, and
        // holds the full joined map.
        val state = Json.encodeToString(newCRDTState.mapValues { (_, value) -> Serialize.toJson(value) })

        return result to state
    }

    override fun init(currentState: UserState, sessionId: String, events: List<Event<Any?>>): QueryManager.Result {
        return doOperation(currentState) { internalQueryStates, externalStateCache, effects ->
            val partialEnvironment = PartialEnvironment(sessionId = sessionId)
            // Bootstraps with an environment that carries only the session id, plus the initial
            // events.
            queryWorker.bootstrap(internalQueryStates, externalStateCache, effects, partialEnvironment, events)
        }
    }

    override fun process(currentState: UserState, events: List<Event<Any?>>): QueryManager.Result {
        return doOperation(currentState) { internalQueryStates, externalStateCache, effects ->
            queryWorker.processMany(internalQueryStates, externalStateCache, effects, events)
        }
    }

    override fun updateEnvironment(currentState: UserState, partialEnvironment: PartialEnvironment): QueryManager.Result {
        return doOperation(currentState) { internalQueryStates, externalStateCache, effects ->
            if (partialEnvironment == PartialEnvironment()) {
                queryWorker.updateExternalState(internalQueryStates, externalStateCache, effects)
            } else {
                queryWorker.updateEnvironment(
                    internalQueryStates,
                    externalStateCache,
                    effects,
                    partialEnvironment,
                    setSegmentActivationWithStateMap(currentState)
                )
            }
        }
    }

    /**
     * Bound to this particular UserState instance, so the worker's segment activation callbacks go
     * to that instance.
     */
    private fun setSegmentActivationWithStateMap(userState: UserState): (String, String, String) -> Unit =
        userState::setSegmentActivation

    /**
     * The operation receives the internal query states, the external state map and the effects of
     * currentState.
     */
    private fun doOperation(
        currentState: UserState,
        operation: (
            internalQueryStateCache: QueryStateCache,
            externalStateCache: Map<String, CRDTState>,
            effects: List<String>
        ) -> QueryWorker.Result
    ): QueryManager.Result {
        val result = try {
            operation(currentState.internalQueryStates, currentState.externalStateMap, currentState.effects)
        } catch (t: Throwable) {
            // Any Throwable becomes a result with no queries and a single error message, so
            // callers always get a Result instead of an exception.
            QueryWorker.Result.create(
                emptyMap(),
                listOf("Error executing operation: $t")
            )
        }

        val internalQueryStates = merge(
            currentState.internalQueryStates,
            result.queries
        )

        // Only internalQueryStates is replaced in the copy, and the external state map and effects
        // are carried over as they were.
        return QueryManager.Result(
            state = currentState.copy(internalQueryStates = internalQueryStates),
            errors = result.errors
        )
    }
}
