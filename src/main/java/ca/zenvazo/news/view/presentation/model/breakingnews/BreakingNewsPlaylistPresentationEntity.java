/*
 * Holds a breaking-news item that refers to a playlist by id, extending the shared header, title
 * and content id. A Builder from newBuilder() collects the values, and build() calls the private
 * constructor. That constructor validates the base fields through super(builder) before storing
 * the playlist id, and any failure surfaces as PresentationEntityException.
 */
package ca.zenvazo.news.view.presentation.model.breakingnews;

import androidx.annotation.NonNull;

import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.view.presentation.PresentationEntityException;

public class BreakingNewsPlaylistPresentationEntity extends BreakingNewsPresentationEntity {

    public static Builder newBuilder() {
        return new Builder();
    }

    @NonNull
    private final String mPlaylistId;

    private BreakingNewsPlaylistPresentationEntity(Builder builder) throws PresentationEntityException {
        super(builder);
        try {
            // Unlike the base header and content id, the playlist id is not passed to
            // requireValue. It keeps the builder's empty default when unset.
            mPlaylistId = ValueHelper.nullToEmpty(builder.mPlaylistId);
        } catch (IllegalArgumentException | NullPointerException ex) {
            throw new PresentationEntityException(ex);
        }
    }

    @NonNull
    public String getPlaylistId() {
        return mPlaylistId;
    }

    /**
     * Playlist items report themselves as live, the same as the video and live variants.
     */
    @Override
    public boolean isLive() {
        return true;
    }

    public static final class Builder extends BreakingNewsPresentationEntity.Builder<BreakingNewsPlaylistPresentationEntity> {
        private String mPlaylistId = "";

        public BreakingNewsPlaylistPresentationEntity build() throws PresentationEntityException {
            return new BreakingNewsPlaylistPresentationEntity(this);
        }

        @NonNull
        public Builder withPlaylistId(@NonNull String playlistId) {
            mPlaylistId = playlistId;
            return this;
        }
    }
}
