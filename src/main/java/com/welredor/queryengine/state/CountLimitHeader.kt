/*
 * Header text for count limit groups: "x" when n is 1, else "x" plus n, so n = 3 gives "x3".
 */
package com.welredor.queryengine.state

import kotlinx.serialization.json.JsonPrimitive

/** Encode count limit group definition */
internal object CountLimitHeader {
    internal fun toPrimitive(limit: CRDTGroup.CountLimit): JsonPrimitive =
        if (limit.n == 1) {
            JsonPrimitive("x")
        } else {
            JsonPrimitive("x${limit.n}")
        }
}
