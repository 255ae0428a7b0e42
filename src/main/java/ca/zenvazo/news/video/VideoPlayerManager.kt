package ca.zenvazo.news.video

import androidx.appcompat.app.AppCompatActivity
import ca.zenvazo.news.domain.exception.VideoPlayerException
import ca.zenvazo.news.domain.provider.DeviceOrientationManager
import ca.zenvazo.news.domain.provider.SchedulerProvider
import ca.zenvazo.news.domain.util.LogUtils
import ca.zenvazo.news.domain.videoplayer.PlaybackRequestProvider
import ca.zenvazo.news.domain.videoplayer.VideoPlayer
import ca.zenvazo.news.service.AppRatingService
import io.reactivex.Completable

/**
 * The VideoPlayer of the graph: casts the video when a cast session is connected, else opens the
 * player screen; closing that screen restores the orientation and counts towards the rating prompt.
 */
class VideoPlayerManager(
    private val activity: AppCompatActivity,
    private val log: LogUtils,
    private val schedulerProvider: SchedulerProvider,
    private val deviceOrientationManager: DeviceOrientationManager,
    private val appRatingService: AppRatingService,
    private val videoPlayerService: VideoPlayerService
) : VideoPlayer {

    companion object {
        private val TAG = VideoPlayerManager::class.java.simpleName
    }

    override fun playVideo(playbackRequest: PlaybackRequestProvider.PlaybackRequest): Completable {
        if (playbackRequest !is VideoPlaybackRequest) {
            log.w(TAG, "playVideo() invalid playback request type = [$playbackRequest]")
            return Completable.error(VideoPlayerException("Invalid playback request type = [$playbackRequest]"))
        }
        log.d(TAG, "playVideo() called with: request = [$playbackRequest]")
        return Completable.fromAction {
            if (videoPlayerService.isCastConnected()) {
                videoPlayerService.castVideo(playbackRequest.videoId, false)
            } else {
                deviceOrientationManager.lockTabletOrientation()
                videoPlayerService.setOnVideoPlayerClosed {
                    deviceOrientationManager.resetOrientation()
                    appRatingService.incrementOnEvent(true).onErrorComplete().subscribe()
                }
                videoPlayerService.playVideo(playbackRequest.videoId)
            }
        }.subscribeOn(schedulerProvider.ui())
    }
}
