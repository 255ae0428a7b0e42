/*
 * Base for the breaking-news presentation models. It stores the header, title and content id for
 * the article, live, playlist and video subclasses, and leaves isLive() to each of them. A
 * subclass constructor calls this one first, so the shared checks run before any subclass field is
 * set. The generic Builder<T> keeps the shared inputs in package-visible fields that this
 * constructor reads, and each concrete builder supplies build().
 */
package ca.zenvazo.news.view.presentation.model.breakingnews;

import androidx.annotation.NonNull;

import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.view.presentation.PresentationEntityException;

import java.io.Serializable;

public abstract class BreakingNewsPresentationEntity implements Serializable {

    @NonNull
    private final String mHeader;
    @NonNull
    private final String mTitle;
    @NonNull
    private final String mContentId;

    BreakingNewsPresentationEntity(Builder builder) throws PresentationEntityException {
        try {
            // Header and content id go through requireValue with an error message each, while the
            // title is optional. Only IllegalArgumentException is converted to
            // PresentationEntityException here.
            mHeader = ValueHelper.requireValue(builder.mHeader, "Breaking News header cannot be null or empty.");
            mTitle = ValueHelper.nullToEmpty(builder.mTitle);
            mContentId = ValueHelper.requireValue(builder.mContentId, "Breaking News content Id cannot be null or empty.");
        } catch (IllegalArgumentException ex) {
            throw new PresentationEntityException(ex);
        }
    }

    @NonNull
    public String getContentId() {
        return mContentId;
    }

    @NonNull
    public String getHeader() {
        return mHeader;
    }

    @NonNull
    public String getTitle() {
        return mTitle;
    }

    public abstract boolean isLive();

    public abstract static class Builder<T> {

        /**
         * Package-visible so the constructor above can read them directly. Every string starts
         * empty.
         */
        String mHeader = "";
        @NonNull
        protected String mTitle = "";
        String mContentId = "";
        boolean isLive;

        protected Builder() {
            //do nothing
        }

        public abstract T build() throws PresentationEntityException;

        /**
         * The shared setters return Builder<T>, so a chain must call subclass setters such as
         * withAmpUrl before these. build() still returns T after them.
         */
        @NonNull
        public Builder<T> withContentId(@NonNull String contentId) {
            mContentId = contentId;
            return this;
        }

        @NonNull
        public Builder<T> withHeader(@NonNull String header) {
            mHeader = header;
            return this;
        }

        @NonNull
        public Builder<T> withIsLive(boolean isLive) {
            this.isLive = isLive;
            return this;
        }

        @NonNull
        public Builder<T> withTitle(@NonNull String title) {
            mTitle = title;
            return this;
        }
    }
}
