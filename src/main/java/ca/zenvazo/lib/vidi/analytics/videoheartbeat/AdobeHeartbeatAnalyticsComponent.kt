/*
 * Routes player, chapter and pause-ad analytics events into media heartbeat tracking. When a
 * context is present, construction configures the analytics SDK from brand JSON. The heartbeat
 * instance itself is built lazily on video_player_created and then shared with the content and ad
 * trackers, which drop their calls until that happens. Each event first pushes its elapsed_time
 * into the delegate so heartbeat queries read the latest playhead, and then the event name selects
 * which tracker calls run. Session start builds one custom data map that both trackers receive.
 */
package ca.zenvazo.lib.vidi.analytics.videoheartbeat

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.format.DateFormat
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager

import ca.zenvazo.lib.brand.Brand
import ca.zenvazo.lib.shared.analytics.events.AnalyticsEvent
import ca.zenvazo.lib.shared.analytics.manager.AnalyticsManager
import ca.zenvazo.lib.shared.analytics.manager.AnalyticsManagerProvider
import ca.zenvazo.lib.shared.analytics.plugin.AnalyticsComponent
import ca.zenvazo.lib.vidi.analytics.videoheartbeat.ad.AdobeAdTracking

import com.adobe.mobile.Config
import com.adobe.primetime.va.simple.MediaHeartbeat
import com.adobe.primetime.va.simple.MediaHeartbeatConfig
import com.adobe.primetime.va.simple.MediaObject
import com.google.ads.interactivemedia.v3.api.AdsManager

import java.io.ByteArrayInputStream
import java.util.Date
import java.util.Locale

/**
 * Also listens for IMA ads manager changes and forwards each new manager to the ad tracker.
 */
class AdobeHeartbeatAnalyticsComponent constructor(
    private var context: Context?,
    private var isAppDebug: Boolean,
    private var contentTracking: AdobeContentTracking,
    private var adTracking: AdobeAdTracking
) : AnalyticsComponent, AnalyticsManager.ImaMetricsListener {

    private lateinit var brandConfigJson: String
    private var mediaHeartbeat: MediaHeartbeat? = null
    /**
     * Default value for shelf placement keys that are missing from the bundle.
     */
    private val emptyShelfTrackingKeyValue = "nan"

    /**
     * The heartbeat's only playhead source; it holds whatever elapsed time the last posted event
     * carried.
     */
    private var heartbeatDelegate: CustomHeartbeatDelegate = CustomHeartbeatDelegate()

    /**
     * Runs after the primary constructor's properties are assigned, so it sees the passed context
     * and debug flag.
     */
    init {
        initSDK()
    }

    // Creates its own content and ad trackers
    constructor(context: Context?, isAppDebug: Boolean) : this(
        context, isAppDebug, AdobeContentTracking(), AdobeAdTracking()
    )

    override fun onEventPosted(event: AnalyticsEvent) {
        val bundle = event.bundle ?: Bundle()
        val elapsedTime = bundle.getLong("elapsed_time", 0)
        // Elapsed time is narrowed to Int in the bundle's own unit; events that lack it reset the
        // playhead to 0.
        heartbeatDelegate.updateCurrentTime(elapsedTime.toInt())

        // Supported events with no branch below, such as video_player_heartbeat, only update the
        // playhead above.
        when (event.name) {
            "video_player_created" -> {
                // Order matters: the heartbeat must be created and handed to the trackers before
                // the session starts, or the start call is skipped.
                initHBInstance()
                startHeartbeatSession(bundle)
            }
            "video_player_replay" -> {
                // Replay reuses the existing heartbeat and opens a new session with freshly built
                // custom data.
                startHeartbeatSession(bundle)
            }
            "video_player_state_playing" -> {
                contentTracking.onTrackPlay()
                // Both playing and ended close any pause ad tracking on the ad side.
                adTracking.onPauseAdComplete()
            }
            "video_player_state_paused" -> {
                contentTracking.onTrackPause()
            }
            "video_player_destroyed" -> {
                contentTracking.onTrackSessionEnded()
                adTracking.onRelease()
            }
            "video_player_state_ended" -> {
                contentTracking.onTrackComplete()
                adTracking.onPauseAdComplete()
            }
            "chapter_start" -> {
                contentTracking.onChapterStarted(bundle)
            }
            "chapter_end" -> {
                contentTracking.onChapterEnded()
            }
            "pause_ad_displayed" -> {
                adTracking.onPauseAdStart(elapsedTime)
            }
            "pause_ad_hidden" -> {
                adTracking.onPauseAdHide()
            }
        }
    }

    /**
     * The ad tracker receives the same map first, so ad and content reporting share identical
     * custom fields.
     */
    private fun startHeartbeatSession(extras: Bundle) {
        val customData = getCustomData(extras)
        adTracking.setCustomData(customData)
        contentTracking.onTrackSessionStarted(extras, customData)
    }

    private fun getCustomData(extras: Bundle): Map<String, String> {
        // If context is null the metrics are never filled, and the resolution is reported from
        // their defaults.
        val displayMetrics = DisplayMetrics()
        // Setup display metrics
        context?.let { ctx ->
            (ctx.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
                .defaultDisplay.getRealMetrics(displayMetrics)
        }

        val customData = HashMap<String, String>()
        val brandName = extras.getString("show_name") ?: ""
        extras.getString("media_type")?.let { customData["contentType"] = it }
        extras.getString("capi_media_type")?.let { customData["mediaType"] = it }
        extras.getString("episode_name")?.let { customData["episodeName"] = it }
        extras.getString("revshare omniture")?.let { customData["revshare"] = it }
        customData["contentPackageId"] = extras.getInt("package_Id").toString()
        extras.getString("destination")?.let { customData["destinationCode"] = it }
        val season = extras.getInt("season_no")

        // Example: show_name "My Show" with season_no 3 gives "my show:3"; a missing season gives
        // the suffix ":0".
        customData["showPlusSeason"] = "${brandName.lowercase(Locale.getDefault())}:$season"

        extras.getString("videoLanguage")?.let { customData["videoLanguage"] = it }
        // Shelf fields are added only when the string mediaId equals media_id rendered as text,
        // e.g. "42" and 42; with both keys absent, "-1" never equals "0".
        if (extras.getString("mediaId", "-1") == extras.getInt("media_id", 0).toString()) {
            customData["shelfPage"] = extras.getString("shelfPage", emptyShelfTrackingKeyValue)
            customData["verticalPosition"] =
                extras.getString("verticalPosition", emptyShelfTrackingKeyValue)
            customData["horizontalPosition"] =
                extras.getString("horizontalPosition", emptyShelfTrackingKeyValue)
            customData["collectionId"] =
                extras.getString("collectionId", emptyShelfTrackingKeyValue)
            customData["collectionName"] =
                extras.getString("collectionName", emptyShelfTrackingKeyValue)
        }
        customData["currentDate"] = DateFormat.format("yyyy-MM-dd", Date()).toString()
        customData["playbackMethod"] = "device"
        customData["totalAdNumber"] = "0"
        customData["playerResolution"] = "${displayMetrics.widthPixels}x${displayMetrics.heightPixels}"

        // Example: play_location "home" with show "My Show" gives "home:my show"; with no
        // play_location the key is left out.
        val location = AnalyticsManagerProvider.getInstance().extras.getString("play_location")
        location?.let {
            customData["playLocation"] = "$location:$brandName".lowercase(Locale.getDefault())
        }
        return customData
    }

    /**
     * The brand config JSON is fetched for the brand named in the shared extras and fed to the SDK
     * as its configuration stream.
     */
    private fun initSDK() {
        context?.let {
            val extras = AnalyticsManagerProvider.getInstance().extras
            val brand = extras?.getString("hb_config_brand") ?: ""
            brandConfigJson = Brand.getHbAnalyticsConfigJson(
                context!!,
                brand,
                isAppDebug
            )
            Config.setContext(context)
            Config.overrideConfigStream(
                ByteArrayInputStream(
                    brandConfigJson.toByteArray()
                )
            )
        }
    }

    private fun initHBInstance() {
        // Created only once: later video_player_created events keep the existing instance but hand
        // it to both trackers again.
        mediaHeartbeat = mediaHeartbeat ?: MediaHeartbeat(
            heartbeatDelegate,
            getMediaHeartbeatConfig(AnalyticsManagerProvider.getInstance().extras)
        )
        contentTracking.mediaHeartbeat = mediaHeartbeat
        adTracking.setMediaHeartbeat(mediaHeartbeat)
    }

    private fun getMediaHeartbeatConfig(extras: Bundle): MediaHeartbeatConfig {
        val config = MediaHeartbeatConfig()
        config.trackingServer = TRACKING_SERVER
        config.channel = extras.getString("brand_name", "")
        config.playerName = PLAYER_NAME
        config.debugLogging = isAppDebug
        config.ssl = IS_SSL
        config.appVersion = "7.2.1"
        val url = extras.getString("vidi_base_url")
        if (!url.isNullOrEmpty()) {
            // Only the URL authority, meaning the host and any port, becomes the ovp value; an
            // empty or missing URL leaves it unset.
            config.ovp = Uri.parse(url).authority
        }
        return config
    }

    override fun onManagerChanged(manager: AdsManager?, container: View?) {
        adTracking.currentAdManager(manager)
    }

    override fun getSupportedEvents(): List<String> {
        return listOf(
            "video_player_created",
            "video_player_state_playing",
            "video_player_state_paused",
            "video_player_destroyed",
            "video_player_heartbeat",
            "video_player_state_ended",
            "video_player_replay",
            "chapter_start",
            "chapter_end",
            "pause_ad_displayed",
            "pause_ad_hidden"
        )
    }

    /**
     * Equality rests on the hash, so two components with the same brand config JSON count as
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is AdobeHeartbeatAnalyticsComponent) {
            return this.hashCode() == other.hashCode()
        }
        return false
    }

    override fun hashCode(): Int {
        return brandConfigJson.hashCode()
    }

    /**
     * Supplies the playhead and quality data that the heartbeat SDK asks for; every quality value
     * is a zero constant.
     */
    class CustomHeartbeatDelegate : MediaHeartbeat.MediaHeartbeatDelegate {
        private var currentTime = 0
        override fun getCurrentPlaybackTime(): Double {
            return currentTime.toDouble()
        }

        /**
         * A null argument resets the playhead to 0.
         */
        fun updateCurrentTime(time: Int?) {
            currentTime = time ?: 0
        }

        override fun getQoSObject(): MediaObject {
            return MediaHeartbeat.createQoSObject(
                0,
                0.0,
                0.0,
                0
            )
        }
    }

    companion object {
        private const val TRACKING_SERVER = "heartbeat-tracking.example"
        private const val PLAYER_NAME = "VidiAndroid"
        private const val IS_SSL = true
        private const val EMPTY_SHELF_TRACKING_KEY_VALUE = "nan"
    }
}
