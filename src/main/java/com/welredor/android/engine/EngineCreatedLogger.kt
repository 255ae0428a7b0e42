/*
 * Side-effect callback that writes one verbose log line for each engine passed in.
 */
package com.welredor.android.engine

internal class EngineCreatedLogger(
    private val manager: EventSyncManager
) : (EventSyncEngine) -> Unit {
    override fun invoke(engine: EventSyncEngine) {
        manager.logger.v { "Created engine..." }
    }
}
