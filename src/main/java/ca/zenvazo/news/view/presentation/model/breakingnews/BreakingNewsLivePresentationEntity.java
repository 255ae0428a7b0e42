/*
 * Holds a breaking-news item that refers to a live stream by id, on top of the shared header,
 * title and content id. newBuilder() gives a Builder, and build() runs the base checks before
 * storing the live id. IllegalArgumentException and NullPointerException from that step are
 * wrapped in PresentationEntityException.
 */
package ca.zenvazo.news.view.presentation.model.breakingnews;

import androidx.annotation.NonNull;

import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.view.presentation.PresentationEntityException;

public class BreakingNewsLivePresentationEntity extends BreakingNewsPresentationEntity {

    public static Builder newBuilder() {
        return new Builder();
    }

    @NonNull
    private final String mLiveId;

    private BreakingNewsLivePresentationEntity(Builder builder) throws PresentationEntityException {
        super(builder);
        try {
            // Unlike the base header and content id, the live id is not passed to requireValue. It
            // keeps the builder's empty default when never set.
            mLiveId = ValueHelper.nullToEmpty(builder.mLiveId);
        } catch (IllegalArgumentException | NullPointerException ex) {
            throw new PresentationEntityException(ex);
        }
    }

    @NonNull
    public String getLiveId() {
        return mLiveId;
    }

    /**
     * Fixed at true for every live item.
     */
    @Override
    public boolean isLive() {
        return true;
    }

    public static final class Builder extends BreakingNewsPresentationEntity.Builder<BreakingNewsLivePresentationEntity> {
        private String mLiveId = "";

        public BreakingNewsLivePresentationEntity build() throws PresentationEntityException {
            return new BreakingNewsLivePresentationEntity(this);
        }

        @NonNull
        public Builder withLiveId(@NonNull String liveId) {
            mLiveId = liveId;
            return this;
        }
    }
}
