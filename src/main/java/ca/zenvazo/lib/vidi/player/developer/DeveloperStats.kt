/*
 * Shows live playback statistics in developer text views and passes a bitrate figure to a
 * callback. The two listeners registered in init only store the latest values in the mutable
 * fields. The first rendered frame starts the display cycle. depictPlayerStats then re-posts
 * message 8 every 1000 ms, and depictPlayerNWStats re-posts message 9 every 1100 ms on
 * eventHandler. All the fields are written by the listeners and read or reset by the depict
 * methods.
 */
package ca.zenvazo.lib.vidi.player.developer

import android.os.Handler
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ca.zenvazo.lib.vidi.player.R
import ca.zenvazo.lib.vidi.player.exoplayer.ExoPlayerLayer
import ca.zenvazo.lib.vidi.player.utils.getFormattedDouble
import ca.zenvazo.lib.vidi.player.utils.toHumanReadableByte
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.analytics.AnalyticsListener
import kotlin.math.pow

internal class DeveloperStats(private val mainLayout: ConstraintLayout, private val playerLayer: ExoPlayerLayer, private val eventHandler: Handler, private val callback: DeveloperBitrateCallback) {
    private val playerStatsSpeedChart = mainLayout.requireViewById<TextView>(R.id.player_stats_speed_chart)
    private val playerStatsHealthChart = mainLayout.requireViewById<TextView>(R.id.player_stats_health_chart)
    private val playerStatsNwChart = mainLayout.requireViewById<TextView>(R.id.player_stats_nw_chart)
    private val playerStatsRes = mainLayout.requireViewById<TextView>(R.id.player_stats_res)
    private val playerStatsSize = mainLayout.requireViewById<TextView>(R.id.player_stats_size)
    private val playerStatsDropFrames = mainLayout.requireViewById<TextView>(R.id.player_stats_dropframes)
    private var bitrateEstimate: Long = 0
    private var bufferedDurationMs: Long = 0
    private var bytesDownloaded: Long = 0
    private var droppedFrames = 0

    init {
        (playerLayer.player as SimpleExoPlayer).addAnalyticsListener(ExoPlayerAnalyticsListener())
        playerLayer.addOnPlayerEventListener(CustomPlayerEventListener())
    }

    inner class ExoPlayerAnalyticsListener : AnalyticsListener {
        override fun onDroppedVideoFrames(eventTime: AnalyticsListener.EventTime, framesDropped: Int, elapsedMs: Long) {
            // Each report replaces the previous count rather than adding to it, so the view shows
            // only the most recent report.
            droppedFrames = framesDropped
        }

        override fun onRenderedFirstFrame(eventTime: AnalyticsListener.EventTime, output: Any, renderTimeMs: Long) {
            // Each first-frame render restarts the display cycle through startPlayerStats.
            startPlayerStats()
        }
    }

    inner class CustomPlayerEventListener : ExoPlayerLayer.OnPlayerEventListener {
        override fun onBufferedDuration(duration: Long) {
            bufferedDurationMs = duration
        }

        override fun onBandwidthSample(elapsedMs: Int, bytes: Long, bitrate: Long) {
            bitrateEstimate = bitrate
            bytesDownloaded = bytes
        }
    }

    private fun startPlayerStats() {
        // Message 8 refreshes the player stats, message 9 the network stats
        eventHandler.removeMessages(8)
        // Clearing pending messages before depicting keeps at most one scheduled message per type,
        // so repeated first-frame events do not stack parallel refresh chains.
        eventHandler.removeMessages(9)
        depictPlayerStats()
        depictPlayerNWStats()
    }

    fun depictPlayerStats() {
        // Dividing by 10^3 turns milliseconds into seconds, so 2500 ms becomes 2.5 before
        // formatting.
        val bufferedDurationSeconds = bufferedDurationMs / 10.0.pow(3.0)
        val bufferedDurationDouble = bufferedDurationSeconds.getFormattedDouble(1)
        // The estimate is divided by 1000 here, so 1500000 becomes 1500.0 before formatting.
        var bitrateDouble: String? = (bitrateEstimate / 10.0.pow(3.0)).getFormattedDouble(1)
        playerStatsHealthChart.text = "${bufferedDurationDouble}s"
        // Integer division by 8 turns the bit estimate into bytes before byte formatting, so
        // 1500000 becomes 187500.
        playerStatsSpeedChart.text = "${(bitrateEstimate / 8).toHumanReadableByte(isSi = true)}ps"
        // Either resolution shows "NA" while the layer reports null.
        playerStatsSize.text = playerLayer.playerResolution?.let { "${it.width} x ${it.height}" } ?: "NA"
        playerStatsRes.text = playerLayer.videoResolution?.let { "${it.width} x ${it.height}" } ?: "NA"
        playerStatsDropFrames.text = droppedFrames.toString()
        // When the formatted value equals "0.0", the callback is skipped, so a zero estimate is
        // never passed on.
        if (bitrateDouble == "0.0") {
            bitrateDouble = null
        }
        bitrateDouble?.let {
            callback.onBitrateUpdate(it)
        }
        eventHandler.sendEmptyMessageDelayed(8, 1000)
    }

    fun depictPlayerNWStats() {
        // The counter is reset after display, so a cycle with no new bandwidth sample shows zero
        // bytes.
        playerStatsNwChart.text = bytesDownloaded.toHumanReadableByte(isSi = true)
        bytesDownloaded = 0
        eventHandler.sendEmptyMessageDelayed(9, 1100)
    }

    /**
     * Receives the bitrate already formatted as a string by depictPlayerStats.
     */
    interface DeveloperBitrateCallback {
        fun onBitrateUpdate(bitrate: String)
    }
}
