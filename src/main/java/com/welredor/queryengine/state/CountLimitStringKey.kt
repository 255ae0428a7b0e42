/*
 * String form of the limit; null becomes an empty string, never JSON null.
 */
package com.welredor.queryengine.state

import kotlinx.serialization.json.JsonPrimitive

internal object CountLimitStringKey {
    internal fun toPrimitive(limit: CRDTGroup.CountLimit): JsonPrimitive = JsonPrimitive(limit.limit as String? ?: "")
}
