/*
 * Turns the playhead of each server-side-inserted ad into batches of percentage milestones.
 * milestoneEvents restarts tracking whenever new ad content arrives, skips blank-id or non-SSAI
 * ads, and measures each new playhead against the latest duration. Thresholds already reported
 * leave pendingMilestones, which every subscription on this instance shares, so each threshold
 * fires at most once per ad content.
 */
package ca.zenvazo.jasper.telemetry.dispatchers

import ca.zenvazo.jasper.player.models.ad.JasperAdContent
import ca.zenvazo.jasper.player.models.ad.JasperAdInsertionType
import ca.zenvazo.jasper.telemetry.models.JasperAdMilestoneTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperAdMilestoneTelemetryEventProperties
import ca.zenvazo.jasper.telemetry.models.JasperAdMilestoneTelemetryEventType
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.withPreviousValue
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.reactivestreams.Publisher

class SSAIAdMilestoneDispatcher {
    /**
     * The 19 thresholds from five to ninety-five percent in steps of five; partition keeps this
     * order in each reached list.
     */
    private val milestones =
        listOf(
            JasperMilestone(JasperMilestoneThreshold.FIVE_PERCENT),
            JasperMilestone(JasperMilestoneThreshold.TEN_PERCENT),
            JasperMilestone(JasperMilestoneThreshold.FIFTEEN_PERCENT),
            JasperMilestone(JasperMilestoneThreshold.TWENTY_PERCENT),
            JasperMilestone(JasperMilestoneThreshold.TWENTY_FIVE_PERCENT),
            JasperMilestone(JasperMilestoneThreshold.THIRTY_PERCENT),
            JasperMilestone(JasperMilestoneThreshold.THIRTY_FIVE_PERCENT),
            JasperMilestone(JasperMilestoneThreshold.FOURTY_PERCENT),
            JasperMilestone(JasperMilestoneThreshold.FOURTY_FIVE_PERCENT),
            JasperMilestone(JasperMilestoneThreshold.FIFTY_PERCENT),
            JasperMilestone(JasperMilestoneThreshold.FIFTY_FIVE_PERCENT),
            JasperMilestone(JasperMilestoneThreshold.SIXTY_PERCENT),
            JasperMilestone(JasperMilestoneThreshold.SIXTY_FIVE_PERCENT),
            JasperMilestone(JasperMilestoneThreshold.SEVENTY_PERCENT),
            JasperMilestone(JasperMilestoneThreshold.SEVENTY_FIVE_PERCENT),
            JasperMilestone(JasperMilestoneThreshold.EIGHTY_PERCENT),
            JasperMilestone(JasperMilestoneThreshold.EIGHTY_FIVE_PERCENT),
            JasperMilestone(JasperMilestoneThreshold.NINETY_PERCENT),
            JasperMilestone(JasperMilestoneThreshold.NINETY_FIVE_PERCENT),
        )

    /**
     * Thresholds not yet reported for the current ad; a backward seek never brings a removed
     * threshold back.
     */
    private var pendingMilestones = milestones

    fun milestoneEvents(
        adContent: Publisher<JasperAdContent>,
        adCurrentTime: Publisher<Long>,
        adDuration: Publisher<Long>,
    ): Publisher<JasperAdMilestoneTelemetryEvent> =
        adContent.switchMap { content ->
            pendingMilestones = milestones
            // The reset above has already run, so switching to skipped content still clears the
            // previous ad's progress.
            if (content.id.isBlank() || content.insertionType != JasperAdInsertionType.SSAI) {
                return@switchMap Publishers.never()
            }
            // Only playhead values that differ from the previous one go on, each paired through
            // safeCombine with an adDuration value.
            adCurrentTime
                .withPreviousValue()
                .filter { it.isDurationChanged() }
                .map { it.durationOf() }
                .distinctUntilChanged()
                .safeCombine(adDuration)
                .switchMap { pair ->
                    val (currentPosition, duration) = pair
                    // Progress is a percentage, and a zero duration gives 0.0 rather than an
                    // infinite or NaN result; position 45 with duration 100 gives 45.0.
                    val progress = if (duration != 0L) (currentPosition.toDouble() / duration.toDouble()) * 100 else 0.0
                    // At 45.0 with nothing reported yet, thresholds 5 through 45 are reached
                    // together in one event and 50 through 95 stay pending.
                    val (reachedMilestones, pending) =
                        pendingMilestones.partition {
                            progress >= it.threshold.percentageValue
                        }
                    if (reachedMilestones.isEmpty()) {
                        return@switchMap Publishers.never()
                    }
                    val milestonesEvent =
                        JasperAdMilestoneTelemetryEvent(
                            type = JasperAdMilestoneTelemetryEventType.AD_MILESTONE_REACHED,
                            properties =
                                JasperAdMilestoneTelemetryEventProperties(
                                    debugMessage = "SSAI ad milestones reached",
                                    adContent = content,
                                    milestones = reachedMilestones,
                                ),
                        )
                    // Reached thresholds are removed only after the event is built, so later
                    // positions are checked against the rest alone.
                    pendingMilestones = pending
                    just(milestonesEvent)
                }
        }

    private companion object {
        private fun Pair<Long?, Long>.durationOf(): Long = second

        /**
         * True for the first value, whose previous is null, or when the two values differ once
         * read as seconds.
         */
        private fun Pair<Long?, Long>.isDurationChanged(): Boolean =
            first?.toDuration(DurationUnit.SECONDS) != second.toDuration(DurationUnit.SECONDS)
    }
}
