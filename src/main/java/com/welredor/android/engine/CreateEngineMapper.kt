/*
 * Maps any Long emission to the Single from manager.createEngine(), ignoring the Long itself.
 */
package com.welredor.android.engine

import io.reactivex.SingleSource

internal class CreateEngineMapper(
    private val manager: EventSyncManager
) : (Long) -> SingleSource<out EventSyncEngine> {
    override fun invoke(it: Long): SingleSource<out EventSyncEngine> {
        return manager.createEngine()
    }
}
