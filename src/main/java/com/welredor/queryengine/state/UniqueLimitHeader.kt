/*
 * Header text for unique limit groups: "u" when n is 1, else "u" plus n, so n = 2 gives "u2".
 */
package com.welredor.queryengine.state

import kotlinx.serialization.json.JsonPrimitive

/** Encode unique limit group definition */
internal object UniqueLimitHeader {
    internal fun toPrimitive(limit: CRDTGroup.UniqueLimit): JsonPrimitive =
        if (limit.n == 1) {
            JsonPrimitive("u")
        } else {
            JsonPrimitive("u${limit.n}")
        }
}
