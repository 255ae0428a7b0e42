/*
 * Shows a debug overlay over the player with playback and ad events, the current bitrate, ad
 * identity and pod details, and player stats. The constructor inflates the layout, binds every
 * TextView, creates a handler on the main looper, wires DeveloperStats and ExoPlayer's
 * DebugTextViewHelper, and registers player and ad listeners. The listeners never write to views
 * themselves. They post a message id and payload through sendMessage, and UpdateHandler applies it
 * to the matching TextView on the main thread. podIndex is shared between the ad listener, which
 * counts and resets it, and the handler, which prints it. Call release to drop pending messages
 * and stop the debug helper.
 */
package ca.zenvazo.lib.vidi.player.developer

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.DisplayMetrics
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import ca.zenvazo.lib.vidi.player.R
import ca.zenvazo.lib.vidi.player.exoplayer.ExoPlayerLayer
import ca.zenvazo.lib.vidi.player.utils.getFormattedDouble

import com.google.ads.interactivemedia.v3.api.Ad
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.util.DebugTextViewHelper

import kotlin.math.pow

class DeveloperLayerView(context: Context, playerView: ExoPlayerLayer) : ConstraintLayout(context) {

    private val layoutMain: LinearLayout
    private val textPlayerUpdate: TextView
    private val textBitrate: TextView
    private val textAdId: TextView
    private val textLoadingAdId: TextView
    private val textAdDuration: TextView
    private val textAdPodIndex: TextView
    private val textAdRoll: TextView
    private val textAdEvent: TextView
    private val textContentEvent: TextView
    /**
     * It is assigned in init, and sendMessage quietly drops messages while it is null.
     */
    private var nerdHandler: Handler? = null
    /**
     * Counts ad breaks started since the last onAllAdsCompleted, so the first break shows 1.
     */
    private var podIndex = 0

    private var statsView: DeveloperStats
    private val debugTextView: TextView
    private val debugViewHelper: DebugTextViewHelper

    /**
     * Message ids that UpdateHandler's when dispatches on; an id with no branch is ignored.
     */
    companion object {
        const val MSG_UPDATE_BITRATE_EVENT = 6
        const val MSG_UPDATE_AD_POD_INFO = 4
        const val MSG_UPDATE_AD_EVENT = 3
        const val MSG_UPDATE_AD_INFO = 2
        const val MSG_UPDATE_CONTENT_PLAYING = 1
        const val MSG_UPDATE_CONTENT_EVENT = 5
        const val MSG_UPDATE_LOADING_AD_ID = 7
        const val MSG_UPDATE_STATS = 8
        const val MSG_UPDATE_STATS_NW_ONLY = 9
    }

    init {
        // The layout must be inflated before any requireViewById call, which throws if the id is
        // not found.
        inflate(context, R.layout.bmlib_player_developer_layer, this)
        layoutMain = requireViewById(R.id.bml_player_event_layout)
        textPlayerUpdate = requireViewById(R.id.bml_player_developer_playing)
        textBitrate = requireViewById(R.id.bml_player_developer_bitrate)
        textAdId = requireViewById(R.id.bml_player_ad_id)
        textLoadingAdId = requireViewById(R.id.bml_player_loading_ad_id)
        textAdDuration = requireViewById(R.id.bml_player_ad_duration)
        textAdPodIndex = requireViewById(R.id.bml_player_ad_pod_index)
        textAdRoll = requireViewById(R.id.bml_player_developer_ad_roll)
        textAdEvent = requireViewById(R.id.bml_player_developer_ad_event)
        textContentEvent = requireViewById(R.id.bml_player_developer_content_event)

        // A main-looper handler keeps every view update on the UI thread, whichever thread posts
        // the message.
        nerdHandler = UpdateHandler(Looper.getMainLooper())

        // DeveloperStats receives the same handler, and its bitrate callback feeds the same
        // message path as the listeners.
        statsView = DeveloperStats(this, playerView, nerdHandler as UpdateHandler, object : DeveloperStats.DeveloperBitrateCallback {
            override fun onBitrateUpdate(bitrate: String) {
                sendMessage(MSG_UPDATE_BITRATE_EVENT, bitrate)
            }
        })

        debugTextView = requireViewById(R.id.debug_text_view)
        // The cast fails with ClassCastException unless the layer's player is a SimpleExoPlayer.
        debugViewHelper = DebugTextViewHelper(playerView.player as SimpleExoPlayer, debugTextView)
        debugViewHelper.start()

        // The listeners are registered after every view field is bound, so no handled message sees
        // an unset field.
        playerView.addOnPlayerEventListener(CustomPlayerEventListener())
        playerView.addOnAdEventListener(CustomAdEventListener())

        displayContainer()
    }

    inner class CustomPlayerEventListener: ExoPlayerLayer.OnPlayerEventListener {
        override fun onPlayerBuffering() {
            sendMessage(MSG_UPDATE_CONTENT_EVENT, "Buffering")
        }

        override fun onPlayerPlay() {
            sendMessage(MSG_UPDATE_CONTENT_PLAYING, "Content")
            sendMessage(MSG_UPDATE_CONTENT_EVENT, "Playing")
        }

        override fun onPlayerPause() {
            sendMessage(MSG_UPDATE_CONTENT_EVENT, "Pause")
        }

        override fun onPlayerError(error: ExoPlaybackException?) {
            sendMessage(MSG_UPDATE_CONTENT_EVENT, "Error")
        }

        override fun onBandwidthSample(elapsedMs: Int, bytes: Long, bitrate: Long) {
            // Converts bits per second to kilobits, for example 2,500,000 becomes 2500.0, then
            // formats it with one decimal place.
            val kiloBits = bitrate / 10.0.pow(3.0)
            val rateText = kiloBits.getFormattedDouble(1)
            sendMessage(MSG_UPDATE_BITRATE_EVENT, rateText)
        }
    }

    inner class CustomAdEventListener: ExoPlayerLayer.OnAdEventListener {
        override fun onLoaded(ad: Ad) {
            sendMessage(MSG_UPDATE_AD_EVENT, "Loaded ad with id: " + ad.adId)
            sendMessage(MSG_UPDATE_LOADING_AD_ID, ad.adId)
        }

        override fun onLog(code: Int, type: String?, message: String?) {
            sendMessage(MSG_UPDATE_AD_EVENT, "onLog with code: $code")
        }

        /**
         * Posts the whole Ad for the id, duration and pod lines, and its VAST media bitrate for
         * the bitrate line.
         */
        override fun onPlay(ad: Ad?) {
            sendMessage(MSG_UPDATE_AD_EVENT, "Started")
            sendMessage(MSG_UPDATE_AD_INFO, ad as Any)
            sendMessage(MSG_UPDATE_BITRATE_EVENT, ad.vastMediaBitrate)
        }

        override fun onPause(ad: Ad?) {
            sendMessage(MSG_UPDATE_AD_EVENT, "onPause")
        }

        override fun onResume(ad: Ad?) {
            sendMessage(MSG_UPDATE_AD_EVENT, "onResume")
        }

        override fun onComplete(ad: Ad?) {
            val adPodInfo = ad?.adPodInfo
            // Matches only on the pod's last ad, for example position 3 of 3. A null ad compares
            // null to null, so it also counts as complete.
            if (adPodInfo?.adPosition == adPodInfo?.totalAds) {
                sendMessage(MSG_UPDATE_AD_EVENT, "Complete Pod at: $podIndex")
                sendMessage(MSG_UPDATE_CONTENT_PLAYING, "Content")
            }
        }

        override fun onAllAdsCompleted() {
            podIndex = 0
        }

        override fun onContentPause(ad: Ad) {
            // Incrementing before the post lets the roll text show this break's number, for
            // example 1 for the first break.
            podIndex += 1
            sendMessage(MSG_UPDATE_CONTENT_PLAYING, "Ad")
            sendMessage(MSG_UPDATE_AD_POD_INFO, ad)
        }

        override fun onContentResume() {
            sendMessage(MSG_UPDATE_AD_EVENT, "Content Resume")
            sendMessage(MSG_UPDATE_CONTENT_PLAYING, "Content")
        }
    }

    private fun displayContainer() {
        // Sets the event panel to half the display width at 80% opacity, for example 960 px on a
        // 1920 px display. If the default display is null, the metrics stay zero and the width
        // becomes 0.
        val wm:WindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metrics = DisplayMetrics()
        wm.defaultDisplay?.getMetrics(metrics)
        val params = layoutMain.layoutParams as ConstraintLayout.LayoutParams
        params.width = (metrics.widthPixels/2)
        layoutMain.setAlpha(0.8f)
        layoutMain.layoutParams = params
    }

    fun release(){
        // Passing null removes every pending message and callback, so no queued update touches the
        // views after release.
        nerdHandler?.removeCallbacksAndMessages(null)
        debugViewHelper.stop()
    }

    inner class UpdateHandler(looper: Looper): Handler(looper) {
        override fun handleMessage(msg: Message) {
            // Each branch casts obj to the type its sender posts, and a mismatched payload throws
            // ClassCastException.
            val obj = msg.obj
            when (msg.what) {
                MSG_UPDATE_AD_INFO -> {
                    val ad = obj as Ad
                    val adPodInfo = ad.adPodInfo
                    // Missing pod info shows a total of 0 rather than failing the format call.
                    val totalAds = adPodInfo?.totalAds ?:0
                    textAdId.text = context.getString(R.string.bml_player_developer_ad_id, ad.adId as String)
                    textAdDuration.text = context.getString(R.string.bml_player_developer_ad_duration, ad.duration.toString())
                    textAdPodIndex.text = context.getString(R.string.bml_player_developer_ad_pod_index, adPodInfo?.adPosition, totalAds)
                }
                MSG_UPDATE_CONTENT_PLAYING -> {
                    textPlayerUpdate.text = context.getString(R.string.bml_player_developer_player_update, obj as String)
                }
                MSG_UPDATE_AD_POD_INFO -> {
                    val adPodInfo = (obj as Ad).adPodInfo
                    val totalAds = adPodInfo?.totalAds ?: 0
                    // An adPodInfo.podIndex of 0 marks a pre-roll and -1 a post-roll, and any
                    // other value is a mid-roll. The count printed beside it is this class's
                    // podIndex, not the IMA index.
                    val adRoll = when {
                        adPodInfo!!.podIndex == 0 -> {
                            "Pre-roll"
                        }
                        adPodInfo.podIndex == -1 -> {
                            "Post-roll"
                        }
                        else -> {
                            "Mid-roll"
                        }
                    }
                    textAdRoll.text = context.getString(R.string.bml_player_developer_ad_roll, adRoll, podIndex, totalAds)
                }
                MSG_UPDATE_AD_EVENT -> {
                    textAdEvent.text = context.getString(R.string.bml_player_developer_ad_event, obj as String)
                }
                MSG_UPDATE_CONTENT_EVENT -> {
                    textContentEvent.text = context.getString(R.string.bml_player_developer_content_event, obj as String)
                }
                MSG_UPDATE_BITRATE_EVENT -> {
                    // Uses toString because the payload can be a formatted String or the ad's
                    // numeric VAST bitrate.
                    textBitrate.text = context.getString(R.string.bml_player_developer_player_bitrate, obj.toString())
                }
                MSG_UPDATE_LOADING_AD_ID -> {
                    textLoadingAdId.text = context.getString(R.string.bml_player_developer_loading_ad_id, obj as String)
                }
                MSG_UPDATE_STATS -> {
                    // The redraw is left to DeveloperStats; this branch only moves it onto the
                    // main thread.
                    statsView.depictPlayerStats()
                }
                MSG_UPDATE_STATS_NW_ONLY -> {
                    statsView.depictPlayerNWStats()
                }
            }
        }
    }

    /**
     * Builds a new Message for each call, because a Message cannot be queued twice. Inside apply,
     * the one-argument call resolves to Handler.sendMessage, not to this method.
     */
    private fun sendMessage(messageId: Int, obj: Any) {
        val message = Message()
        message.what = messageId
        message.obj = obj
        nerdHandler?.apply {
            sendMessage(message)
        }
    }
}
