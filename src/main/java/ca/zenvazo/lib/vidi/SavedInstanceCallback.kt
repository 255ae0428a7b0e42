package ca.zenvazo.lib.vidi

import android.app.Activity
import android.app.Application
import android.os.Bundle

import ca.zenvazo.lib.vidi.player.metadata.SavedInstanceMetadata
import ca.zenvazo.lib.vidi.player.metadata.VideoMetadata
import ca.zenvazo.lib.vidi.video.VidiError
import ca.zenvazo.lib.vidi.view.FullScreenVideoActivity

/**
 * Keeps the [VidiPlayer] running when its root [Activity] is destroyed without finishing,
 * and hands the saved playback state back once an activity of the same class is started again.
 *
 * @property player The [VidiPlayer] to keep running.
 * @property activity The [VidiPlayer] root [Activity].
 * @property videoMetadata The [VideoMetadata] for the video being played, if one was passed in.
 */
class SavedInstanceCallback(
    private val player: VidiPlayer,
    private var activity: Activity,
    private var videoMetadata: VideoMetadata? = null
) : Application.ActivityLifecycleCallbacks {

    /**
     * Set only when the root activity is destroyed without finishing; while null,
     * onActivityStarted restores nothing.
     */
    private var savedMetadata: VideoMetadata? = null

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    /**
     * Once a new activity has been started and playback state was saved, re-supply a
     * [FullScreenVideoActivity] with the [VidiPlayer] if the root activity was one as well.
     * If the new activity has the same class as the root activity, restore the mobile
     * playback consent and notify the [VidiPlayer] of the saved metadata.
     *
     * @param activity The new activity which was started.
     */
    override fun onActivityStarted(activity: Activity) {
        savedMetadata?.let { data ->
            if (activity is FullScreenVideoActivity && this.activity is FullScreenVideoActivity) {
                activity.setVidiPlayer(player)
            }
            // Compared by class because a recreated activity is a new instance of the same class,
            // not the destroyed one.
            if (activity.javaClass == this.activity.javaClass) {
                // A missing extras bundle or key leaves consent false.
                VidiPlayer.hasUserMobilePlaybackConsent =
                        data.extras?.getBoolean("ca.zenvazo.lib.vidi.player.metadata.HAS_USER_GIVEN_MOBILE_CONSENT") ?: false
                player.notifyVideoMetadataLoaded(data, data.id.toInt(), activity)
                this.activity = activity
                savedMetadata = null
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {
        // Only a non-finishing destruction of the root activity, such as a configuration change,
        // saves state; a finishing one is ignored.
        if (this.activity == activity && !activity.isFinishing) {
            videoMetadata?.let {
                player.playerEventListener?.let { listener ->
                    val position = listener.playbackPosition
                    savedMetadata = SavedInstanceMetadata(it, position,
                            VidiPlayer.hasUserMobilePlaybackConsent)
                    // Returning skips the error below, which is reported only when there is no
                    // metadata or no event listener to read the position from.
                    return
                }
            }
            player.providerCallback.onPlayerError(VidiError.OFFLINE_PLAYBACK_DESTROYED)
        }
    }

}
