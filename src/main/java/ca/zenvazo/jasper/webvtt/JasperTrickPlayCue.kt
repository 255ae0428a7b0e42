/*
 * Trick-play cue: a seconds range, an image URL and a brand-default flag.
 */
package ca.zenvazo.jasper.webvtt

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
data class JasperTrickPlayCue(
    val startTimeInSeconds: Long,
    val endTimeInSeconds: Long,
    val url: String,
    val useBrandDefault: Boolean = false,
)
