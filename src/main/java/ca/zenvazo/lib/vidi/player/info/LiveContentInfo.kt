package ca.zenvazo.lib.vidi.player.info

import ca.zenvazo.lib.vidi.player.metadata.Rating
import ca.zenvazo.lib.vidi.player.utils.Language
import java.io.Serializable

/**
 * Data class to contain information for content that is live.
 */
data class LiveContentInfo(
    val showTitle: String,
    val startTime: String?,
    val endTime: String?,
    val channelName: String?,
    val ratings: Map<Rating.Type, Rating>?
): Serializable {
    internal companion object {
        const val LIVE_INFO = "bml_live_info"
    }

    internal fun toListItems(
        language: Language
    ): List<Pair<ContentInfoType, String>> {

        // The list order is the display order: header, time range, channel, AGVOT rating, QFR
        // rating.
        val infoList = mutableListOf<Pair<ContentInfoType, String>>()

        // Add title to info list
        infoList.add(ContentInfoType.HEADER to showTitle)

        // The time row appears only when both ends are present. If either end fails to parse, the
        // whole row is dropped rather than showing half a range.
        try {
            if (startTime != null && endTime != null) {
                // Formatted time range (start - end)
                val timeStamp = "${startTime.toTimestampString(language)} - ${endTime.toTimestampString(language)}"
                // The range is stored under DURATION so it takes the duration slot in the shared
                // content layout.
                infoList.add(ContentInfoType.DURATION to timeStamp)
            }
        } catch (ignored: Exception) {
            // Do not show time if exception occurs
        }

        // Add channel name to info list if not null
        channelName?.let {
            infoList.add(ContentInfoType.CHANNEL_NAME to it)
        }

        // Add ratings to info list
        // English content rating
        ratings?.get(Rating.Type.AGVOT)?.let { agvotRating ->
            val contentRatingFormat = agvotRating.formattedContentRating(
                language = language,
                contentRatingCountry = Language.EN,
                ratingType = Rating.Type.AGVOT
            )
            infoList.add(ContentInfoType.AGVOT_RATING to contentRatingFormat)
        }

        // French content rating
        ratings?.get(Rating.Type.QFR)?.let { qfrRating ->
            val contentRatingFormat = qfrRating.formattedContentRating(
                language = language,
                contentRatingCountry = Language.FR,
                ratingType = Rating.Type.QFR
            )
            infoList.add(ContentInfoType.QFR_RATING to contentRatingFormat)
        }

        return infoList
    }
}
