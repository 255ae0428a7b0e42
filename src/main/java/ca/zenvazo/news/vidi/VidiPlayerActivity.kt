/*
 * A full-screen activity plays one video through the injected VidiVideoService player, taking the
 * content id and ad unit from its launch intent. onCreate registers a player event listener and a
 * cast listener, starts playback only on a fresh start, and restores the loading bar's visibility
 * from the saved playbackStarted flag. Player callbacks show or hide the loading bar, show an
 * error dialog, reapply immersive mode and close the screen. An authentication-required event runs
 * a sign-in flow that replays the video once the user is signed in. onStop pauses and records the
 * player state so that onStart resumes only if the video was playing, and onDestroy undoes each
 * registration.
 */
package ca.zenvazo.news.vidi

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.View.SYSTEM_UI_FLAG_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
import android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
import android.view.WindowManager
import androidx.annotation.VisibleForTesting
import androidx.databinding.DataBindingUtil
import ca.zenvazo.cp24.R
import ca.zenvazo.lib.shared.util.ApplicationUtil
import ca.zenvazo.lib.vidi.VidiPlayer
import ca.zenvazo.lib.vidi.config.PlayRequest
import ca.zenvazo.lib.vidi.player.cast.CastConnectionListener
import ca.zenvazo.lib.vidi.player.cast.CastManager
import ca.zenvazo.lib.vidi.player.state.PlayerState
import ca.zenvazo.lib.vidi.video.ImaParams
import ca.zenvazo.lib.vidi.video.VidiError
import ca.zenvazo.news.databinding.ActivityVidiPlayerBinding
import ca.zenvazo.news.domain.authentication.AuthenticationService
import ca.zenvazo.news.domain.authentication.model.AuthenticationEntity
import ca.zenvazo.news.domain.authentication.model.AuthenticationEntity.AuthenticationState
import ca.zenvazo.news.domain.provider.DeviceOrientationManager
import ca.zenvazo.news.view.base.BaseActivity
import com.google.android.gms.cast.framework.CastSession
import io.reactivex.disposables.Disposable
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject

class VidiPlayerActivity : BaseActivity() {

    private lateinit var binding: ActivityVidiPlayerBinding

    @Inject
    lateinit var player: VidiVideoService

    @Inject
    lateinit var authenticationService: AuthenticationService

    @Inject
    lateinit var deviceOrientationManager: DeviceOrientationManager

    @VisibleForTesting
    internal var playbackStarted = false
    /**
     * This subscription to authentication info exists only while a login is in progress. It is
     * disposed on success, on an aborted sign-in, or in onDestroy.
     */
    private var loginDisposable: Disposable? = null
    /**
     * This holds the state captured in onStop. It stays null until the first stop, so the first
     * onStart never resumes playback.
     */
    private var onStopPlaybackState: PlayerState? = null
    /**
     * getInstance may return null, so every use of this field goes through a safe call.
     */
    private val castManager: CastManager? = CastManager.getInstance(this)
    private val castConnectionListener = object : CastConnectionListener() {
        // The player screen closes as soon as a cast session connects.
        override fun onCastConnected(castSession: CastSession) {
            finish()
        }
    }

    private val vidiEventListener = object : VidiPlayer.EventListener {

        override fun onReadyToPlay() {
            // The view is bound to the player only once it is ready. The binding is posted to the
            // UI thread because it touches the view.
            ApplicationUtil.runOnUiThread(Runnable {
                binding.vidiPlayerView.setPlayer(player.vidiPlayer)
            })
        }

        override fun onPlayerError(error: VidiError) {
            // Errors arriving while the activity is already closing are dropped, so no dialog
            // opens on a finishing screen.
            if (isFinishing) {
                return
            }
            ApplicationUtil.runOnUiThread(Runnable {
                showLoading(false)
                showError(error.message)
            })
        }

        override fun onPlayerStateChanged(playbackState: PlayerState) {

        }

        override fun onBackClicked() {
            ApplicationUtil.runOnUiThread(Runnable { finish() })
        }

        override fun onVideoPlaybackLoad(contentId: Int) {
            // Any exception from showLoading falls back to the generic error dialog, which
            // finishes the activity when it is dismissed.
            try {
                showLoading(true)
            } catch (e: Exception) {
                showError()
            }
        }

        override fun onVideoPlaybackStart(contentId: Int) {
            // Setting this flag lets onSaveInstanceState keep the loading bar hidden if the
            // activity is recreated after playback began.
            playbackStarted = true
            showLoading(false)

            // Close video player if a cast session is connected
            CastManager.getInstance(this@VidiPlayerActivity).let {
                if (it?.isCastConnected == true) {
                    finish()
                }
            }
        }

        override fun onVideoPlaybackFinish(contentId: Int) {
            ApplicationUtil.runOnUiThread(Runnable { finish() })
        }

        override fun onVideoAuthenticationRequired() {
            startLogin()
        }

        override fun onControllerVisibilityChange(isVisible: Boolean) {
            // Only hiding the controls re-applies the immersive flags; showing them leaves the
            // system UI as it is.
            if (!isVisible) {
                ApplicationUtil.runOnUiThread(Runnable { hideSystemUI() })
            }
        }
    }

    /**
     * Orientation is reset, auth state is observed, and then sign-in is triggered. The
     * subscription is made before signIn is called so it is in place when sign-in starts changing
     * state.
     */
    @VisibleForTesting
    internal fun startLogin() {
        // This holds the last seen state across emissions. It starts at UNKNOWN so the first
        // emission can never count as an abort.
        val previousState: AtomicReference<AuthenticationState> =
                AtomicReference()
        previousState.set(AuthenticationState.UNKNOWN)
        deviceOrientationManager.resetOrientation()
        loginDisposable = authenticationService.getAuthenticationInfo().subscribe { authenticationEntity ->
            val newState = authenticationEntity.authenticationState
            // For example, SIGNING_IN followed by CANCELLED disposes the subscription and closes
            // the player, while UNKNOWN followed by SIGNED_OUT does not.
            if (isLoginAborted(previousState.get(), newState)) {
                loginDisposable?.dispose()
                finish()
            }
            previousState.set(newState)
            // Once authenticated, the activity stops listening, forces landscape and replays the
            // video from the original intent extras.
            if (authenticationEntity.isAuthenticated) {
                loginDisposable?.dispose()
                deviceOrientationManager.setOrientationLandscape()
                playVideoFromExtras()
            }
        }

        // The sign-in result is ignored and failures are only logged; the outcome is observed
        // through the subscription above.
        authenticationService.signIn().subscribe({ }, { error -> mLog.e("VidiPlayerActivity", "startLogin: sign-in failed", error) })
    }

    private fun isLoginAborted(
            previousState: AuthenticationEntity.AuthenticationState,
            newState: AuthenticationEntity.AuthenticationState
    ): Boolean {
        // A login counts as aborted only when SIGNING_IN is directly followed by CANCELLED or
        // SIGNED_OUT.
        return (previousState === AuthenticationEntity.AuthenticationState.SIGNING_IN
                && (newState === AuthenticationEntity.AuthenticationState.CANCELLED || newState === AuthenticationEntity.AuthenticationState.SIGNED_OUT))
    }

    override fun getLayoutResId(): Int {
        return BaseActivity.NO_LAYOUT
    }

    /**
     * This empty override leaves orientation to the player and deviceOrientationManager.
     */
    override fun lockOrientation() {
        // Orientation of Video Activity should be managed by player
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flag defaults to false when there is no saved state or the key is missing.
        playbackStarted = savedInstanceState?.getBoolean(PLAYBACK_STARTED, false) ?: false
        binding = DataBindingUtil.setContentView(this, R.layout.activity_vidi_player)
        castManager?.addCastConnectionListener(castConnectionListener)
        player.vidiPlayer.addListener(vidiEventListener)
        // On recreation the video is not requested again; only the listener is re-added to the
        // existing player.
        if (savedInstanceState == null) {
            playVideoFromExtras()
        }

        // if playback activity recreated (e.g. orientation change), player loading state set to value of !playbackStarted
        // by doing this we can preserve the progress bar visibility
        showLoading(!playbackStarted)
        hideSystemUI()
    }

    private fun playVideoFromExtras() {
        // When there are no extras or no VIDEO_ID_KEY, nothing is played. A missing ad unit
        // defaults to an empty string.
        intent.extras?.run {
            if (containsKey(VIDEO_ID_KEY)) {
                val videoId = getInt(VIDEO_ID_KEY)
                val adUnit = getString(AD_UNIT, "")
                playVideo(videoId, adUnit)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The flag is saved so onCreate can restore the loading bar's visibility.
        outState.putBoolean(PLAYBACK_STARTED, playbackStarted)
        super.onSaveInstanceState(outState)
    }

    private fun playVideo(videoId: Int, adUnit: String) {
        // The ad unit is passed as the IMA iu parameter, and the activity is attached to the
        // request.
        val request = PlayRequest.Builder()
                .setContentId(videoId)
                .setImaParams(ImaParams.Builder()
                        .setIu(adUnit).build())
                .setActivity(this)
                .build()
        player.vidiPlayer.playVideo(request)
    }

    /**
     * This method is called from onCreate and from callbacks posted to the UI thread. It does
     * nothing when the activity is not running.
     */
    @Synchronized
    internal fun hideSystemUI() {
        if (!ApplicationUtil.isActivityRunning(this)) {
            return
        }

        with(window) {
            // The screen is kept on, and sticky immersive mode hides the status and navigation
            // bars while keeping a stable full-screen layout.
            addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            decorView.systemUiVisibility = (SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or SYSTEM_UI_FLAG_FULLSCREEN
                    or SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        }
    }

    override fun onStart() {
        super.onStart()
        // Resume playback when device becomes active
        if (onStopPlaybackState == PlayerState.PLAYING || onStopPlaybackState == PlayerState.PLAYING_AD) {
            player.vidiPlayer.resume()
        }
    }

    override fun onStop() {
        super.onStop()
        // The state is recorded before pause() is called, so it reflects what was happening before
        // the activity stopped.
        onStopPlaybackState = player.vidiPlayer.playbackState
        // Pause playback when device becomes inactive
        player.vidiPlayer.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the listener keeps the injected player from calling back into this destroyed
        // activity; the view, cast listener and login subscription are released too.
        player.vidiPlayer.removeListener(vidiEventListener)
        binding.vidiPlayerView.release()
        castManager?.removeCastConnectionListener(castConnectionListener)
        loginDisposable?.dispose()
    }

    @VisibleForTesting
    internal fun showLoading(isLoading: Boolean) {
        // Nothing is posted once the activity is finishing or destroyed, so the binding is not
        // touched after teardown.
        if (isFinishing || isDestroyed) return
        ApplicationUtil.runOnUiThread(Runnable {
            binding.progressBarContainer.visibility = if (isLoading) View.VISIBLE else View.GONE
        })
    }

    @VisibleForTesting
    internal fun showError(message: String? = null) {
        // Visibility is set directly on the calling thread, while the dialog itself is built on
        // the UI thread.
        binding.progressBarContainer.visibility = View.GONE
        val errorMessage = if (message == null) {
            getString(R.string.video_playback_error_message_generic)
        } else {
            getString(R.string.video_playback_error_message, message)
        }
        this@VidiPlayerActivity.runOnUiThread(Runnable {
            // The OK button cancels the dialog, and the dialog is cancelable. Every dismissal path
            // reaches the dismiss listener, which finishes the activity.
            AlertDialog.Builder(this@VidiPlayerActivity)
                .setTitle(R.string.generic_error_title_playback)
                .setMessage(errorMessage)
                .setCancelable(true)
                .setNegativeButton(R.string.ok) { dialogInterface, _ -> dialogInterface.cancel() }
                .setOnDismissListener { this@VidiPlayerActivity.finish() }
                .create()
                .show()
        })
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    companion object {
        private const val VIDEO_ID_KEY = "videoID"
        private const val AD_UNIT = "adUnit"
        private const val PLAYBACK_STARTED = "playbackStarted"
        /**
         * The extras written here must use the same keys that playVideoFromExtras reads.
         */
        fun intent(videoId: Int, adUnit: String, context: Context): Intent {
            return Intent(context, VidiPlayerActivity::class.java).apply {
                putExtra(VIDEO_ID_KEY, videoId)
                putExtra(AD_UNIT, adUnit)
            }
        }
    }
}
