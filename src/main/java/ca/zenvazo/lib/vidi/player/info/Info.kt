/*
 * Models the info shown for content, seasons or live content, and builds the display items for
 * plain content. VideoMetadata is converted to Info.Content. Its ContentInfo is then flattened
 * into the ordered (type, text) pairs that ContentInfoAdapter renders. The remaining extension
 * functions format a duration in seconds, a yyyy-MM-dd date string through month string resources,
 * and an offset timestamp as a clock time for the chosen Language.
 */
package ca.zenvazo.lib.vidi.player.info

import android.content.Context
import ca.zenvazo.lib.vidi.player.R
import ca.zenvazo.lib.vidi.player.metadata.Rating
import ca.zenvazo.lib.vidi.player.metadata.VideoMetadata
import ca.zenvazo.lib.vidi.player.utils.Language
import ca.zenvazo.lib.vidi.player.utils.PlayerUtil
import ca.zenvazo.lib.vidi.player.utils.getText
import ca.zenvazo.lib.vidi.player.utils.toLocale
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.Pair


sealed class Info {
    data class Content(val contentInfo: ContentInfo) : Info()
    data class Season(val seasonInfo: SeasonInfo) : Info(), Serializable
    data class LiveContent(val liveContentInfo: LiveContentInfo) : Info(), Serializable
}

internal fun VideoMetadata.toContent(context: Context) : Info.Content {
    // A null formatted title becomes an empty string, so the header entry is always present.
    val videoTitle = PlayerUtil.formatVideoTitle(context, this) ?: ""

    return Info.Content(
        contentInfo = ContentInfo(
            title = videoTitle,
            description = this.description ?: "",
            duration = this.duration,
            ratings = this.ratings,
            broadcastDate = this.broadcastDate
        )
    )
}

internal fun ContentInfo.toListItems(
    context: Context,
    language: Language,
): List<Pair<ContentInfoType, String>> {
    // Entries are added in a fixed order: header, optional date, description, duration, then the
    // AGVOT and QFR ratings if present.
    val infoList = mutableListOf<Pair<ContentInfoType, String>>()

    // Add title to info list
    infoList.add(ContentInfoType.HEADER to title)

    // Add date if not null
    broadcastDate?.let {
        // Any exception from parsing or formatting drops only the date entry; the rest of the list
        // is still built.
        try {
            val infoDate = it.toDateFormatString(context, language)
            infoList.add(ContentInfoType.BROADCAST_DATE to infoDate)
        } catch (ignored: Exception) {
            // Do not show date if exception occurs
        }
    }

    // Add description to info list
    infoList.add(ContentInfoType.DESCRIPTION to description)

    // Add duration to info list
    infoList.add(ContentInfoType.DURATION to duration.toStringFormat())

    // Add ratings to info list
    // English content rating
    ratings?.get(Rating.Type.AGVOT)?.let { agvotRating ->
        val contentRatingFormat = agvotRating.formattedContentRating(
            language = language,
            contentRatingCountry = Language.EN,
            ratingType = Rating.Type.AGVOT
        )
        // The rating's country is fixed by its type (AGVOT with EN, QFR with FR), while the
        // display language follows the caller.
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

/**
 * Treats the receiver as seconds. For example, 3725 gives hours 1 and minutes 62, so the leftover
 * is 2 and the result is "1h 02m"; seconds are dropped once hours are positive.
 */
internal fun Long.toStringFormat(): String {
    val minutes = TimeUnit.SECONDS.toMinutes(this)
    val hours = TimeUnit.SECONDS.toHours(this)
    return if (hours > 0) {
        val leftOverMinutes = minutes - TimeUnit.HOURS.toMinutes(hours)
        String.format(
            Locale.getDefault(),
            "%dh %02dm", hours, leftOverMinutes
        )
    } else {
        // Under an hour, 125 gives minutes 2 and seconds 125 - 120 = 5, so the result is "2m 05s".
        val seconds = TimeUnit.SECONDS.toSeconds(this) - TimeUnit.MINUTES.toSeconds(minutes)
        String.format(
            Locale.getDefault(),
            "%dm %02ds", minutes, seconds
        )
    }
}

internal fun String.toDateFormatString(context: Context, language: Language): String {
    val calendar = Calendar.getInstance()
    // A string that does not match yyyy-MM-dd makes parse throw ParseException; toListItems
    // catches that and omits the date.
    calendar.time = requireNotNull(SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(this))

    // Calendar.MONTH is zero-based, so 0 maps to January and 11 to December.
    val monthResId = when (calendar.get(Calendar.MONTH)) {
        0 -> R.string.bml_player_month_jan    // Jan
        1 -> R.string.bml_player_month_feb    // Feb
        2 -> R.string.bml_player_month_mar    // Mar
        3 -> R.string.bml_player_month_apr    // Apr
        4 -> R.string.bml_player_month_may    // May
        5 -> R.string.bml_player_month_jun    // Jun
        6 -> R.string.bml_player_month_jul    // Jul
        7 -> R.string.bml_player_month_aug    // Aug
        8 -> R.string.bml_player_month_sep    // Sep
        9 -> R.string.bml_player_month_oct    // Oct
        10 -> R.string.bml_player_month_nov   // Nov
        11 -> R.string.bml_player_month_dec   // Dec
        else -> throw IllegalArgumentException("Invalid Month")
    }

    // The localized month resource is filled with the day of month and the year, in that argument
    // order.
    return context.getText(
        monthResId,
        language,
        calendar.get(Calendar.DAY_OF_MONTH),
        calendar.get(Calendar.YEAR)
    )
}

internal fun String.toTimestampString(language: Language): String {
    // XXX accepts an ISO offset such as "+05:00" or "Z"; a mismatching string throws
    // ParseException rather than reaching the empty-string branch.
    val date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.getDefault()).parse(this)

    return if (date != null) {
        // English uses a 12-hour clock with an AM/PM marker and French a 24-hour clock; the when
        // has no else, so it compiles only if these are the only Language values.
        when (language) {
            Language.EN -> SimpleDateFormat("hh:mm a", language.toLocale())
            Language.FR -> SimpleDateFormat("HH:mm", language.toLocale())
        }.format(date)
    } else {
        ""
    }
}
