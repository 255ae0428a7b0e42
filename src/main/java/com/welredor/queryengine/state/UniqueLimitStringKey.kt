/*
 * String form of the unique limit; null becomes an empty string, never JSON null.
 */
package com.welredor.queryengine.state

import kotlinx.serialization.json.JsonPrimitive

internal object UniqueLimitStringKey {
    internal fun toPrimitive(limit: CRDTGroup.UniqueLimit): JsonPrimitive = JsonPrimitive(limit.limit as String? ?: "")
}
