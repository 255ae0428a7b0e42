/*
 * Reports video quality-of-service data to New Relic from posted analytics events, ExoPlayer
 * preparation, IMA ads manager changes and network changes. When a player is created it sets
 * global New Relic attributes from the event bundle, and when it is destroyed it releases the
 * video agent trackers and removes those attributes. onPreparePlayer starts one video agent
 * tracker per player and sets up its contents tracker. The stored tracker id is shared by
 * preparation, the ads manager hand-off and release. Most work is gated by a random draw made once
 * per instance and by New Relic having started, while a lazily created ConnectionMonitor supplies
 * the network attributes.
 */
package ca.zenvazo.lib.vidi.analytics.qos

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import ca.zenvazo.lib.shared.analytics.events.AnalyticsEvent
import ca.zenvazo.lib.shared.analytics.manager.AnalyticsManager
import ca.zenvazo.lib.shared.analytics.plugin.AnalyticsComponent
import ca.zenvazo.lib.shared.util.ConnectionMonitor
import ca.zenvazo.lib.vidi.analytics.qos.trackers.Exo2NewRelicContentsTracker
import ca.zenvazo.lib.vidi.analytics.qos.trackers.Exo2NewRelicTrackerBuilder
import ca.zenvazo.lib.vidi.analytics.qos.trackers.GoogleImaNewRelicAdsTracker
import ca.zenvazo.lib.vidi.analytics.qos.trackers.TrackerBuilderData
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.android.exoplayer2.Player
import com.newrelic.agent.android.NewRelic
import com.newrelic.videoagent.NewRelicVideoAgent
import java.util.concurrent.TimeUnit
import kotlin.random.Random

/**
 * activePercentage is compared with a random float in [0, 1). heartbeatFrequency is divided by
 * 1000 before it becomes the heartbeat interval.
 */
class QosAnalyticsComponent(
    private val context: Context, private val activePercentage: Float, private val heartbeatFrequency: Long,
    private val adsTrackingEnabled: Boolean
) : AnalyticsComponent, AnalyticsManager.ExoPlayerListener, ConnectionMonitor.Listener,
    Exo2NewRelicContentsTracker.Listener,
    AnalyticsManager.ImaMetricsListener {
    companion object {
        private const val ATTRIBUTE_BRAND = "brand"
        private const val ATTRIBUTE_ASSET_ID = "assetId"
        private const val ATTRIBUTE_ASSET_NAME = "assetName"
        private const val ATTRIBUTE_ASSET_TYPE = "assetType"
        private const val ATTRIBUTE_ASSET_SUB_TYPE = "assetSubType"
        private const val ATTRIBUTE_CAPI_PROVIDER = "capiProvider"
        private const val ATTRIBUTE_CONTENT_SUBSCRIPTION_TYPE = "contentSubscriptionType"
        private const val ATTRIBUTE_STREAMING_ID = "streamingId"
        private const val ATTRIBUTE_NETWORK_TYPE = "networkType"
        private const val ATTRIBUTE_PLAYBACK_LANGUAGE = "playbackLanguage"
        private const val ATTRIBUTE_CONTENT_LANGUAGE = "contentLanguage"
        private const val ATTRIBUTE_PLAY_METHOD = "playMethod"
        private const val ATTRIBUTE_DRM = "drm"
        private const val ATTRIBUTE_STREAM_FORMAT = "streamFormat"
        private const val ATTRIBUTE_TIME_SINCE_NETWORK_CHANGE_IN_SECONDS =
            "timeSinceNetworkChangedInSeconds"
        private const val ATTRIBUTE_CONTENT_TITLE = "contentTitle"
        private const val ASSET_TYPE_LIVE = "LIVE"
        private const val ASSET_TYPE_VOD = "VOD"
        private const val PLAY_METHOD_UP_NEXT_TRIGGERED = "up_next_triggered"
        private const val PLAY_METHOD_USER_TRIGGERED = "user_triggered"
        private const val EVENT_NETWORK_CHANGED = "NETWORK_CHANGED"
        private const val EVENT_PLAYER_ERROR = "PLAYER_ERROR"
        private const val EVENT_TYPE_MOBILE_VIDEO = "MobileVideo"
        private const val ATTRIBUTE_ERROR_CODE = "errorCode"
    }

    init {
        // Runs for every instance, including those made through the secondary constructor, which
        // delegates here. The setting applies to the New Relic agent as a whole, not to this
        // instance.
        NewRelic.setMaxEventBufferTime(15)
    }

    /**
     * Id returned by NewRelicVideoAgent.start, used to look up the ads and contents trackers; null
     * while no tracker is running.
     */
    private var videoAgentTrackerId: Long? = null
    private var currentPlayer: Player? = null
    private var connectionMonitor: ConnectionMonitor? = null
    /**
     * -1 means no network change has been seen yet, so updateTimeRelatedAttributes sets nothing.
     */
    private var lastNetworkChangeTimeMillis = -1L
    /**
     * Set by a "video_player_up_next" event and consumed, then reset, by the next player creation.
     */
    private var isUpNextContent = false
    /**
     * Both this field and randomGenerator stay null unless the secondary constructor supplied
     * them; defaults are then used.
     */
    private var connectionMonitorFactory: ConnectionMonitorFactory? = null
    private var randomGenerator: Random? = null
    /**
     * Cached draw made once by isTrackingActive, so the tracking decision on the percentage stays
     * fixed for this instance.
     */
    private var randomPercentage: Float? = null

    /**
     * Allows replacing the [ConnectionMonitorFactory] used to create the [ConnectionMonitor]
     * and the [Random] generator used for the tracking percentage.
     */
    constructor(
        context: Context, activePercentage: Float, heartbeatFrequency: Long,
        adsTrackingEnabled: Boolean, connectionMonitorFactory: ConnectionMonitorFactory,
        randomGenerator: Random
    ) : this(context, activePercentage, heartbeatFrequency, adsTrackingEnabled) {
        // Assigned after the primary constructor has run; nothing in the init block reads these
        // fields.
        this.connectionMonitorFactory = connectionMonitorFactory
        this.randomGenerator = randomGenerator
    }

    /**
     * Lazy creation of [ConnectionMonitor] with the factory returned by
     * [getConnectionMonitorFactory].
     */
    private fun getConnectionMonitor(): ConnectionMonitor {
        // Created on first use only. onNetworkChange reads the field directly, so before creation
        // it skips the mobile type refresh.
        if (this.connectionMonitor == null) {
            this.connectionMonitor =
                getConnectionMonitorFactory().createConnectionMonitor(context, this)
        }

        return this.connectionMonitor!!
    }

    /**
     * Returns the factory given to the secondary constructor, or a default one
     * which creates a new [ConnectionMonitor] with this component as listener.
     */
    private fun getConnectionMonitorFactory(): ConnectionMonitorFactory =
        connectionMonitorFactory ?: object : ConnectionMonitorFactory() {
            override fun createConnectionMonitor(
                context: Context, listener: ConnectionMonitor.Listener
            ): ConnectionMonitor {
                return ConnectionMonitor(context, this@QosAnalyticsComponent)
            }
        }

    /**
     * These names must match the branches in onEventPosted; any other event is not delivered here.
     */
    override fun getSupportedEvents(): List<String> {
        return listOf(
            "video_player_created",
            "video_player_up_next",
            "video_player_destroyed",
            "video_player_drm_error",
            "video_player_error"
        )
    }

    override fun onEventPosted(event: AnalyticsEvent) {
        // The first event that reaches this check also triggers the one-time random draw.
        if (!isTrackingActive) return

        when (event.name) {
            "video_player_created" -> configureNewRelicWithCurrentVideoMetadata(event.bundle)
            "video_player_up_next" -> isUpNextContent = true
            "video_player_destroyed" -> releaseTrackersAndClearAttributes()
            "video_player_error", "video_player_drm_error" ->
                sendPlayerErrorEvent(event.bundle)
        }
    }

    private fun sendPlayerErrorEvent(bundle: Bundle) {
        // A missing "error_code" is reported as 0.
        val errorCode = bundle.getInt("error_code", 0)
        val eventAttributes = mapOf(
            Pair(
                "actionName",
                EVENT_PLAYER_ERROR
            ),
            Pair(ATTRIBUTE_ERROR_CODE, errorCode)
        )

        NewRelic.recordCustomEvent(EVENT_TYPE_MOBILE_VIDEO, eventAttributes)
    }

    override fun onNetworkChange(connectionType: ConnectionMonitor.ConnectionType?) {
        // The mobile type refresh and the timestamp happen even when tracking is inactive. The
        // elapsed time therefore stays correct if New Relic starts later.
        connectionMonitor?.updateMobileConnectionType()
        lastNetworkChangeTimeMillis = System.currentTimeMillis()

        if (isTrackingActive) {
            // Called right after the timestamp is set, so the elapsed attribute becomes 0.0 before
            // the event is recorded.
            updateTimeRelatedAttributes()
            val eventAttributes = mapOf(
                Pair(
                    "actionName",
                    EVENT_NETWORK_CHANGED
                ),
                Pair(ATTRIBUTE_NETWORK_TYPE, getConnectionType())
            )

            NewRelic.recordCustomEvent(EVENT_TYPE_MOBILE_VIDEO, eventAttributes)
        }
    }

    override fun onPreparePlayer(player: Player, videoUri: Uri) {
        // Preparing the same player again while its tracker runs does nothing. A different player,
        // or the same one after release, starts over.
        if (currentPlayer === player && videoAgentTrackerId != null) return // Player already being tracked

        currentPlayer = player
        // The previous player's tracker is released even when tracking is inactive, so no stale
        // tracker stays attached.
        releaseTrackers()

        if (isTrackingActive) {
            // TrackerBuilderData carries the player and the ads flag to
            // Exo2NewRelicTrackerBuilder, which the agent uses to build the trackers.
            videoAgentTrackerId = NewRelicVideoAgent.start(
                    TrackerBuilderData(player, adsTrackingEnabled),
                    videoUri,
                    Exo2NewRelicTrackerBuilder::class.java
            )

            configureContentsTracker()
        }
    }

    private fun configureContentsTracker() {
        val trackerId = videoAgentTrackerId
        // The nullable cast means a missing contents tracker leaves this step without a listener
        // or heartbeat change.
        val contentsTracker =
                NewRelicVideoAgent.getContentsTracker(trackerId) as Exo2NewRelicContentsTracker?
        contentsTracker?.let {
            it.listener = this
            // Integer division: 10000 gives 10, 500 gives 0, and zero or a negative value falls
            // back to 30.
            val time = when (heartbeatFrequency > 0) {
                true -> (heartbeatFrequency / 1000).toInt()
                false -> 30
            }
            it.heartbeat.setHeartbeatInterval(time)
        }
    }

    /**
     * Hands the current [AdsManager] used by the IMA SDK to the ads tracker,
     * so that specific ad metrics can be extracted in the tracker, and turns
     * off the tracker's heartbeat.
     */
    override fun onManagerChanged(adsManager: AdsManager, view: View?) {
        // Without a running tracker the ads manager is ignored. The ads tracker's heartbeat is
        // turned off after it receives the manager.
        videoAgentTrackerId?.apply {
            val adsTracker =
                    NewRelicVideoAgent.getAdsTracker(this) as GoogleImaNewRelicAdsTracker?
            adsTracker?.run {
                setAdsManager(adsManager)
                heartbeat.disableHeartbeat()
            }
        }
    }

    private fun configureNewRelicWithCurrentVideoMetadata(bundle: Bundle) {
        // Refreshes the mobile type before getConnectionType is read below, and creates the
        // monitor if this is its first use.
        getConnectionMonitor().updateMobileConnectionType()
        // Missing string keys fall back to an empty string, and missing ints fall back to 0.
        val brand = bundle.getString("brand_name", "")
        val assetId = bundle.getString("video_id", "")
        val assetType =
            if (bundle.getBoolean("is_live")) ASSET_TYPE_LIVE else ASSET_TYPE_VOD
        val assetSubType =
            bundle.getString("show_type", "")
        val capiProvider =
            bundle.getString("manifest_host", "")
        val contentSubscriptionType =
            getContentSubscriptionType(bundle.getString("capi_auth_resources", ""))
        val showName = bundle.getString("show_name", "")
        val episodeName = bundle.getString("episode_name", "")
        val episodeNo = bundle.getInt("episode_no", 0)
        val seasonNo = bundle.getInt("season_no", 0)
        val title = bundle.getString("title", "")
        // The key is read as "package_Id" and the value is sent as a string.
        val streamingId = bundle.getInt("package_Id", 0)
        val playbackLanguage = getLanguageValue(
            bundle.getString("playback_language", "")
        )
        val contentLanguage = bundle.getString("videoLanguage", "")
        // Up next is reported only when an up next event arrived since the previous player
        // creation.
        val playMethod =
            if (isUpNextContent) PLAY_METHOD_UP_NEXT_TRIGGERED else PLAY_METHOD_USER_TRIGGERED
        // With episodeNo 0, the movie format is used, built from assetId and title.
        val assetName =
            AssetNameFormatter.formatAssetName(assetId, showName, episodeName, episodeNo, seasonNo, title)
        val drm = bundle.getBoolean("is_drm", false)
        NewRelic.setAttribute(ATTRIBUTE_BRAND, brand)
        NewRelic.setAttribute(ATTRIBUTE_ASSET_ID, assetId)
        NewRelic.setAttribute(ATTRIBUTE_ASSET_NAME, assetName)
        // contentTitle receives the same formatted name as assetName.
        NewRelic.setAttribute(ATTRIBUTE_CONTENT_TITLE, assetName)
        NewRelic.setAttribute(ATTRIBUTE_ASSET_TYPE, assetType)
        NewRelic.setAttribute(ATTRIBUTE_ASSET_SUB_TYPE, assetSubType)
        NewRelic.setAttribute(ATTRIBUTE_CAPI_PROVIDER, capiProvider)
        NewRelic.setAttribute(ATTRIBUTE_CONTENT_SUBSCRIPTION_TYPE, contentSubscriptionType)
        NewRelic.setAttribute(ATTRIBUTE_STREAMING_ID, streamingId.toString())
        NewRelic.setAttribute(ATTRIBUTE_NETWORK_TYPE, getConnectionType())
        NewRelic.setAttribute(ATTRIBUTE_PLAYBACK_LANGUAGE, playbackLanguage)
        NewRelic.setAttribute(ATTRIBUTE_CONTENT_LANGUAGE, contentLanguage)
        NewRelic.setAttribute(ATTRIBUTE_PLAY_METHOD, playMethod)
        // Reset right after use, so one up next event marks only the next created player.
        isUpNextContent = false
        NewRelic.setAttribute(ATTRIBUTE_DRM, if (drm) "Widevine" else "NA")
        NewRelic.setAttribute(ATTRIBUTE_STREAM_FORMAT, "DASH")
        // Adds the time since the last network change, if one has been seen.
        updateTimeRelatedAttributes()
    }

    /**
     * Specific attributes which should be added on every event with new values
     * instead of only on creation.
     */
    private fun updateTimeRelatedAttributes() {
        if (lastNetworkChangeTimeMillis != -1L) {
            // Example: a change at 10000 ms, read at 72500 ms, gives 62500 ms. toSeconds truncates
            // this to 62, sent as 62.0.
            val timeSinceNetworkChange = System.currentTimeMillis() - lastNetworkChangeTimeMillis
            NewRelic.setAttribute(
                    ATTRIBUTE_TIME_SINCE_NETWORK_CHANGE_IN_SECONDS,
                    TimeUnit.MILLISECONDS.toSeconds(timeSinceNetworkChange).toDouble()
            )
        }
    }

    /**
     * Keeps the elapsed network time current on each event about to be sent, not only on creation.
     */
    override fun onPreSendEvent() {
        updateTimeRelatedAttributes()
    }

    private fun releaseTrackersAndClearAttributes() {
        // Removes the per-video attributes set on creation, plus the elapsed network time.
        releaseTrackers()
        NewRelic.removeAttribute(ATTRIBUTE_BRAND)
        NewRelic.removeAttribute(ATTRIBUTE_ASSET_ID)
        NewRelic.removeAttribute(ATTRIBUTE_ASSET_NAME)
        NewRelic.removeAttribute(ATTRIBUTE_ASSET_TYPE)
        NewRelic.removeAttribute(ATTRIBUTE_ASSET_SUB_TYPE)
        NewRelic.removeAttribute(ATTRIBUTE_CAPI_PROVIDER)
        NewRelic.removeAttribute(ATTRIBUTE_CONTENT_SUBSCRIPTION_TYPE)
        NewRelic.removeAttribute(ATTRIBUTE_STREAMING_ID)
        NewRelic.removeAttribute(ATTRIBUTE_NETWORK_TYPE)
        NewRelic.removeAttribute(ATTRIBUTE_PLAYBACK_LANGUAGE)
        NewRelic.removeAttribute(ATTRIBUTE_CONTENT_LANGUAGE)
        NewRelic.removeAttribute(ATTRIBUTE_TIME_SINCE_NETWORK_CHANGE_IN_SECONDS)
        NewRelic.removeAttribute(ATTRIBUTE_PLAY_METHOD)
        NewRelic.removeAttribute(ATTRIBUTE_DRM)
        NewRelic.removeAttribute(ATTRIBUTE_STREAM_FORMAT)
    }

    private fun releaseTrackers() {
        // Releases the ads tracker, then the contents tracker, then the agent's record for this
        // id.
        videoAgentTrackerId?.let {
            val adsTracker =
                NewRelicVideoAgent.getAdsTracker(it) as GoogleImaNewRelicAdsTracker
            adsTracker.release()

            val contentsTracker =
                NewRelicVideoAgent.getContentsTracker(it) as Exo2NewRelicContentsTracker
            contentsTracker.release()

            NewRelicVideoAgent.releaseTracker(it)
        }
        // Cleared so the next onPreparePlayer starts a new tracker and onManagerChanged does
        // nothing until then.
        videoAgentTrackerId = null
    }

    private fun getContentSubscriptionType(contentSubscriptionType: String): String {
        // "NA" is reported as "UNAUTH", and any other value passes through unchanged.
        return when (contentSubscriptionType) {
            "NA" -> "UNAUTH"
            else -> contentSubscriptionType
        }
    }

    private fun getConnectionType(): String {
        // WIFI and ETHERNET map to fixed labels, and null means offline. Every other type is
        // described by the mobile connection tag.
        val type = getConnectionMonitor().connectionType
        return when (type) {
            ConnectionMonitor.ConnectionType.WIFI -> "WiFi"
            ConnectionMonitor.ConnectionType.ETHERNET -> "Ethernet"
            null -> "Offline"
            else -> {
                val type = getConnectionMonitor().mobileConnectionType
                // A missing tag gives "NA", a tag of "NA" gives "Mobile", and any other tag is
                // sent as is.
                when (val tag = type?.tag) {
                    null -> "NA"
                    "NA" -> "Mobile"
                    else -> tag
                }
            }
        }
    }

    /**
     * Fits the language to the expected values in QOS.
     */
    private fun getLanguageValue(langCode: String): String = when (langCode) {
        "en" -> "english"
        "fr" -> "french"
        else -> langCode
    }

    /**
     * Example: with activePercentage 0.25, a draw of 0.1 keeps tracking on whenever New Relic has
     * started, while a draw of 0.6 keeps it off for this instance. A value of 1.0 or more always
     * passes the percentage check.
     */
    private val isTrackingActive: Boolean
        get() {
            var percentageToCheck = randomPercentage

            if (percentageToCheck == null) {
                // Uses the injected generator when given, otherwise the default Random.
                percentageToCheck = randomGenerator?.nextFloat() ?: Random.nextFloat()
                randomPercentage = percentageToCheck
            }

            // isStarted is checked on every call, so tracking can switch on once New Relic starts,
            // even though the draw never changes.
            return (percentageToCheck <= activePercentage) && NewRelic.isStarted()
        }
}
