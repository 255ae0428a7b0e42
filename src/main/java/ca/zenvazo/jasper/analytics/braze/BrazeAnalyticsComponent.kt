/*
 * Turns player content metadata into the string maps sent to Braze: a display title, custom event
 * properties, and user attributes keyed by playback milestones. buildTitle feeds both builders, so
 * changing its format changes content_title and every milestone attribute value. Nothing here
 * reads the two event name constants.
 */
package ca.zenvazo.jasper.analytics.braze

import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.telemetry.dispatchers.JasperMilestone
import ca.zenvazo.jasper.telemetry.dispatchers.JasperMilestoneThreshold

internal object BrazeAnalyticsComponent {
    const val EVENT_WATCHED = "watched"
    const val EVENT_PLAYED = "played"

    /**
     * Episodic content with both season and episode numbers gets a compound title: main title
     * Show, season 2, episode 5 and episode title Pilot give "Show - S2 E5: Pilot". Otherwise the
     * main title alone is used, and a null main title yields an empty string.
     */
    fun buildTitle(
        contentMetadata: JasperContentMetadata
    ): String = contentMetadata.mainTitle?.let { mainTitle ->
        if (
            contentMetadata.isEpisodic &&
            contentMetadata.seasonNumber != null &&
            contentMetadata.episodeNumber != null
        ) {
            "$mainTitle - S${contentMetadata.seasonNumber} E${contentMetadata.episodeNumber}: ${contentMetadata.episodeTitle}"
        } else {
            mainTitle
        }
    } ?: ""

    fun buildEventProperties(
        contentMetadata: JasperContentMetadata,
    ): Map<String, String> {
        // A key is added only when its source value is present, so every key except
        // content_language can be missing from the map.
        val eventProperties = mutableMapOf<String, String>()
        val title = buildTitle(contentMetadata)

        contentMetadata.contentType?.value?.let {
            eventProperties["content_type"] = it
        }

        contentMetadata.genres?.run {
            if (isNotBlank()) eventProperties["content_genre"] = toString()
        }

        contentMetadata.seasonNumber?.run {
            eventProperties["content_season"] = toString()
        }

        contentMetadata.episodeNumber?.run {
            eventProperties["content_episode"] = toString()
        }

        if (contentMetadata.isEpisodic && title.isNotBlank()) {
            eventProperties["content_show"] = contentMetadata.mainTitle.toString()
        }

        contentMetadata.episodeTitle?.run {
            eventProperties["content_episode_name"] = toString()
        }

        if (title.isNotBlank()) {
            eventProperties["content_title"] = title
        }

        eventProperties["content_language"] = contentMetadata.contentLanguage

        return eventProperties
    }

    fun buildUserAttributes(
        contentMetadata: JasperContentMetadata,
        milestones: List<JasperMilestone>,
    ): Map<String, String> {
        val userAttributes = mutableMapOf<String, String>()
        val title = buildTitle(contentMetadata)

        // Each milestone writes its own keys. A repeated threshold overwrites its keys with the
        // same values, and thresholds other than 25, 50 and 75 percent add nothing.
        milestones.forEach { milestone ->
            when (milestone.threshold) {
                JasperMilestoneThreshold.TWENTY_FIVE_PERCENT -> {
                    userAttributes["played_milestone_25"] = title
                }
                JasperMilestoneThreshold.FIFTY_PERCENT -> {
                    userAttributes["played_milestone_50"] = title
                }
                // Reaching 75 percent counts as watched. Episodic content records the title under
                // the episode key, other content under the title key, and promotional content also
                // gets the trailer key.
                JasperMilestoneThreshold.SEVENTY_FIVE_PERCENT -> {
                    userAttributes["watched_content_id"] = contentMetadata.contentId
                    contentMetadata.genres?.let { userAttributes["watched_content_genre"] = it }

                    if (contentMetadata.isEpisodic) {
                        userAttributes["watched_content_episode"] = title
                    } else {
                        userAttributes["watched_content_title"] = title
                    }

                    if (contentMetadata.isPromotionalContent) {
                        userAttributes["watched_content_type_trailer"] = title
                    }
                }
                else -> { /* Do nothing */ }
            }
        }

        return userAttributes
    }
}
