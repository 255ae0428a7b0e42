/*
 * Contract turning WebVTT trick-play text, optional base URL and SSAI metadata into cues.
 */
package ca.zenvazo.jasper.webvtt

import ca.zenvazo.jasper.api.model.JasperSSAIMetadata

interface TrickPlayWebVttParser {
    fun parse(
        webVttFileContent: String,
        baseUrl: String? = "",
        ssaiMetadata: JasperSSAIMetadata?,
    ): List<JasperTrickPlayCue>
}
