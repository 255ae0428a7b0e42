/*
 * Unbounded groups have no string key; the null is removed by Serialize's filterNotNull.
 */
package com.welredor.queryengine.state

import kotlinx.serialization.json.JsonPrimitive

internal object UnboundedGroupStringKey {
    internal fun toPrimitive(unbounded: CRDTGroup.Unbounded): JsonPrimitive? = null
}
