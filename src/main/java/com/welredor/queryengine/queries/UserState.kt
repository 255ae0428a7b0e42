/*
 * Holds one user's query states, external CRDT map, effects and a mutable table of third-party
 * segment activations, keyed by query and then by dpid. create moves the activations out of the
 * incoming QueryStates into that table, setSegmentActivation adds to it, and internalStateMap
 * writes them back into each query state when read.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.state.CRDTState

data class UserState(
    internal val internalQueryStates: Map<String, QueryState>,
    val externalStateMap: Map<String, CRDTState>,
    val effects: QueryEffect,
    /*
     * QueryId -> DPID -> Segment Ids
     */
    private val tpdActivations: MutableMap<String, MutableMap<String, MutableSet<String>>>,
) {

    val internalStateMap: QueryStates
        get() = QueryStates.create(
            internalQueryStates.mapValues { (qid, qState) ->
                qState.copy(
                    activations = tpdActivations[qid]?.mapValues { (_, v) -> v } ?: emptyMap(),
                )
            },
        )

    companion object {
        @JvmStatic
        fun create(
            internalStateMap: QueryStates,
            externalStateMap: Map<String, CRDTState>,
            effects: QueryEffect,
        ) =
            UserState(
                internalStateMap.queries,
                externalStateMap,
                effects,
                tpdActivations = internalStateMap.queries.mapValues { (_, v) ->
                    v.activations
                        .mapValues { (_, ids) -> ids.toMutableSet() }
                        .toMutableMap()
                }.toMutableMap(),
            )
    }

    internal fun setSegmentActivation(
        dpid: String,
        tpdSegmentId: String,
        queryCode: String,
    ) {
        // Activations are recorded only for query codes that have an internal state. Other codes
        // are ignored.
        internalQueryStates[queryCode]?.run {
            tpdActivations
                .getOrPut(queryCode, ::mutableMapOf)
                .getOrPut(dpid, ::mutableSetOf)
                .add(tpdSegmentId)
        }
    }
}
