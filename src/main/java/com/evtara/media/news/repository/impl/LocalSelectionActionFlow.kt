/*
 * Maps each string from the source flow to a LocalSelectionEnableNotificationDontAskAgainAction by
 * name through valueOf, emitting results in source order. Unlike the JSON converters beside it, it
 * needs no repository.
 */
package com.evtara.media.news.repository.impl

import com.evtara.media.news.usecase.LocalSelectionEnableNotificationDontAskAgainAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LocalSelectionActionFlow(
    private val flow: Flow<String>,
) : Flow<LocalSelectionEnableNotificationDontAskAgainAction> {
    override suspend fun collect(collector: FlowCollector<LocalSelectionEnableNotificationDontAskAgainAction>) {
        flow.collect(object: FlowCollector<String> {
            override suspend fun emit(value: String) {
                // Any exception valueOf throws for an unrecognised string propagates out of
                // collect.
                val action = LocalSelectionEnableNotificationDontAskAgainAction.valueOf(value)
                collector.emit(action)
            }
        })
    }
}
