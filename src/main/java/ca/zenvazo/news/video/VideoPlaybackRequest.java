/*
 * Holds the checked inputs for playing one video: a numeric id, a non-empty ad unit and a title.
 * Callers fill a Builder with strings and call build(), which passes them to the private
 * constructor. The constructor parses and checks them and turns any IllegalArgumentException into
 * a PlaybackRequestException, so a request object never exists with bad values.
 */
package ca.zenvazo.news.video;

import ca.zenvazo.news.domain.exception.PlaybackRequestException;
import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.domain.videoplayer.PlaybackRequestProvider;

/**
 * A {@link PlaybackRequestProvider.PlaybackRequest} for a video.
 */
public class VideoPlaybackRequest implements PlaybackRequestProvider.PlaybackRequest {

    private final int mVideoId;

    private final String mAdUnit;

    private final String mTitle;

    /**
     * The id is parsed first. A non-numeric or blank id, such as the Builder's default "", fails
     * with NumberFormatException, which is a subclass of IllegalArgumentException, so it is
     * wrapped the same way as an ad unit failure.
     */
    private VideoPlaybackRequest(final Builder builder) throws PlaybackRequestException {
        try {
            mVideoId = Integer.parseInt(builder.mVideoId);
            mAdUnit = ValueHelper.requireValue(builder.mAdUnit, "Ad Unit cannot be null or empty");
            // A null title becomes an empty string, so getTitle never returns null.
            mTitle = builder.mTitle != null ? builder.mTitle : "";
        } catch (final IllegalArgumentException e) {
            throw new PlaybackRequestException(e);
        }
    }

    public String getTitle() {
        return mTitle;
    }

    @Override
    public String toString() {
        return "VideoPlaybackRequest{" +
                "mVideoId=" + mVideoId +
                ", mAdUnit='" + mAdUnit + '\'' +
                ", mTitle='" + mTitle + '\'' +
                '}';
    }

    int getVideoId() {
        return mVideoId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {

        /**
         * Video Id.
         */
        private String mVideoId;

        /**
         * Ad Unit.
         */
        private String mAdUnit;

        /**
         * Title.
         */
        private String mTitle;

        private Builder() {
            mVideoId = "";
            mAdUnit = "";
            mTitle = "";
        }

        public VideoPlaybackRequest build() throws PlaybackRequestException {
            return new VideoPlaybackRequest(this);
        }

        Builder withAdUnit(final String adUnit) {
            mAdUnit = adUnit;
            return this;
        }

        Builder withTitle(final String title) {
            mTitle = title;
            return this;
        }

        Builder withVideoId(final String videoId) {
            mVideoId = videoId;
            return this;
        }
    }
}
