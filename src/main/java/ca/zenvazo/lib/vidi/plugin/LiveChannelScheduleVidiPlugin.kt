/*
 * Tracks which show is airing on a live channel and reports it to the plugin callback as a
 * live-content bundle. The first playing event with no schedule loaded starts a coroutine fetch of
 * the next 12 hours of the channel's schedule. whatsPlayingNow then finds the current show and
 * hands it to updateCurrentShow, which builds the bundle and calls the callback. It also registers
 * a heartbeat for when that show ends or the next one starts, and onHeartBeat re-runs the search
 * from currentShowIndex. A non-null callback must be set before any result is delivered.
 */
package ca.zenvazo.lib.vidi.plugin

import android.os.Bundle

import ca.zenvazo.lib.shared.analytics.events.AnalyticsEvent
import ca.zenvazo.lib.shared.analytics.manager.AnalyticsManagerProvider
import ca.zenvazo.lib.shared.analytics.plugin.AnalyticsComponent
import ca.zenvazo.lib.shared.heartbeat.Heartbeat
import ca.zenvazo.lib.shared.heartbeat.HeartbeatProvider
import ca.zenvazo.lib.vidi.capi.affiliates.CapiChannelAffiliateSchedule
import ca.zenvazo.lib.vidi.capi.affiliates.CapiChannelAffiliateSchedules
import ca.zenvazo.lib.vidi.player.info.Info
import ca.zenvazo.lib.vidi.player.info.LiveContentInfo
import ca.zenvazo.lib.vidi.player.metadata.ContentRating
import ca.zenvazo.lib.vidi.player.metadata.Rating
import ca.zenvazo.lib.vidi.player.utils.PlayerUtil
import ca.zenvazo.lib.vidi.util.log.Log
import ca.zenvazo.lib.vidi.video.NetworkService

import java.text.ParseException
import java.util.Calendar
import java.util.TimeZone

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Plugin that resolves and exposes the currently airing live show information for a channel
 * by fetching the channel affiliate schedule from CAPI
 */
class LiveChannelScheduleVidiPlugin(
    private val isBond: Boolean,
    private val channelId: String,
    private val channelCode: String?,
    private val channelName: String,
    private val scope: CoroutineScope,
    private val networkService: NetworkService,
    private val channelAffiliateCode: String?,
    private val capiChannelName: String?
) : VidiPlugin, AnalyticsComponent, Heartbeat.Listener {

    /**
     * lateinit, so updateCurrentShow throws UninitializedPropertyAccessException if setCallback
     * never received a non-null callback.
     */
    private lateinit var pluginCallback: VidiPlugin.Callback
    /**
     * Stays null until a fetch succeeds, and onEventPosted only starts a fetch while it is null.
     */
    var liveSchedule: CapiChannelAffiliateSchedules? = null
    /**
     * Position in liveSchedule.items where whatsPlayingNow starts scanning, so shows already
     * passed are skipped; it is reset to 0 whenever a new schedule arrives.
     */
    var currentShowIndex: Int = 0
    /**
     * Provides a heartbeat instance that can be registered with to trigger
     * any heartbeat actions.
     */
    private val heartbeat: Heartbeat = HeartbeatProvider.getInstance()

    override fun getSupportedEvents() = mutableListOf("video_player_state_playing")

    override fun onEventPosted(event: AnalyticsEvent) {
        when(event.name) {
            "video_player_state_playing" -> {
                // Only the first play of a session triggers a fetch; later playing events, or a
                // schedule already loaded, leave things unchanged.
                if (liveSchedule == null && event.bundle.getBoolean("is_first_play")) {
                    getLiveChannelSchedule()
                }
            }
        }
    }

    override fun initialize() {
        AnalyticsManagerProvider.getInstance().addAnalyticsComponent(this)
    }

    override fun release() {
        AnalyticsManagerProvider.getInstance().removeAnalyticsComponent(this)
        // Also drops any heartbeat registration made by whatsPlayingNow.
        heartbeat.unregister(this)
    }

    override fun setCallback(callback: VidiPlugin.Callback?) {
        // A null callback is ignored and the previous one is kept.
        if (callback != null) {
            pluginCallback = callback
        }
    }

    override fun refresh(extras: Bundle?) {
        // not applicable
    }

    private fun getLiveChannelSchedule() {
        try {
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            // A literal Z is appended after the pattern's own zone offset.
            val startTime = "${PlayerUtil.getDateAsString(calendar.time, "yyyy-MM-dd'T'HH:mm:ssZ")}Z"
            // Mutates the same calendar, so startTime must be formatted before this line; the
            // window is now to now plus 12 hours.
            calendar.add(Calendar.HOUR_OF_DAY, 12)
            val endTime = "${PlayerUtil.getDateAsString(calendar.time, "yyyy-MM-dd'T'HH:mm:ssZ")}Z"
            scope.launch {
                // Bond channels use channelCode when present; otherwise channelId is the network
                // id.
                val networkId = if (isBond && channelCode != null) channelCode else channelId
                val resp = networkService.getLiveChannelSchedule(
                    networkId,
                    startTime,
                    endTime,
                    isBond,
                    channelAffiliateCode,
                    capiChannelName
                )
                // On a null response the show is reported as unknown and nothing retries, so
                // updates stop until another fetch is triggered.
                if (resp != null) {
                    liveSchedule = resp
                    // Indices from an earlier schedule mean nothing in the new list.
                    currentShowIndex = 0
                    whatsPlayingNow()
                } else {
                    updateCurrentShow(currentShowName = null)
                    Log.getInstance(this::class.simpleName).e("GetLiveChannelSchedule call failed")
                }
            }
        } catch (ex: ParseException) {
            // schedule time window could not be formatted - default
            updateCurrentShow(null)
        }
    }

    private fun updateCurrentShow(
        currentShowName: String?,
        startTime: String? = null,
        endTime: String? = null,
        ratings: Array<CapiChannelAffiliateSchedule.Rating>? = null
    ) {
        // A null show name becomes an empty string through orEmpty.
        val extras = Bundle()
        extras.putSerializable(
            "bml_live_info",
            Info.LiveContent(
                LiveContentInfo(
                    currentShowName.orEmpty(),
                    startTime,
                    endTime,
                    channelName,
                    ratings?.toContentRatingMap()
                )
            )
        )
        pluginCallback.onResult(extras, this)
    }

    private fun whatsPlayingNow() {
        // An empty or missing item list reports no show and registers no heartbeat, so no further
        // re-check happens.
        if (liveSchedule?.items.isNullOrEmpty()) {
            updateCurrentShow(null)
            return
        }
        liveSchedule?.items?.let { shows ->
            for (i in currentShowIndex until shows.size) {
                val show = shows[i]
                // Case one: now falls inside this show, so the heartbeat fires when the show ends.
                if (PlayerUtil.isTimeWithin(show.startTime, show.endTime, "yyyy-MM-dd'T'HH:mm:ssZ")) {
                    heartbeat.register(
                        this@LiveChannelScheduleVidiPlugin,
                        Math.ceil(
                            PlayerUtil.timeTillNextShow(
                                show.endTime,
                                "yyyy-MM-dd'T'HH:mm:ssZ"
                            ).toDouble()
                        ).toInt()
                    )
                    currentShowIndex = i
                    updateCurrentShow(
                        currentShowName = show.getFormattedShowName(),
                        startTime = show.startTime,
                        endTime = show.endTime,
                        ratings = show.ratings
                    )
                    return
                } else if (shows.size > i + 1 && PlayerUtil.isTimeWithin(
                        show.endTime,
                        shows[i + 1].startTime,
                        "yyyy-MM-dd'T'HH:mm:ssZ"
                    )
                ) {
                    // Case two: now is in the gap between this show's end and the next show's
                    // start. No show is reported, and the heartbeat fires at the next start.
                    heartbeat.register(
                        this@LiveChannelScheduleVidiPlugin,
                        Math.ceil(
                            PlayerUtil.timeTillNextShow(
                                shows[i + 1].startTime,
                                "yyyy-MM-dd'T'HH:mm:ssZ"
                            ).toDouble()
                        ).toInt()
                    )
                    // Keeping the ended show's index means the next tick checks it again first,
                    // fails, and then matches show i+1.
                    currentShowIndex = i
                    updateCurrentShow(null)
                    return
                }
            }
        }
        // no current or upcoming show left in the loaded schedule - fetch a new one
        getLiveChannelSchedule()
    }

    /**
     * Converts the ratings array from the Capi live channel schedule response into a content rating map.
     *
     * @receiver The ratings array from [CapiChannelAffiliateSchedule]
     * @return A map of [Rating.Type] and corresponding content ratings.
     */
    private fun Array<CapiChannelAffiliateSchedule.Rating>.toContentRatingMap(): Map<Rating.Type, Rating> =
        LinkedHashMap<Rating.Type, Rating>().apply {
            // Only the first AGVOT and first QFR entries are kept, in that order; any other code
            // is dropped, and the map is empty if neither matches.
            firstOrNull { it.code == Rating.Type.AGVOT.name }?.toContentRating()?.let {
                put(Rating.Type.AGVOT, it)
            }
            firstOrNull { it.code == Rating.Type.QFR.name }?.toContentRating()?.let {
                put(Rating.Type.QFR, it)
            }
        }

    /**
     * The rating body becomes a one-element list.
     */
    private fun CapiChannelAffiliateSchedule.Rating.toContentRating() = ContentRating(
        code,
        listOf(body)
    )

    /**
     * heartbeat component callback
     */
    override fun onHeartBeat() {
        // Unregistering first matters because whatsPlayingNow may register a new heartbeat with a
        // different delay.
        heartbeat.unregister(this)
        whatsPlayingNow()
    }

    /**
     * Get show name for showing in UI.
     * Format as:
     * Sports: name - title
     * Show: name
     * Movie: name
     * Episode: name - S<season> E<episode> title if episodeNumber and seasonNumber are present
     *          name - title otherwise
     */
    @Suppress("ComplexMethod")
    private fun CapiChannelAffiliateSchedule.getFormattedShowName(): String {
        // Example: an Episode named News, with season 2, episode "5" and title Pilot, gives "News
        // - S2 E5 Pilot", and without those numbers it gives "News - Pilot". Unknown entity types
        // fall back to the name alone.
        return when (entityType) {
            "Sports" -> {
                "$name - ${title}"
            }
            "Show" -> {
                name
            }
            "Movie" -> {
                name
            }
            "Episode" -> {
                buildString {
                    append(name)
                    append(" -")
                    // Both parts must be present; a blank episode number counts as missing, and
                    // then the season is omitted too.
                    if (!episodeNumber.isNullOrBlank() && seasonNumber != null) {
                        append(" S${seasonNumber}")
                        append(" E${episodeNumber}")
                    }
                    append(" $title")
                }
            }
            else -> {
                name
            }
        }
    }
}
