/*
 * Holds a breaking-news item that refers to a video by id, extending the shared header, title and
 * content id. newBuilder() hands out a Builder whose build() runs the private constructor. The
 * base checks run first through super(builder), then the video id is stored, and failures surface
 * as PresentationEntityException.
 */
package ca.zenvazo.news.view.presentation.model.breakingnews;

import androidx.annotation.NonNull;

import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.view.presentation.PresentationEntityException;

public class BreakingNewsVideoPresentationEntity extends BreakingNewsPresentationEntity {

    public static Builder newBuilder() {
        return new Builder();
    }

    @NonNull
    private final String mVideoId;

    private BreakingNewsVideoPresentationEntity(Builder builder) throws PresentationEntityException {
        super(builder);
        try {
            // The video id is optional, unlike the base header and content id, and keeps the
            // builder's empty default when never set.
            mVideoId = ValueHelper.nullToEmpty(builder.mVideoId);
        } catch (IllegalArgumentException | NullPointerException ex) {
            throw new PresentationEntityException(ex);
        }
    }

    @NonNull
    public String getVideoId() {
        return mVideoId;
    }

    /**
     * Video items always report themselves as live.
     */
    @Override
    public boolean isLive() {
        return true;
    }

    public static final class Builder extends BreakingNewsPresentationEntity.Builder<BreakingNewsVideoPresentationEntity> {

        private String mVideoId = "";

        public BreakingNewsVideoPresentationEntity build() throws PresentationEntityException {
            return new BreakingNewsVideoPresentationEntity(this);
        }

        @NonNull
        public Builder withVideoId(@NonNull String videoId) {
            mVideoId = videoId;
            return this;
        }
    }
}
