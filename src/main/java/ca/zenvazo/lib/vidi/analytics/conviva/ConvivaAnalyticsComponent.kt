package ca.zenvazo.lib.vidi.analytics.conviva

import android.content.Context
import android.os.Bundle
import android.view.View
import ca.zenvazo.lib.shared.analytics.events.AnalyticsEvent
import ca.zenvazo.lib.shared.analytics.manager.AnalyticsManager
import ca.zenvazo.lib.shared.analytics.plugin.AnalyticsComponent
import ca.zenvazo.lib.vidi.analytics.conviva.metadata.CustomMetadata
import ca.zenvazo.lib.vidi.analytics.conviva.model.ConvivaData
import ca.zenvazo.lib.vidi.util.log.Log
import com.conviva.api.Client
import com.conviva.api.ClientSettings
import com.conviva.api.ContentMetadata
import com.conviva.api.player.PlayerStateManager.PlayerState
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.android.exoplayer2.ExoPlayerLibraryInfo

/**
 * The quality SDK's component: each created video opens a content session with the video's tags,
 * the player's states, seeks and errors are reported on it, and the ads of the current ad manager
 * on ad sessions beside it. An ended or destroyed video closes the session.
 */
class ConvivaAnalyticsComponent(context: Context, private val data: ConvivaData) :
    AnalyticsComponent, AnalyticsManager.ImaMetricsListener {

    private val log = Log.getInstance(ConvivaAnalyticsComponent::class.java.simpleName)
    private val client = Client(ClientSettings(data.customerKey))
    private val customMetadata = CustomMetadata(context)
    private var playerInterface: ConvivaPlayerInterface? = null
    private var adInterface: ConvivaAdInterface? = null

    override fun getSupportedEvents(): List<String> = listOf(
        "video_player_created",
        "video_player_replay",
        "video_player_state_playing",
        "video_player_state_paused",
        "video_player_state_buffering",
        "video_player_state_ended",
        "video_player_destroyed",
        "video_player_error",
        "video_player_start_scrub",
        "video_player_stop_scrub"
    )

    override fun onEventPosted(event: AnalyticsEvent) {
        val bundle = event.bundle
        when (event.name) {
            "video_player_created", "video_player_replay" -> startSession(bundle)
            "video_player_state_playing" -> playerInterface?.setPlayerState(PlayerState.PLAYING)
            "video_player_state_paused" -> playerInterface?.setPlayerState(PlayerState.PAUSED)
            "video_player_state_buffering" -> playerInterface?.setPlayerState(PlayerState.BUFFERING)
            "video_player_state_ended" -> {
                playerInterface?.setPlayerState(PlayerState.STOPPED)
                endSession()
            }
            "video_player_destroyed" -> endSession()
            "video_player_error" -> playerInterface?.setPlayerError(bundle)
            "video_player_start_scrub" -> playerInterface?.setSeekStart(bundle)
            "video_player_stop_scrub" -> playerInterface?.setSeekEnd()
        }
    }

    private fun startSession(bundle: Bundle) {
        endSession()
        val metadata = ContentMetadata().apply {
            assetName = "[${bundle.getString("video_id", "")}] ${bundle.getString("title", "")}"
            applicationName = bundle.getString("brand_name", "")
            streamType = if (bundle.getBoolean("is_live")) ContentMetadata.StreamType.LIVE else ContentMetadata.StreamType.VOD
            duration = bundle.getLong("duration").toInt()
            custom = customMetadata.getTags(bundle, ExoPlayerLibraryInfo.VERSION)
        }
        try {
            val sessionKey = client.createSession(metadata)
            playerInterface = ConvivaPlayerInterface(client, ExoPlayerLibraryInfo.VERSION, sessionKey)
            adInterface = ConvivaAdInterface(client, sessionKey)
        } catch (e: Exception) {
            log.e("The quality session could not start", e)
        }
    }

    private fun endSession() {
        adInterface?.cleanUp()
        adInterface = null
        playerInterface?.cleanup()
        playerInterface = null
    }

    override fun onManagerChanged(adsManager: AdsManager, view: View?) {
        adInterface?.run {
            cleanUp()
            currentAdManager(adsManager)
        }
    }

    /** One component a customer key. */
    override fun equals(other: Any?) = other is ConvivaAnalyticsComponent && other.data == data

    override fun hashCode() = data.hashCode()
}
