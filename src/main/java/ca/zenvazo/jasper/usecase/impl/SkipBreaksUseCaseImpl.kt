package ca.zenvazo.jasper.usecase.impl

import ca.zenvazo.jasper.api.model.JasperSSAIMetadata
import ca.zenvazo.jasper.api.model.JasperSSAIMetadata.Section.Type.BREAK
import ca.zenvazo.jasper.api.model.JasperSSAIMetadata.Section.Type.BUMPER
import ca.zenvazo.jasper.api.model.JasperSSAIMetadata.Section.Type.CONTENT
import ca.zenvazo.jasper.api.model.JasperSkippableSection
import ca.zenvazo.jasper.usecase.SkipBreaksUseCase
import ca.zenvazo.jasper.utils.JasperOptional

import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine

import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

import org.reactivestreams.Publisher

class SkipBreaksUseCaseImpl : SkipBreaksUseCase {

    override fun formatBreaks(
        breaks: Publisher<List<JasperSkippableSection.JasperBreak>>,
        timeline: Publisher<JasperOptional<List<JasperSSAIMetadata.Section>>>
    ): Publisher<List<JasperSkippableSection.JasperBreak>> {
        // Emits again whenever either the break list or the timeline changes, so breaks are
        // remapped against the latest timeline each time.
        return breaks.safeCombine(timeline).map { (breaks, optionalTimeline) ->
            val timeline = optionalTimeline.value
            // Without a BUMPER, content-only time already matches the timeline, so breaks pass
            // through unchanged; a null timeline is treated the same way.
            if (timeline != null && timeline.any { section -> section.type == BUMPER }) {
                adjustBreaksForTimeline(breaks, timeline)
            } else {
                breaks
            }
        }
    }

    /**
     * Stateful cursor over the sections that only moves forward, so one instance serves a single
     * sorted pass and must not be reused for earlier positions.
     */
    internal class TimelineMapper(private val sections: List<JasperSSAIMetadata.Section>) {

        private var contentPosition: Long = 0
        private var adjustedPosition: Long = 0
        private var sectionIndex: Int = 0

        /**
         * Converts an original content-only timestamp (ms) to an adjusted timeline timestamp (s).
         * Call this with monotonically increasing positions.
         */
        fun toAdjustedTime(positionMs: Long): Long {
            while (sectionIndex < sections.size) {
                val section = sections[sectionIndex]
                // Section durations are in seconds; anything below a millisecond is truncated,
                // e.g. 2.5005 s gives 2500 ms.
                val durationMs = (section.duration * 1000.0).toLong()

                when (section.type) {
                    CONTENT -> {
                        val contentStartMs = contentPosition
                        val contentEndMs = contentPosition + durationMs

                        if (positionMs < contentStartMs) {
                            // Before this section (i.e. during a preceding BUMPER) — snap to
                            // section start.
                            return adjustedPosition.milliseconds.inWholeSeconds
                        }

                        // The end is exclusive: a position exactly at the end moves on to the next
                        // section.
                        if (positionMs < contentEndMs) {
                            // This is the right section. Skip out to its position on the timeline.
                            return (adjustedPosition + (positionMs - contentStartMs))
                                .milliseconds
                                .inWholeSeconds
                        }

                        // The next content section may still be relevant, continue scanning
                        contentPosition = contentEndMs
                        adjustedPosition += durationMs
                        sectionIndex++
                    }

                    BUMPER -> {
                        val currentSectionEndMs = adjustedPosition + durationMs

                        // Uses <= so a position exactly at the content start lands after the
                        // bumper. E.g. with [BUMPER 5 s, CONTENT 60 s], 0 ms maps to 5 s and 30000
                        // ms maps to 35 s.
                        if (positionMs <= contentPosition) {
                            // The original content hasn't started playing yet, stick to
                            // the bumper's end.
                            return currentSectionEndMs.milliseconds.inWholeSeconds
                        }

                        // The original content is either currently playing or has already
                        // played so this bumper is no longer relevant, skip over it.
                        adjustedPosition += durationMs
                        sectionIndex++
                    }

                    BREAK -> {
                        // Breaks take up neither content nor adjusted time, skip over them.
                        sectionIndex++
                    }
                }
            }

            // Past the last section, continue accumulating values based on the previous section.
            return (adjustedPosition + (positionMs - contentPosition))
                .milliseconds
                .inWholeSeconds
        }
    }

    /**
     * Moves break times, given in content-only time, onto the timeline that includes BUMPER sections.
     */
    private fun adjustBreaksForTimeline(
        breaks: List<JasperSkippableSection.JasperBreak>,
        timeline: List<JasperSSAIMetadata.Section>
    ): List<JasperSkippableSection.JasperBreak> {
        val mapper = TimelineMapper(timeline)

        // The mapper needs non-decreasing positions, so breaks are handled in start order; the
        // result keeps that order, not the input order.
        val sortedBreaks = breaks.sortedBy { it.start }

        return sortedBreaks.map { jasperBreak ->
            val startMs = jasperBreak.start.seconds.inWholeMilliseconds
            val endMs = jasperBreak.end.seconds.inWholeMilliseconds

            // End is mapped right after start on the same mapper, so this relies on a break's end
            // never preceding its start.
            jasperBreak.copy(
                start = mapper.toAdjustedTime(startMs),
                end = mapper.toAdjustedTime(endMs)
            )
        }
    }
}
