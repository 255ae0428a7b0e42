package ca.zenvazo.lib.vidi.analytics.qos.trackers

import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayerLibraryInfo
import com.google.android.exoplayer2.Player
import com.newrelic.videoagent.core.tracker.NRVideoTracker

/**
 * The content tracker of a player: its start, pauses, buffering, end and errors become video
 * events, each sent after the listener has had its say (so time-based attributes are fresh).
 */
class Exo2NewRelicContentsTracker(private val player: Player, videoUri: Uri) : NRVideoTracker(), Player.EventListener {

    /** Hears that an event is about to be sent. */
    interface Listener {
        fun onPreSendEvent()
    }

    var listener: Listener? = null
    private var started = false
    private var buffering = false

    init {
        setAttribute("contentSrc", videoUri.toString())
        setPlayer(player)
    }

    override fun registerListeners() = player.addListener(this)

    override fun unregisterListeners() = player.removeListener(this)

    override fun onPlaybackStateChanged(state: Int) {
        when (state) {
            Player.STATE_BUFFERING -> if (started && !buffering) {
                buffering = true
                sendBufferStart()
            }
            Player.STATE_READY -> {
                if (buffering) {
                    buffering = false
                    sendBufferEnd()
                }
                if (!started && player.playWhenReady) {
                    started = true
                    sendRequest()
                    sendStart()
                }
            }
            Player.STATE_ENDED -> if (started) {
                started = false
                sendEnd()
            }
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (!started) {
            if (isPlaying) {
                started = true
                sendRequest()
                sendStart()
            }
            return
        }
        if (isPlaying) sendResume() else if (player.playbackState == Player.STATE_READY) sendPause()
    }

    override fun onPlayerError(error: ExoPlaybackException) = sendError(error.type, error.message)

    override fun sendEvent(action: String, extra: MutableMap<String, Any>) {
        listener?.onPreSendEvent()
        super.sendEvent(action, extra)
    }

    override fun getTrackerName() = "Exo2NewRelicContentsTracker"

    override fun getPlayerName() = "ExoPlayer2"

    override fun getPlayerVersion(): String = ExoPlayerLibraryInfo.VERSION

    override fun getDuration(): Long? = player.duration.takeIf { it != C.TIME_UNSET }

    fun release() {
        listener = null
        dispose()
    }
}
