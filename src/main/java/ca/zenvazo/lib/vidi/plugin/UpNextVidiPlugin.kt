/*
 * Requests up-next content once playback reaches the prompt time, and passes the result to the
 * player through the plugin callback. initialize registers an inner analytics listener with the
 * shared analytics manager, and release removes it. The listener reads elapsed time from each
 * event it receives. On a heartbeat at or past the prompt time, it launches a network request in
 * the given scope and clears its flag. No further request is sent until some event reports an
 * elapsed time at or below the prompt time.
 */
package ca.zenvazo.lib.vidi.plugin

import android.os.Bundle
import ca.zenvazo.lib.shared.analytics.events.AnalyticsEvent
import ca.zenvazo.lib.shared.analytics.manager.AnalyticsManagerProvider
import ca.zenvazo.lib.shared.analytics.plugin.AnalyticsComponent
import ca.zenvazo.lib.vidi.metadata.UpnextVideoMetadata
import ca.zenvazo.lib.vidi.player.metadata.PromptInfo
import ca.zenvazo.lib.vidi.player.metadata.VideoMetadata
import ca.zenvazo.lib.vidi.player.upnext.UpNextInfo
import ca.zenvazo.lib.vidi.player.utils.Language
import ca.zenvazo.lib.vidi.player.utils.toBrandConfigLanguage
import ca.zenvazo.lib.vidi.util.log.Log
import ca.zenvazo.lib.vidi.video.NetworkService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class UpNextVidiPlugin(private val upNextPromptInfo: PromptInfo,
                       private val contentLanguage: Language,
                       private val scope: CoroutineScope,
                       private val networkService: NetworkService) : VidiPlugin {

    companion object {
        private val log = Log.getInstance(VidiPlugin::class.java.simpleName)
    }

    private val analyticsListener: AnalyticsComponent = CustomAnalyticsListener()
    /**
     * Set by setCallback, which must run before a fetch completes; otherwise the coroutine's
     * onResult call throws UninitializedPropertyAccessException.
     */
    private lateinit var pluginCallback: VidiPlugin.Callback

    override fun initialize() {
        AnalyticsManagerProvider.getInstance().addAnalyticsComponent(analyticsListener)
        log.d("upnext plugin. initialize")

    }

    override fun release() {
        AnalyticsManagerProvider.getInstance().removeAnalyticsComponent(analyticsListener)
    }

    override fun setCallback(callback: VidiPlugin.Callback) {
        pluginCallback = callback
    }

    override fun refresh(extras: Bundle) {}

    inner class CustomAnalyticsListener : AnalyticsComponent {

        /**
         * Holds -1 until the first event, which copies promptInfo's promptTime into it; it keeps
         * that value for the listener's lifetime.
         */
        var upNextStartTime = -1
        /**
         * Rewinding re-arms a fetch. With a prompt time of 30000, a heartbeat at 30500 fetches and
         * clears this flag, a heartbeat at 31500 is skipped, and a seek to 10000 sets the flag
         * again.
         */
        var shouldFetchUpNextContent = true

        /**
         * Makes the flag test and the flag clear one step, so concurrent events cannot both launch
         * a fetch.
         */
        @Synchronized
        override fun onEventPosted(event: AnalyticsEvent) {
            log.d("upnext plugin. onEventPosted ${event.bundle}")

            val bundle = event.bundle ?: return
            // A missing elapsed_time reads as -1, which is at or below any non-negative prompt
            // time, so it re-arms the flag.
            val elapsedTime = bundle.getLong("elapsed_time", -1)
            if (upNextStartTime == -1)
                upNextStartTime = upNextPromptInfo.promptTime
            if (elapsedTime <= upNextStartTime)
                shouldFetchUpNextContent = true
            if (event.name == "video_player_heartbeat") {
                log.d("upnext plugin. onHeartbeat: $elapsedTime - $upNextStartTime - $shouldFetchUpNextContent")
                if (elapsedTime >= upNextStartTime && shouldFetchUpNextContent) {
                    log.d("upnext plugin. onHeartbeat")

                    // The coroutine runs after this method returns. The flag is cleared below
                    // right away, so heartbeats that arrive while the request is in flight are
                    // skipped. A missing video_id throws inside the coroutine.
                    scope.launch {
                        val upNextContent = networkService.getUpNextContent(
                            bundle.getString("video_id")!!,
                            contentLanguage.toBrandConfigLanguage()
                        )
                        //handle response
                        if (upNextContent != null) {
                            log.d("up next call onSuccess")
                            val metadata = UpnextVideoMetadata(upNextContent)
                            pluginCallback.onResult(Bundle().apply {
                                // The Bundle gets two entries: an UpNextInfo under a fixed key,
                                // and the full metadata keyed by the VideoMetadata class's simple
                                // name.
                                putSerializable(
                                    "ca.zenvazo.lib.vidi.upnextinfo",
                                    UpNextInfo(
                                        upNextContent.id,
                                        metadata.showName,
                                        metadata.season,
                                        metadata.episode,
                                        metadata.episodeName
                                    )
                                )
                                putParcelable(VideoMetadata::class.java.simpleName, metadata)
                            }, this@UpNextVidiPlugin)

                        } else {
                            // A null Bundle is still delivered, so the callback hears about the
                            // failed fetch.
                            pluginCallback.onResult(null, this@UpNextVidiPlugin)

                            log.e("up next call onFailure")
                        }
                    }
                    shouldFetchUpNextContent = false
                }
            }
        }

        /**
         * Ended events never start a fetch, but their elapsed time can re-arm the flag.
         */
        override fun getSupportedEvents(): List<String> {
            return listOf(
                "video_player_heartbeat",
                "video_player_state_ended",
            )
        }

    }
}
