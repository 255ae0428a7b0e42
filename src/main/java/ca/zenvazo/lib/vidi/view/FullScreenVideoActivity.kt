package ca.zenvazo.lib.vidi.view

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import ca.zenvazo.lib.shared.util.ApplicationUtil
import ca.zenvazo.lib.ui.messaging.MessagingManager
import ca.zenvazo.lib.ui.messaging.SimpleDialogMessage
import ca.zenvazo.lib.vidi.R
import ca.zenvazo.lib.vidi.VidiPlayer
import ca.zenvazo.lib.vidi.player.cast.CastManager
import ca.zenvazo.lib.vidi.player.utils.Language
import ca.zenvazo.lib.vidi.player.utils.VideoStreamMessaging
import ca.zenvazo.lib.vidi.player.utils.toLocale
import ca.zenvazo.lib.vidi.video.VidiError

/**
 * The player's own full-screen screen, which [VidiPlayer.playVideo] starts when a request has no
 * activity. Once resumed, the player hands itself over ([setVidiPlayer]) and plays in its
 * [VidiPlayerView]; errors show in a dialog in the brand's messages and language (the intent's
 * extras), and the screen closes when the video ends, the user goes back or a cast session starts.
 */
class FullScreenVideoActivity : AppCompatActivity() {

    lateinit var progressDialog: View
        private set
    private lateinit var vidiPlayerView: VidiPlayerView
    private var player: VidiPlayer? = null
    private val eventListener = FullScreenVideoEventListener(this)
    private val castConnectionListener = FullScreenCastConnectionListener(this)
    private val messagingManager = MessagingManager()
    private lateinit var videoStreamMessaging: VideoStreamMessaging
    private var language = Language.EN

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bmlib_fullscreen_video_activity)
        vidiPlayerView = requireViewById(R.id.vidi_player_view)
        progressDialog = requireViewById(R.id.bml_fullscreen_progress)
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val messages = intent.getSerializableExtra(VidiPlayer.INTENT_EXTRA_MESSAGE_MAP) as? Map<String, Map<String, String>>
        videoStreamMessaging = VideoStreamMessaging(messages.orEmpty())
        language = intent.getStringExtra(VidiPlayer.INTENT_EXTRA_MESSAGE_LANGUAGE)
            ?.let { name -> Language.values().firstOrNull { it.name == name } } ?: Language.EN
        CastManager.getInstance(this)?.addCastConnectionListener(castConnectionListener)
        hideSystemUI()
    }

    /** Plays through the given player from now on; its events drive this screen. */
    fun setVidiPlayer(player: VidiPlayer) {
        this.player?.removeListener(eventListener)
        this.player = player
        vidiPlayerView.setPlayer(player)
        player.addListener(eventListener)
    }

    /** Shows the error in the brand's words; closing the dialog closes the screen. */
    fun showError(error: VidiError) {
        progressDialog.visibility = View.GONE
        if (!ApplicationUtil.isActivityRunning(this)) return
        val message = object : SimpleDialogMessage() {
            override fun getCode(): String = error.code.toString()

            override fun getMessage(): String = videoStreamMessaging.getMessage(error.code, language, error.message)

            override fun getOnClickListener() = DialogInterface.OnClickListener { _, _ -> finish() }
        }
        messagingManager.showMessage(this, language.toLocale(), message)
    }

    fun hideSystemUI() {
        if (!ApplicationUtil.isActivityRunning(this)) return
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_FULLSCREEN
            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    override fun onStop() {
        super.onStop()
        messagingManager.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        player?.removeListener(eventListener)
        CastManager.getInstance(this)?.removeCastConnectionListener(castConnectionListener)
    }
}
