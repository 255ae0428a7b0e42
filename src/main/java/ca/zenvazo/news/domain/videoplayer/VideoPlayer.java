/*
 * Plays a playback request, reporting completion or error through a Completable.
 */
package ca.zenvazo.news.domain.videoplayer;

import io.reactivex.Completable;

public interface VideoPlayer {
    Completable playVideo(PlaybackRequestProvider.PlaybackRequest playbackRequest);
}
