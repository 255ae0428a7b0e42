/*
 * Holds the JSON key names read from a handshake response; the result code sits under exitCode,
 * not resultCode.
 */
package androidx.tracing.perfetto.internal.handshake.protocol

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object ResponseKeys {
    const val KEY_RESULT_CODE: String = "exitCode"
    const val KEY_REQUIRED_VERSION: String = "requiredVersion"
    const val KEY_MESSAGE: String = "message"
}
