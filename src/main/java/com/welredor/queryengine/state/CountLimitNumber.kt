/*
 * Writes the count limit's numeric limit; a null limit becomes JSON null rather than being
 * dropped.
 */
package com.welredor.queryengine.state

import kotlinx.serialization.json.JsonPrimitive

/** Encode count limit group limit */
internal object CountLimitNumber {
    internal fun toPrimitive(limit: CRDTGroup.CountLimit): JsonPrimitive =
        JsonPrimitive((limit.limit as Num?)?.number)
}
