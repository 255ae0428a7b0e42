/*
 * Holds a breaking-news item that points to an article, adding an AMP URL and a canonical URL to
 * the header, title and content id kept by BreakingNewsPresentationEntity. Callers get a Builder
 * from newBuilder(), set values and call build(). The private constructor runs the base validation
 * through super(builder) first, then stores both URLs. Any failure is reported as
 * PresentationEntityException.
 */
package ca.zenvazo.news.view.presentation.model.breakingnews;

import androidx.annotation.NonNull;

import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.view.presentation.PresentationEntityException;

public class BreakingNewsArticlePresentationEntity extends BreakingNewsPresentationEntity {

    public static Builder newBuilder() {
        return new Builder();
    }

    @NonNull
    private final String mAmpUrl;
    @NonNull
    private final String mCanonicalUrl;

    private BreakingNewsArticlePresentationEntity(Builder builder) throws PresentationEntityException {
        super(builder);
        try {
            // Both URLs are optional. They go through ValueHelper.nullToEmpty rather than
            // requireValue, and the builder starts them as empty strings.
            mAmpUrl = ValueHelper.nullToEmpty(builder.mAmpUrl);
            mCanonicalUrl = ValueHelper.nullToEmpty(builder.mCanonicalUrl);
        } catch (IllegalArgumentException | NullPointerException ex) {
            throw new PresentationEntityException(ex);
        }
    }

    @NonNull
    public String getAmpUrl() {
        return mAmpUrl;
    }

    @NonNull
    public String getCanonicalUrl() {
        return mCanonicalUrl;
    }

    /**
     * Of the shown breaking-news variants, only the article answers false.
     */
    @Override
    public boolean isLive() {
        return false;
    }

    public static final class Builder extends BreakingNewsPresentationEntity.Builder<BreakingNewsArticlePresentationEntity> {

        private String mAmpUrl = "";
        private String mCanonicalUrl = "";

        public BreakingNewsArticlePresentationEntity build() throws PresentationEntityException {
            return new BreakingNewsArticlePresentationEntity(this);
        }

        @NonNull
        public Builder withAmpUrl(@NonNull String ampUrl) {
            mAmpUrl = ampUrl;
            return this;
        }

        @NonNull
        public Builder withCanonicalUrl(@NonNull String canonicalUrl) {
            mCanonicalUrl = canonicalUrl;
            return this;
        }
    }
}
