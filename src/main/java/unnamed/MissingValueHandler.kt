package unnamed

import kotlinx.serialization.SerializationException

/** Stops a decoder that lacks a value it needs. */
object MissingValueHandler {
    @JvmStatic fun report(): Nothing = throw SerializationException("A required value is missing")
}
