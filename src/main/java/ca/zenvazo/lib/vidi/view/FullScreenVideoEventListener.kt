/*
 * Turns player events into actions on FullScreenVideoActivity: closing it, showing an error,
 * hiding the progress indicator or hiding the system UI. Most actions are posted through
 * ApplicationUtil.runOnUiThread, but the offline and cast paths call finish directly on the
 * calling thread.
 */
package ca.zenvazo.lib.vidi.view

import android.view.View
import ca.zenvazo.lib.shared.util.ApplicationUtil
import ca.zenvazo.lib.vidi.VidiPlayer
import ca.zenvazo.lib.vidi.player.cast.CastManager
import ca.zenvazo.lib.vidi.video.VidiError
import ca.zenvazo.lib.vidi.video.VidiErrorType

class FullScreenVideoEventListener(private val activity: FullScreenVideoActivity) :
    VidiPlayer.EventListener {

    override fun onPlayerError(error: VidiError) {
        // A non-resumable offline error closes the screen, and the return skips showError, so no
        // error view appears.
        if (error.type == VidiErrorType.OFFLINE_PLAYBACK_NOT_RESUMABLE) {
            activity.finish()
            return
        }
        ApplicationUtil.runOnUiThread(
            Runnable {
                activity.showError(error)
            }
        )
    }

    override fun onBackClicked() {
        ApplicationUtil.runOnUiThread(
            Runnable {
                activity.finish()
            }
        )
    }

    /**
     * getInstance may return null, which the == true check treats as not connected.
     */
    override fun onVideoPlaybackStart(contentId: Int) {
        val castManager = CastManager.getInstance(activity)

        // With a connected cast session the activity closes; otherwise only the progress indicator
        // is hidden.
        if (castManager?.isCastConnected == true) {
            activity.finish()
        } else {
            ApplicationUtil.runOnUiThread(
                Runnable {
                    activity.progressDialog.visibility = View.GONE
                }
            )
        }
    }

    /**
     * This reuses the shared AUTHENTICATION_ERROR preset with code 401.0.
     */
    override fun onVideoAuthenticationRequired() {
        ApplicationUtil.runOnUiThread(
            Runnable {
                activity.showError(VidiError.AUTHENTICATION_ERROR)
            }
        )
    }

    override fun onControllerVisibilityChange(isVisible: Boolean) {
        // Only hiding the controls triggers an action; showing them leaves the system UI as it is.
        if (!isVisible) {
            ApplicationUtil.runOnUiThread(
                Runnable {
                    activity.hideSystemUI()
                }
            )
        }
    }

    /**
     * The activity closes whichever content finished, because contentId is not read.
     */
    override fun onVideoPlaybackFinish(contentId: Int) {
        ApplicationUtil.runOnUiThread(
            Runnable {
                activity.finish()
            }
        )
    }
}
