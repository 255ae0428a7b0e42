/*
 * String form of the window key; null becomes an empty string, never JSON null.
 */
package com.welredor.queryengine.state

import kotlinx.serialization.json.JsonPrimitive

internal object WindowedGroupStringKey {
    internal fun toPrimitive(windowed: CRDTGroup.Windowed): JsonPrimitive = JsonPrimitive(windowed.key as String? ?: "")
}
