/*
 * Writes the unique limit's numeric limit; a null limit becomes JSON null rather than being
 * dropped.
 */
package com.welredor.queryengine.state

import kotlinx.serialization.json.JsonPrimitive

/** Encode unique limit group limit */
internal object UniqueLimitNumber {
    internal fun toPrimitive(limit: CRDTGroup.UniqueLimit): JsonPrimitive =
        JsonPrimitive((limit.limit as Num?)?.number)
}
