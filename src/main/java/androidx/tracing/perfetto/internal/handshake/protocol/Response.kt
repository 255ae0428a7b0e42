package androidx.tracing.perfetto.internal.handshake.protocol

import androidx.annotation.RestrictTo

/** Used to parse responses in the format:
 *
 * ```json
 * { "exitCode": 0, "requiredVersion": "requiredVersion", "message": "tracing disabled" }
 * ```
 */
class Response @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP) constructor(
    val resultCode: Int,
    val requiredVersion: String?,
    val message: String?
)
