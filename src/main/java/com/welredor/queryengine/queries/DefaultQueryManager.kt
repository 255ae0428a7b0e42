/*
 * Runs query evaluation for one user's state. Each public operation hands the internal query
 * states, the external CRDT map and the effects to a QueryWorker. processResult then merges the
 * worker's query results into a copied UserState. The checksums map decides which queries take
 * part: init drops states for ids without a checksum, and outgoing deltas and incoming external
 * updates skip those ids. External state travels as JSON keyed by query id, then by checksum, and
 * the Munger computes deltas going out and joins states coming in.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.PropertyType
import com.welredor.queryengine.state.CRDTState
import com.welredor.queryengine.state.Munger
import com.welredor.queryengine.state.Serialize
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal class DefaultQueryManager(
    internalStates: Map<String, QueryState>,
    externalStates: Map<String, CRDTState>,
    environment: PropertyType,
    private val checksums: Map<String, String>,
) : QueryManager {

    private val munger = Munger()

    private val worker = QueryWorker(
        internalStates,
        checksums,
        externalStates,
        environment,
        munger,
    )

    private fun processResult(
        state: UserState,
        f: () -> QueryWorker.Result,
    ): QueryManager.Result {
        // Any Throwable from the worker becomes a result with no query updates and one error
        // message, so callers get errors rather than an exception.
        val result = try {
            f()
        } catch (e: Throwable) {
            QueryWorker.Result.create(emptyMap(), listOf("Error executing operation: $e"))
        }

        return QueryManager.Result(
            state.copy(internalQueryStates = merge(state.internalQueryStates, result.queries)),
            result.errors
        )
    }

    override fun process(
        state: UserState,
        events: List<Event>
    ) = processResult(state) {
        worker.processMany(
            state.internalQueryStates,
            state.externalStateMap,
            state.effects,
            events,
        )
    }

    override fun calculateDelta(internal: QueryStates, external: QueryStates): String {
        val internalDeltas = buildMap<String, Map<String, CRDTState>?> {
            internal.queries.forEach {
                val id = it.key
                // Queries without a known checksum are never sent.
                val checksum = checksums[id] ?: return@forEach
                val remoteQuery = external.queries[id]
                // The full local state is sent when the remote copy is missing or has another
                // checksum, and only the munger's delta otherwise. Null deltas are omitted.
                val delta =
                    if (remoteQuery == null || remoteQuery.checksum != checksum) it.value.state
                    else munger.delta(it.value.state, remoteQuery.state)
                if (delta != CRDTState.Null) put(id, mapOf(checksum to delta))
            }
        }

        return Json.encodeToString(internalDeltas)
    }

    override fun updateExternalState(state: UserState, string: String): Pair<QueryManager.Result, String> {
        // The literal "null" means no updates. An entry is kept only when its inner map has a
        // value under this manager's checksum for that id. For example, {"q1": {"abc": s}} yields
        // q1 -> s only if checksums["q1"] is "abc".
        val newCRDTStates = (if (string == "null") emptyMap<String, Map<String, CRDTState>?>() else Json.decodeFromString<Map<String, Map<String, CRDTState>?>>(string))
            .mapNotNull { (k, v) ->
                val id = checksums[k] ?: return@mapNotNull null
                val state = v?.get(id) ?: return@mapNotNull null
                k to state
            }
            .toMap()

        val errors = mutableListOf<String>()

        val newState = merge(state.externalStateMap, newCRDTStates)
            .mapValues { (k, newState) ->
                val currentState = state.externalStateMap[k]
                // For ids already held, a failed join keeps the current state and records an
                // error. Ids with no current state take the merged value as is.
                currentState?.let {
                    try {
                        munger.join(newState, it)
                    } catch (e: Throwable) {
                        errors.add("Failed to join external state. Had $currentState, received $newState. $e")
                        it
                    }
                } ?: newState
            }

        // The second element is the resulting external map, with each state passed through
        // Serialize.toJson and the whole map encoded as one JSON object.
        return QueryManager.Result(state.copy(externalStateMap = newState), errors) to
                newState.mapValues { Serialize.toJson(it.value) }.let { Json.encodeToString(it) }
    }

    /*
     * Will keep the same map structure, retaining query states such that they align with the given
     * query ids.
     */
    private fun retainQueries(state: UserState, queryIds: Map<String, String>) =
        state.copy(internalQueryStates = state.internalQueryStates.filterKeys(queryIds::containsKey))

    /*
     * Callback that records third party segment activations on the given state.
     */
    private fun newSegmentActivation(state: UserState): (String, String, String) -> Unit =
        state::setSegmentActivation

    override fun init(state: UserState, identity: String, events: List<Event>) = retainQueries(state, checksums).let { state ->
        processResult(state) {
            worker.bootstrap(
                state.internalQueryStates,
                state.externalStateMap,
                state.effects,
                PartialEnvironment(identity),
                events
            )
        }
    }

    override val queryIds: Set<String>
        get() = checksums.keys

    override fun updateEnvironment(state: UserState, environment: PartialEnvironment) =
        processResult(state) {
            // An empty PartialEnvironment only re-evaluates external state. Any other environment
            // also gets a callback that adds segment activations to the passed-in state's
            // activation table, which its copies share.
            if (environment == PartialEnvironment()) {
                worker.updateExternalState(
                    state.internalQueryStates,
                    state.externalStateMap,
                    state.effects
                )
            } else {
                worker.updateEnvironment(
                    state.internalQueryStates,
                    state.externalStateMap,
                    state.effects,
                    environment,
                    newSegmentActivation(state)
                )
            }
        }
}
