/*
 * Encodes number-keyed unique limit members as an object keyed by number text; keys with equal
 * text collapse, the later winning.
 */
package com.welredor.queryengine.state

import kotlinx.serialization.json.JsonObject

internal object UniqueLimitStatesJson {
    internal fun toObject(limit: CRDTGroup.UniqueLimit): JsonObject =
        JsonObject(
            limit.group.entries.associate { (key, value) ->
                Serialize.run { (key as Num).numberToString() } to Serialize.run { (value as CRDTState).stateToJson() }
            },
        )
}
