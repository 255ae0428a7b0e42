package ca.zenvazo.lib.vidi.plugin

import android.os.Bundle

import ca.zenvazo.lib.shared.analytics.events.AnalyticsEvent
import ca.zenvazo.lib.shared.analytics.manager.AnalyticsManagerProvider
import ca.zenvazo.lib.shared.analytics.plugin.AnalyticsComponent
import ca.zenvazo.lib.vidi.model.Chapter

/**
 * Chapters plugin for the Vidi video player.
 * This plugin posts chapter (start) and chapter (end) event when a video plays.
 *
 * Note, play and heartbeat events are needed and should be posted to Vidi in order chapters to work.
 */
class ChaptersVidiPlugin(
    private val chapters: List<Chapter> = listOf()
) : VidiPlugin, AnalyticsComponent {

    // Track which chapter we are currently in
    private var chapterInProgress = -1

    override fun onEventPosted(event: AnalyticsEvent) {
        when(event.name) {
            "video_player_state_playing" -> {
                // Send video with no chapters (i.e. single video content case) content start event
                if (event.bundle.getBoolean("is_first_play", false) && chapters.isEmpty()) {
                    // Posted only on the first play, so a resume after pausing does not repeat the
                    // start of a video without chapters.
                    postChapterEvent("chapter_start", event.bundle)
                }
            }
            "video_player_heartbeat" -> {
                // If no chapter info, send video end signal
                if (chapters.isEmpty()) checkVideoEnd(event.bundle)
                else checkChapterSegment(event.bundle)
            }
            "video_player_state_ended" -> {
               // Cleared so that a replay posts chapter_start again for the chapter it lands in.
               chapterInProgress = -1
            }
        }
    }

    /**
     * Check if the video playback has finished
     *
     */
    private fun checkVideoEnd(bundle: Bundle) {
        val elapsedTime = bundle.getLong("elapsed_time")
        // Fires only on the heartbeat whose elapsed_time is exactly duration - 1, e.g. 599 for a
        // duration of 600; any other value posts nothing.
        if (elapsedTime == bundle.getLong("duration") - 1) {
            // send content video event
            postChapterEvent("chapter_end", bundle)
        }
    }

    /**
     * Check if the playback position falls in segment of a chapter
     *
     */
    private fun checkChapterSegment(bundle: Bundle) {
        val elapsedTime = bundle.getLong("elapsed_time")
        for (chapter in chapters) {
            val chapterStart = chapter.position
            // Last position inside the chapter, e.g. position 100 and duration 50 give 149. A
            // start is posted for 100..148, and 149 posts the end only if this chapter is in
            // progress.
            val chapterEnd = (chapter.position + chapter.duration - 1).toLong()

            // Start the first chapter or switch to the next one
            if (chapterStart <= elapsedTime && chapterEnd > elapsedTime && chapterInProgress != chapter.chapterNumber) {
                // These keys are written into the heartbeat's own bundle, which is then posted as
                // the chapter_start event.
                bundle.putInt("chapter_number", chapter.chapterNumber)
                bundle.putInt("chapter_duration", chapter.duration)
                postChapterEvent("chapter_start", bundle)
                // Track current chapter
                chapterInProgress = chapter.chapterNumber
            } else if (elapsedTime == chapterEnd && (chapterInProgress == chapter.chapterNumber)) {
                // send content chapter event
                bundle.putInt("chapter_number", chapter.chapterNumber)
                bundle.putInt("chapter_duration", chapter.duration)
                postChapterEvent("chapter_end", bundle)
            }
        }
    }

    /**
     * Posts vidi analytics event based on eventName
     *
     * @param eventName either chapter (start) or chapter (end) event name for each chapter
     * @param bundle Event specific parameters bundle
     */
    private fun postChapterEvent(eventName: String, bundle: Bundle?) {
        AnalyticsManagerProvider.getInstance().pushEvent(AnalyticsEvent(eventName, bundle))
    }

    override fun getSupportedEvents(): List<String> {
        // Only these event names are handled by onEventPosted.
        return mutableListOf("video_player_state_playing", "video_player_heartbeat", "video_player_state_ended")
    }

    override fun initialize() {
        AnalyticsManagerProvider.getInstance().addAnalyticsComponent(this)

    }

    override fun refresh(extras: Bundle?) =  Unit

    override fun setCallback(callback: VidiPlugin.Callback?) = Unit

    override fun release() {
        AnalyticsManagerProvider.getInstance().removeAnalyticsComponent(this)
    }
}
