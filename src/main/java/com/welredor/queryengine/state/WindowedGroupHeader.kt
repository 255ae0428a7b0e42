/*
 * Windowed groups always get the fixed header "w", whatever the group holds.
 */
package com.welredor.queryengine.state

import kotlinx.serialization.json.JsonPrimitive

/** Encode windowed group definition */
internal object WindowedGroupHeader {
    internal fun toPrimitive(windowed: CRDTGroup.Windowed): JsonPrimitive = JsonPrimitive("w")
}
