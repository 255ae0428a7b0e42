// Stand-in for the toolkit's stream settings: written from its callers in this project.
package com.dralanor.trikot.streams

import com.dralanor.trikot.foundation.concurrent.dispatchQueue.OperationDispatchQueue
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue

object StreamsConfiguration {
    /** Where publishers run work off the caller's thread. */
    var publisherExecutionDispatchQueue: TrikotDispatchQueue = OperationDispatchQueue()
}
