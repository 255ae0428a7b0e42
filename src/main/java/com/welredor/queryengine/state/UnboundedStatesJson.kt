/*
 * Encodes an unbounded group's number-keyed members as an object keyed by number text; keys with
 * equal text collapse, the later winning.
 */
package com.welredor.queryengine.state

import kotlinx.serialization.json.JsonObject

internal object UnboundedStatesJson {
    internal fun toObject(unbounded: CRDTGroup.Unbounded): JsonObject =
        JsonObject(
            unbounded.value.entries.associate { (key, value) ->
                Serialize.run { (key as Num).numberToString() } to Serialize.run { (value as CRDTState).stateToJson() }
            },
        )
}
