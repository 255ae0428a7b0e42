// Stand-in for the toolkit's processor failure: written from its callers in this project.
package com.dralanor.trikot.streams.reactive

/** A failure inside an operator's own work (not one passed on from upstream). */
class StreamsProcessorException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
