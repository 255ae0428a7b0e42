/*
 * Turns each Long emission into the manager's third-party processing Completable, discarding the
 * Long.
 */
package com.welredor.android.engine

import io.reactivex.CompletableSource

internal class ThirdPartyProcessMapper(
    private val manager: EventSyncManager
) : (Long) -> CompletableSource {
    override fun invoke(it: Long): CompletableSource {
        return manager.thirdPartyDataProcessor.process()
    }
}
