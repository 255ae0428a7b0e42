/*
 * Turns batches of stored events into a running segment entry/exit aggregation that is emitted as
 * event properties. Each batch from the aggregator's flow is folded event by event into the state
 * carried over from earlier batches, starting from a fresh EntryExitAggregations. Every
 * intermediate state is converted with toEventProperties.
 */
package com.welredor.android.event

import com.welredor.android.EventProperties
import com.welredor.android.event.db.model.EventEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.runningFold
import unnamed.EntryExitAggregations

internal object EntryExitAggregatorImpl : EntryExitAggregator {

    override fun entryExitAggregationsPropertyFlow(eventAggregator: EventAggregator): Flow<EventProperties> {
        // runningFold emits its initial empty aggregation first, so collectors get properties
        // before any events arrive; two batches therefore produce three emissions.
        return eventAggregator.eventsFlow
            .runningFold(EntryExitAggregations()) { aggregations, events ->
                events.fold(aggregations) { acc, event ->
                    accumulate(
                        event = event,
                        currentAggregations = acc
                    )
                }
            }
            .map { it.toEventProperties() }
    }

    private fun accumulate(
        event: EventEntity,
        currentAggregations: EntryExitAggregations
    ): EntryExitAggregations {
        return if (event.name == "SegmentEntry") {
            // A segment_number that is missing or not an Int, such as a Long or String, leaves the
            // state unchanged; a valid one is passed as its decimal string, so 7 becomes "7".
            val segmentNumber = event.properties["segment_number"] as? Int
            segmentNumber?.let { number ->
                currentAggregations.onSegmentEntry(number.toString())
            } ?: currentAggregations
        } else if (event.name == "SegmentExit") {
            val segmentNumber = event.properties["segment_number"] as? Int
            segmentNumber?.let { number ->
                currentAggregations.onSegmentExit(number.toString())
            } ?: currentAggregations
        } else {
            // Events with any other name pass the state through untouched.
            currentAggregations
        }
    }
}
