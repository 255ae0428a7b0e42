package ca.zenvazo.jasper.player.models

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.webvtt.JasperTrickPlayCue

/**
 * Represents trick play configuration
 */
@JasperInternalAPI
sealed class JasperTrickPlay(
    open val cues: List<JasperTrickPlayCue> = emptyList(),
) {
    /**
     * Trick play is disabled
     */
    @JasperInternalAPI
    data object Disabled : JasperTrickPlay()

    /**
     * Trick play is enabled with optional cues associated with it
     */
    @JasperInternalAPI
    @ConsistentCopyVisibility
    data class Enabled internal constructor(
        override val cues: List<JasperTrickPlayCue> = emptyList(),
    ) : JasperTrickPlay(
        cues = cues,
    )

    /**
     * Seek on scrub.
     */
    @JasperInternalAPI
    data object SeekOnScrub : JasperTrickPlay()

    /**
     * Enabled's constructor and copy are internal, so code outside this module creates it only
     * through these factories. Disabled and SeekOnScrub always report empty cues, as does
     * enabledWithoutCues, so check the subtype rather than the cue list.
     */
    @JasperInternalAPI
    companion object {
        /**
         * Create an enabled instance of trick play with a list of cues associated with it.
         *
         * @param trickPlayCues List of cues associated with the trick play.
         *
         * @return A new instance of trick play enabled with cues.
         */
        @JasperInternalAPI
        fun enabledWithCues(trickPlayCues: List<JasperTrickPlayCue>): JasperTrickPlay = Enabled(
            cues = trickPlayCues
        )

        /**
         * Create an enabled instance of trick play without any cues associated with it.
         */
        @JasperInternalAPI
        fun enabledWithoutCues(): JasperTrickPlay = Enabled()
    }
}
