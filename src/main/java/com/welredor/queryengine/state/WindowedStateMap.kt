/*
 * Encodes a windowed group's string-keyed members, each member state encoded recursively through
 * Serialize.stateToJson.
 */
package com.welredor.queryengine.state

import kotlinx.serialization.json.JsonObject

internal object WindowedStateMap {
    internal fun toObject(windowed: CRDTGroup.Windowed): JsonObject =
        JsonObject(
            windowed.group.entries.associate { (key, value) ->
                (key as String) to Serialize.run { (value as CRDTState).stateToJson() }
            },
        )
}
