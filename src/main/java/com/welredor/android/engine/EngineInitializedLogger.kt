/*
 * Side-effect callback for the same four-part tuple that SessionEngineMapper returns; it ignores
 * the tuple's contents and only writes a verbose log line.
 */
package com.welredor.android.engine

import arrow.core.Tuple4
import com.welredor.android.engine.model.LookalikeData

internal class EngineInitializedLogger(
    private val manager: EventSyncManager
) : (Tuple4<EventSyncEngine, Map<String, List<String>>, LookalikeData, Pair<String, Set<String>>>) -> Unit {
    override fun invoke(it: Tuple4<EventSyncEngine, Map<String, List<String>>, LookalikeData, Pair<String, Set<String>>>) {
        manager.logger.v { "Initialized engine..." }
    }
}
