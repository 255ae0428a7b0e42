/*
 * Supplies, asynchronously as one value, a playback request built from serializable context
 * values.
 */
package ca.zenvazo.news.domain.videoplayer;

import io.reactivex.Single;

import java.io.Serializable;

public interface PlaybackRequestProvider {

    interface PlaybackRequest { }

    Single<? extends PlaybackRequest> getPlaybackRequest(Serializable... contextValues);
}
