/*
 * Unbounded groups have no header; this null is removed by filterNotNull in Serialize.
 */
package com.welredor.queryengine.state

import kotlinx.serialization.json.JsonPrimitive

/** Encode unbounded group definition */
internal object UnboundedGroupHeader {
    internal fun toPrimitive(unbounded: CRDTGroup.Unbounded): JsonPrimitive? = null
}
