/*
 * Holds the parameters of one playback request: a numeric video id, a non-empty ad unit, and a
 * title that is never null. It is built through a package-private builder, which checks all three
 * and throws a checked PlaybackRequestException if the input is bad.
 */
package ca.zenvazo.news.vidi;

import ca.zenvazo.news.domain.exception.PlaybackRequestException;
import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.domain.videoplayer.PlaybackRequestProvider;

public class VidiPlaybackRequest
        implements PlaybackRequestProvider.PlaybackRequest {

    private final int mVideoId;
    private final String mAdUnit;
    private final String mTitle;

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Any IllegalArgumentException is wrapped, including the NumberFormatException that parseInt
     * throws for text such as "" or "abc". The field assignments sit inside the try, so a
     * half-built object never escapes.
     */
    private VidiPlaybackRequest(Builder builder) throws PlaybackRequestException {
        try {
            mVideoId = Integer.parseInt(builder.mVideoId);
            ValueHelper.requireValue(builder.mAdUnit, "Ad Unit cannot be null or empty");
            mAdUnit = builder.mAdUnit;
            // A null title becomes "", so getters and toString never see null.
            mTitle = builder.mTitle == null ? "" : builder.mTitle;
        } catch (IllegalArgumentException e) {
            throw new PlaybackRequestException(e);
        }
    }

    int getVideoId(){
        return mVideoId;
    }

    String getAdUnit(){
        return mAdUnit;
    }

    @Override
    public String toString() {
        return "VidiPlaybackRequest{" +
               "mVideoId=" + mVideoId +
               ", mAdUnit='" + mAdUnit + '\'' +
               ", mTitle='" + mTitle + '\'' +
               '}';
    }

    public static final class Builder {

        /**
         * These defaults are empty strings, so build() without withVideoId fails, because
         * Integer.parseInt("") throws.
         */
        private String mVideoId = "";
        private String mAdUnit = "";
        private String mTitle = "";

        private Builder() {

        }

        /**
         * Withers return the builder so calls can be chained. A null passed here reaches the
         * constructor's checks as it is.
         */
        Builder withVideoId(String videoId) {
            mVideoId = videoId;
            return this;
        }

        Builder withAdUnit(String adUnit) {
            mAdUnit = adUnit;
            return this;
        }

        Builder withTitle(String title) {
            mTitle = title;
            return this;
        }

        /**
         * Each call parses and checks again, so one builder can produce several requests.
         */
        public VidiPlaybackRequest build() throws PlaybackRequestException {
            return new VidiPlaybackRequest(this);
        }
    }
}
