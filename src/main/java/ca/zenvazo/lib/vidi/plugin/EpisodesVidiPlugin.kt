/*
 * Supplies the player with a season's episode list, driven by analytics events rather than direct
 * player calls. initialize registers the plugin with the shared analytics manager, which passes
 * the events named in getSupportedEvents to onEventPosted; release unregisters it. The first
 * playing event of a session launches a coroutine that queries the network service and hands a
 * Bundle holding "season_info" to the callback. A replay or episode click clears sessionStarted,
 * so the next playing event fetches again.
 */
package ca.zenvazo.lib.vidi.plugin

import android.os.Bundle
import ca.zenvazo.lib.shared.analytics.events.AnalyticsEvent
import ca.zenvazo.lib.shared.analytics.manager.AnalyticsManagerProvider
import ca.zenvazo.lib.shared.analytics.plugin.AnalyticsComponent
import ca.zenvazo.lib.vidi.capi.contents.CapiContent
import ca.zenvazo.lib.vidi.player.controller.VideoPlayerController
import ca.zenvazo.lib.vidi.player.info.EpisodeInfo
import ca.zenvazo.lib.vidi.player.info.Info
import ca.zenvazo.lib.vidi.player.info.SeasonInfo
import ca.zenvazo.lib.vidi.player.utils.Language
import ca.zenvazo.lib.vidi.player.utils.toBrandConfigLanguage
import ca.zenvazo.lib.vidi.video.NetworkService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class EpisodesVidiPlugin(
    private val userLoggedIn: Boolean,
    private val uiLanguage: Language = Language.EN,
    private val scope: CoroutineScope,
    private val networkService: NetworkService
) : VidiPlugin, AnalyticsComponent, VideoPlayerController.ControllerListener {

    /**
     * True once a fetch has been launched for the current session; only replay events and episode
     * clicks set it back to false.
     */
    private var sessionStarted = false
    /**
     * Assigned by setCallback, which must run before any fetch returns, since reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var pluginCallback: VidiPlugin.Callback

    override fun initialize() {
        val analyticsManager = AnalyticsManagerProvider.getInstance()
        analyticsManager.addAnalyticsComponent(this)
    }

    override fun release() {
        AnalyticsManagerProvider.getInstance()
            .removeAnalyticsComponent(this)
    }

    override fun setCallback(callback: VidiPlugin.Callback) {
        this.pluginCallback = callback
    }

    override fun onEventPosted(event: AnalyticsEvent) {
        when (event.name) {
            "video_player_state_playing" -> {
                if (!sessionStarted) {
                    //fetch episodes exactly once on the first play, or on a replay (see below)
                    fetchEpisodes(event.bundle)
                    sessionStarted = true
                }
            }
            "video_player_replay" -> {
                // Only clears the flag; the fetch itself waits for the following playing event.
                sessionStarted = false
            }
        }
    }

    private fun fetchEpisodes(bundle: Bundle) {
        scope.launch {
            // Bundle.getInt yields 0 when the key is absent, so a missing id is requested as 0.
            val mediaId: Int = bundle.getInt("media_id")
            val seasonId: Int = bundle.getInt("season_id")
            val queryParams = mutableMapOf(
                "type" to "episode",
                "\$lang" to uiLanguage.toBrandConfigLanguage()
            )
            // A null response sends nothing to the callback, while a response with null items
            // still sends an empty Bundle.
            networkService.getEpisodes(mediaId, seasonId, queryParams)?.let { capiContent ->
                pluginCallback.onResult(
                    Bundle().apply {
                        capiContent.items?.let {
                            val episodeList: MutableList<EpisodeInfo> = mutableListOf()
                            // Each item is compared with the current video_id, which must be
                            // present and numeric, or the coroutine throws.
                            it.forEach { item ->
                                episodeList.add(
                                    item.toEpisodeInfo(requireNotNull(bundle.getString("video_id")).toInt())
                                )
                            }
                            putSerializable(
                                "season_info",
                                Info.Season(
                                    SeasonInfo(
                                        bundle.getString("season", ""),
                                        episodeList
                                    )
                                )
                            )
                        }
                    },
                    this@EpisodesVidiPlugin
                )
            }
        }
    }

    /**
     * Example: an item requiring authentication is locked when userLoggedIn is false, and unlocked
     * when the user is logged in or authentication is null.
     */
    private fun CapiContent.toEpisodeInfo(currentEpisodeId: Int): EpisodeInfo {
        return EpisodeInfo(
            id = this.id,
            number = this.episode,
            name = this.name.orEmpty(),
            nowPlaying = currentEpisodeId == this.id,
            isLocked = this.authentication?.is_required == true && !userLoggedIn,
        )
    }

    override fun getSupportedEvents(): List<String> {
        return listOf(
            "video_player_state_playing",
            "video_player_replay"
        )
    }

    /**
     * Resetting the flag makes the next playing event rebuild the list against that event's
     * video_id.
     */
    override fun onEpisodeClick(episodeId: Int) {
        sessionStarted = false
    }
}
