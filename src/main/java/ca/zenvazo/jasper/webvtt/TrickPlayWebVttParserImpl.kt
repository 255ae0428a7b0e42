package ca.zenvazo.jasper.webvtt

import ca.zenvazo.jasper.api.model.JasperSSAIMetadata

class TrickPlayWebVttParserImpl : TrickPlayWebVttParser {
    companion object {
        /**
         * Group 1 is the start time, group 2 the end time, and group 3 any cue settings. Because
         * of the anchors, find behaves as a whole-line match.
         */
        private val CUE_TIMING_PATTERN = "^(\\S+)\\s+-->\\s+(\\S+)(.*)?$".toRegex()
    }

    /**
     * Fractions are dropped and fields are read as base 60, so "01:02:03.500" gives 3723. A
     * non-numeric field counts as 0.
     */
    private fun parseTimestamp(timestamp: String): Long =
        timestamp
            .split(".")
            .firstOrNull()
            ?.split(":")
            ?.fold(0L) { accumulator, part -> accumulator * 60 + (part.toLongOrNull() ?: 0) } ?: 0L

    /**
     * Maps cue times from the content-only clock used by the WebVTT file to the
     * output timeline, where bumper sections occupy time and break sections do not.
     *
     * @property sections The SSAI timeline sections from metadata
     * @property cues The mutable list of parsed cues being built; [drainSections] adds
     * the remaining bumper cues to it
     */
    private class TimelineMapper(
        private val sections: List<JasperSSAIMetadata.Section>,
        private val cues: MutableList<JasperTrickPlayCue>,
    ) {
        // Index of the section currently being processed (persisted across calls
        // so subsequent windows start where the last one left off)
        private var sectionIndex = 0

        // Contiguous content clock (elapsed content seconds, bumpers excluded) — what
        // the VTT file uses. Incremented only by content sections.
        private var contentElapsed = 0L

        // Output timeline clock (content + bumper time)
        private var outputTime = 0L

        /**
         * Consumes all remaining sections from the current [sectionIndex], adding a
         * cue to [cues] for each remaining bumper and advancing both clocks.
         */
        fun drainSections() {
            while (sectionIndex < sections.size) {
                val section = sections[sectionIndex]
                val sectionDuration = section.duration.toLong()

                when (section.type) {
                    JasperSSAIMetadata.Section.Type.CONTENT -> {
                        contentElapsed += sectionDuration
                        outputTime += sectionDuration
                    }

                    JasperSSAIMetadata.Section.Type.BUMPER -> {
                        cues.add(
                            JasperTrickPlayCue(
                                startTimeInSeconds = outputTime,
                                endTimeInSeconds = outputTime + sectionDuration,
                                url = "",
                                useBrandDefault = true,
                            ),
                        )
                        outputTime += sectionDuration
                    }

                    JasperSSAIMetadata.Section.Type.BREAK -> {
                        // Breaks take no time on either clock
                    }
                }

                sectionIndex++
            }
        }

        /**
         * Returns the cues for the content window [windowStart, windowEnd] mapped to
         * output time, plus a cue for each bumper reached, advancing the section
         * cursor up to [windowEnd].
         */
        fun mapCues(
            windowStart: Long,
            windowEnd: Long,
            cueUrl: String,
        ): List<JasperTrickPlayCue> {
            val result = mutableListOf<JasperTrickPlayCue>()

            while (sectionIndex < sections.size) {
                val section = sections[sectionIndex]
                val sectionDuration = section.duration.toLong()

                val isInRange =
                    when (section.type) {
                        JasperSSAIMetadata.Section.Type.CONTENT -> {
                            val contentStart = contentElapsed
                            val contentEnd = contentElapsed + sectionDuration

                            // Boundaries are half-open, so a section ending exactly at windowStart
                            // is passed over without producing a cue.
                            if (contentEnd <= windowStart) {
                                // Content section entirely before our window — just track time
                                contentElapsed = contentEnd
                                outputTime += sectionDuration
                                true
                            } else if (contentStart >= windowEnd) {
                                // Content section entirely after our window — stop processing
                                false
                            } else {
                                // Content section (or part of it) is within the window.
                                // Clip the section to [windowStart, windowEnd] in content coords,
                                // then map to output coords using the delta from contentElapsed.
                                val clippedContentStart = maxOf(windowStart, contentStart)
                                val clippedContentEnd = minOf(windowEnd, contentEnd)
                                // The offset into the section is preserved. Bumpers already
                                // consumed are included in outputTime, which shifts the cue later.
                                val outputStart = outputTime + (clippedContentStart - contentStart)
                                val outputEnd = outputStart + (clippedContentEnd - clippedContentStart)
                                result.add(
                                    JasperTrickPlayCue(
                                        startTimeInSeconds = outputStart,
                                        endTimeInSeconds = outputEnd,
                                        url = cueUrl,
                                    ),
                                )

                                if (contentEnd <= windowEnd) {
                                    contentElapsed = contentEnd
                                    outputTime += sectionDuration
                                    true // still in window, continue processing
                                } else {
                                    // sectionIndex is not advanced, so the next window resumes
                                    // inside this same section.
                                    false // section extends beyond window
                                }
                            }
                        }

                        JasperSSAIMetadata.Section.Type.BUMPER -> {
                            // Bumpers are emitted at the current output time, whatever the window
                            val outputStart = outputTime
                            val outputEnd = outputStart + sectionDuration
                            result.add(
                                JasperTrickPlayCue(
                                    startTimeInSeconds = outputStart,
                                    endTimeInSeconds = outputEnd,
                                    url = "",
                                    useBrandDefault = true,
                                ),
                            )
                            outputTime += sectionDuration
                            true
                        }

                        JasperSSAIMetadata.Section.Type.BREAK -> {
                            // Breaks take no time on either clock
                            true
                        }
                    }

                // A section that stops the loop is left for the next call.
                if (!isInRange) break
                sectionIndex++
            }

            return result
        }
    }

    override fun parse(
        webVttFileContent: String,
        baseUrl: String?,
        ssaiMetadata: JasperSSAIMetadata?,
    ): List<JasperTrickPlayCue> {
        val lines = webVttFileContent.lines()
        if (lines.isEmpty()) return emptyList()
        // The header must be exactly "WEBVTT". A header with a title or a leading BOM returns no
        // cues.
        if (lines[0] != "WEBVTT") return emptyList()

        val cues = mutableListOf<JasperTrickPlayCue>()
        // Only create a timeline mapper if the metadata actually has BUMPER sections.
        val timelineMapper =
            ssaiMetadata
                ?.timeline
                ?.takeIf { sections -> sections.any { it.type == JasperSSAIMetadata.Section.Type.BUMPER } }
                ?.let { sections -> TimelineMapper(sections, cues) }

        var i = 1
        while (i < lines.size) {
            val line = lines[i]
            if (line.trim().isEmpty()) {
                i++
                continue
            }

            val matchResult = CUE_TIMING_PATTERN.find(line)
            if (matchResult != null && isFullMatch(matchResult.groupValues)) {
                val timestamps = matchResult.groupValues
                i++

                val cueUrl = lines.getOrNull(i)?.trim() ?: ""
                // A blank line after the timing line drops the cue. Skipping that blank line as
                // well is harmless.
                if (cueUrl.isEmpty()) {
                    // No URL on next line — skip this cue
                    i++
                    continue
                }
                val startTime = parseTimestamp(timestamps[1])
                val endTime = parseTimestamp(timestamps[2])

                if (timelineMapper != null) {
                    // One VTT cue can become several output cues when it straddles bumpers, and
                    // bumpers are interleaved in timeline order.
                    val mappedCues = timelineMapper.mapCues(startTime, endTime, (baseUrl ?: "") + cueUrl)
                    cues.addAll(mappedCues)
                } else {
                    cues.add(
                        JasperTrickPlayCue(
                            startTimeInSeconds = startTime,
                            endTimeInSeconds = endTime,
                            url = (baseUrl ?: "") + cueUrl,
                        ),
                    )
                }
                // Steps past the URL line. Any extra payload lines fall through to the generic
                // skip below.
                i++
                continue
            }
            i++
        }

        // Must run after all cues are parsed. Bumpers after the last cue are then appended at the
        // end, so output stays in time order.
        timelineMapper?.drainSections()
        return cues
    }

    private fun isFullMatch(timestampsMatch: List<String>) = timestampsMatch.size == 4
}
