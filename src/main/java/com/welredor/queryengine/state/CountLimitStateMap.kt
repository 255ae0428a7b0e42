/*
 * Encodes a count limit group's string-keyed members, each member state encoded recursively
 * through Serialize.stateToJson.
 */
package com.welredor.queryengine.state

import kotlinx.serialization.json.JsonObject

internal object CountLimitStateMap {
    internal fun toObject(limit: CRDTGroup.CountLimit): JsonObject =
        JsonObject(
            limit.group.entries.associate { (key, value) ->
                (key as String) to Serialize.run { (value as CRDTState).stateToJson() }
            },
        )
}
