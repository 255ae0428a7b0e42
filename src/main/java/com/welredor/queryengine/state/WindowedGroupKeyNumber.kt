/*
 * Writes the windowed group's numeric key; a null key becomes JSON null rather than being dropped.
 */
package com.welredor.queryengine.state

import kotlinx.serialization.json.JsonPrimitive

/** Encode windowed group key */
internal object WindowedGroupKeyNumber {
    internal fun toPrimitive(windowed: CRDTGroup.Windowed): JsonPrimitive = JsonPrimitive((windowed.key as Num?)?.number)
}
