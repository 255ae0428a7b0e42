@file:JvmName("Failures")
package unnamed

import android.util.Log
import kotlinx.serialization.SerializationException

/** Stops the caller: a value it needs was never set. */
fun fail(message: String): Nothing = throw IllegalStateException(message)

/** Stops a decoder whose object lacks a required child. */
fun missingChildren(): Nothing = throw SerializationException("Required children are missing")

fun logError(message: String?, throwable: Throwable?) { Log.e("unnamed", message, throwable) }

fun String.logWarning() { Log.w("unnamed", this) }
