/*
 * Turns each stored name from upstream into the matching
 * LocalSelectionDisableNotificationDontAskAgainAction, one emission per string, in order.
 */
package com.evtara.media.news.repository.impl

import com.evtara.media.news.usecase.LocalSelectionDisableNotificationDontAskAgainAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps stored action names to [LocalSelectionDisableNotificationDontAskAgainAction] values. */
internal class DisableDontAskAgainActionFlow(private val upstream: Flow<String>) :
    Flow<LocalSelectionDisableNotificationDontAskAgainAction> {
    /**
     * Each collect call restarts upstream collection; nothing is cached.
     */
    override suspend fun collect(collector: FlowCollector<LocalSelectionDisableNotificationDontAskAgainAction>) =
        upstream.collect {
            // Whatever valueOf throws escapes collect and ends the collection.
            collector.emit(
                LocalSelectionDisableNotificationDontAskAgainAction.valueOf(it))
        }
}
