package com.welredor.queryengine.state

import kotlinx.serialization.json.JsonPrimitive

/** Key for unbounded group is always null */
internal object UnboundedGroupKey {
    /**
     * Always null, so unbounded groups never get a key element.
     */
    internal fun toPrimitive(unbounded: CRDTGroup.Unbounded): JsonPrimitive? = null
}
