/*
 * Starts Vidi video playback for an activity, either on the device or on a connected cast
 * receiver. `playVideo` checks readiness and the request type, then returns a lazy `Completable`.
 * That `Completable` reads the Wi-Fi-only setting on the UI scheduler and copies it into
 * `videoPlayerPreferences`. It then calls `startVideo`, which picks casting or launching
 * `VidiPlayerActivity`. The instance registers itself as a lifecycle observer, so
 * `castEventListener` is attached only between resume and pause. When the cast player reports that
 * authentication is required, `startLogin` signs in and replays `latestCastPlayRequest` once the
 * user is authenticated.
 */
package ca.zenvazo.news.vidi

import android.app.Activity

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import ca.zenvazo.lib.vidi.config.PlayRequest
import ca.zenvazo.lib.vidi.player.VideoPlayerPreferences
import ca.zenvazo.lib.vidi.player.cast.CastManager
import ca.zenvazo.lib.vidi.video.ImaParams
import ca.zenvazo.news.domain.authentication.AuthenticationService
import ca.zenvazo.news.domain.common.usecase.IsWifiOnlyForVideoEnabledUseCase
import ca.zenvazo.news.domain.exception.VideoPlayerException
import ca.zenvazo.news.domain.provider.DeviceOrientationManager
import ca.zenvazo.news.domain.provider.SchedulerProvider
import ca.zenvazo.news.domain.util.LogUtils
import ca.zenvazo.news.domain.videoplayer.PlaybackRequestProvider
import ca.zenvazo.news.domain.videoplayer.VideoPlayer

import io.reactivex.Completable
import io.reactivex.disposables.Disposable

class VidiVideoPlayer(
    internal val activity: AppCompatActivity,
    private val log: LogUtils,
    private val isWifiOnlyForVideoEnabledUseCase: IsWifiOnlyForVideoEnabledUseCase,
    private val schedulerProvider: SchedulerProvider,
    private val vidiVideoWrapper: VidiVideoService,
    private val deviceOrientationManager: DeviceOrientationManager,
    private val authenticationService: AuthenticationService
) : VideoPlayer, LifecycleObserver {

    companion object {
        private val TAG = VidiVideoPlayer::class.java.simpleName
    }

    private val videoPlayerPreferences: VideoPlayerPreferences
    private var castEventListener: CastEventListener
    private var loginDisposable: Disposable? = null
    /**
     * Null until the first cast and written only by `castVideo`; `startLogin` replays it after
     * sign-in.
     */
    private var latestCastPlayRequest: PlayRequest? = null

    init {
        videoPlayerPreferences = VideoPlayerPreferences(activity)
        castEventListener = CastEventListener()
        // Registering here is what makes the annotated `onResume`, `onPause` and `onDestroy`
        // methods run with the activity's lifecycle.
        activity.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // The listener is attached only while resumed, so auth-required events that arrive while
        // paused are not handled.
        vidiVideoWrapper.vidiPlayer.addListener(castEventListener)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        vidiVideoWrapper.vidiPlayer.removeListener(castEventListener)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Dropping a pending login subscription keeps a late sign-in from re-casting with a
        // destroyed activity.
        loginDisposable?.dispose()
    }

    override fun playVideo(playbackRequest: PlaybackRequestProvider.PlaybackRequest): Completable {
        // Returns an error before orientation is locked or the setting is read.
        if (!vidiVideoWrapper.isVidiReady.get()) {
            log.w(TAG, "playVideo() Vidi is not ready! playbackRequest=[$playbackRequest]")
            return Completable.error(VideoPlayerException("Vidi is not ready"))
        }

        log.d(TAG, "playVideo() called with: request = [$playbackRequest]")
        // This runs before the type check, so even a request that is then rejected locks the
        // orientation.
        deviceOrientationManager.lockTabletOrientation()

        return try {
            // `require` throws `IllegalArgumentException`, which the catch below turns into an
            // error `Completable` instead of letting it escape `playVideo`.
            require(playbackRequest is VidiPlaybackRequest) {
                "Invalid playback request type = [$playbackRequest]"
            }

            // Nothing runs until subscribed. If reading the setting fails, it counts as Wi-Fi-only
            // off, so cellular is allowed; if the setting is true, `isCellularAllowed` becomes
            // false before the video starts.
            isWifiOnlyForVideoEnabledUseCase.execute()
                .observeOn(schedulerProvider.ui())
                .onErrorReturnItem(false)
                .doOnSuccess { isWifiOnly -> videoPlayerPreferences.isCellularAllowed = !isWifiOnly }
                .flatMapCompletable { Completable.fromAction { startVideo(playbackRequest, activity) } }
        } catch (exception: IllegalArgumentException) {
            log.e(TAG, "playVideo: ${exception.message}", exception)
            Completable.error(VideoPlayerException(exception))
        }
    }

    /**
     * Casts only when a `CastManager` exists and reports a connection; otherwise, including when
     * `getInstance` returns null, it plays locally.
     */
    internal fun startVideo(playbackRequest: VidiPlaybackRequest, activity: Activity) {
        val castManager = CastManager.getInstance(activity)
        if (castManager != null && castManager.isCastConnected) {
            castVideo(
                request = buildRequest(playbackRequest),
                activity = activity
            )
        } else {
            playVideoOnDevice(
                playRequest = playbackRequest,
                activity = activity
            )
        }
    }

    /**
     * Only the video id and the ad unit (as the IMA `Iu` value) are carried; `castVideo` adds the
     * activity.
     */
    private fun buildRequest(vidiPlaybackRequest: VidiPlaybackRequest): PlayRequest {
        return PlayRequest.Builder()
            .setContentId(vidiPlaybackRequest.videoId)
            .setImaParams(
                ImaParams.Builder()
                    .setIu(vidiPlaybackRequest.adUnit)
                    .build()
            )
            .build()
    }

    private fun playVideoOnDevice(playRequest: VidiPlaybackRequest, activity: Activity) {
        val intent = VidiPlayerActivity.intent(
            playRequest.videoId,
            playRequest.adUnit,
            activity
        )

        // `runOnUiThread` runs at once when already on the main thread, as it is via `playVideo`
        // after `observeOn(ui)`, and posts otherwise.
        activity.runOnUiThread { activity.startActivity(intent) }
    }

    private fun castVideo(request: PlayRequest, activity: Activity) {
        request.buildUpon()
            .setActivity(activity)
            .build()
            .let { castRequest ->
                vidiVideoWrapper.vidiPlayer.playVideo(castRequest)
                // Stored after the play call so that an auth-required event triggered by this cast
                // can replay it.
                latestCastPlayRequest = castRequest
            }
    }

    /**
     * Waits for the first authenticated emission, then drops the subscription and re-casts the
     * last request. signIn only starts the flow; only its errors are observed, and they are logged.
     */
    private fun startLogin() {
        loginDisposable = authenticationService.authenticationInfo
            .subscribe { authInfo ->
                if (authInfo.isAuthenticated) {
                    // Disposing on the first authenticated emission makes the replay happen at
                    // most once per login.
                    loginDisposable?.dispose()
                    latestCastPlayRequest?.let { request ->
                        castVideo(
                            request = request,
                            activity = activity
                        )
                    }
                }
            }
        // Only failures are observed; success is seen through the `authenticationInfo`
        // subscription above.
        authenticationService.signIn().subscribe({ }, { error -> log.e(TAG, "startLogin: sign-in failed", error) })
    }

    /**
     * An inner class, so it can reach `activity` and `startLogin`.
     */
    private inner class CastEventListener : EventListenerAdapter() {
        override fun onVideoAuthenticationRequired() {
            val castManager = CastManager.getInstance(activity)
            // Login starts only while casting; auth requests during local playback are ignored
            // here.
            if (castManager != null && castManager.isCastConnected) {
                startLogin()
            }
        }
    }
}
