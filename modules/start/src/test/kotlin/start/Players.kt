package start

import android.view.View
import android.view.ViewGroup
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import java.util.WeakHashMap

/**
 * The host reads a video player's view as a person watches it: media3's PlayerView on screen shows its
 * player's state, whether it plays, the stream's address and where playback stands.
 */
object Players {
    private val last = WeakHashMap<Player, String>()

    /** The player views under a root. */
    fun views(view: View): List<PlayerView> = when {
        !view.isShown -> emptyList()
        view is PlayerView -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { views(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** What the view shows of its player, e.g. `[player READY playing http://.../manifest.m3u8 0:02/1:30]` (`paused`, `live` as it shows them). */
    fun describe(view: PlayerView): String? = view.player?.let { state(it) + " " + time(it.currentPosition) + "/" + time(it.duration) + "]" }

    /** Prints a player's state when it changes, as each frame shows it. */
    fun report(roots: List<View>) = roots.flatMap { views(it) }.mapNotNull { it.player }.forEach { player ->
        val now = state(player)
        if (last.put(player, now) != now) println("== player " + now.removePrefix("[player ") + " " + time(player.currentPosition) + "]")
    }

    private fun state(player: Player): String {
        val state = when (player.playbackState) {
            Player.STATE_BUFFERING -> "BUFFERING"
            Player.STATE_READY -> "READY"
            Player.STATE_ENDED -> "ENDED"
            else -> "IDLE"
        }
        val uri = player.currentMediaItem?.localConfiguration?.uri
        // paused: a person (or the app) stopped it; not playing: it waits for data or has ended
        val playing = if (player.isPlaying) "playing" else if (!player.playWhenReady) "paused" else "not playing"
        return "[player $state $playing${if (player.isCurrentMediaItemLive) " live" else ""} ${uri ?: "(no stream)"}" +
            (player.playerError?.let { " error ${it.errorCodeName}" } ?: "")
    }

    private fun time(ms: Long) = if (ms < 0) "-" else "%d:%02d".format(ms / 60000, ms / 1000 % 60)
}
