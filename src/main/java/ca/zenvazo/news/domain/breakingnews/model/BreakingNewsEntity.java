/*
 * Shared base for immutable breaking-news entities built through typed builders. Each subclass
 * builder presets the three colour fields in its constructor and inherits the content id, link and
 * title setters from here. Each subclass build() hands its builder to this constructor, which
 * validates it. Title and link become empty when missing, while the content id and the colours are
 * required.
 */
package ca.zenvazo.news.domain.breakingnews.model;

import ca.zenvazo.news.domain.exception.DomainEntityException;
import ca.zenvazo.news.domain.util.ValueHelper;

import io.reactivex.annotations.NonNull;

import java.io.Serializable;

public abstract class BreakingNewsEntity implements Serializable {

    private final String mTitle;
    private final String mContentId;
    private final String mLink;
    private final String mTitleTextColor;
    private final String mAlertTextColor;
    private final String mBackgroundColor;

    /**
     * Reads each builder field once, so later changes to the builder do not reach the entity.
     * Fields are checked in declaration order, and the first required value that fails stops
     * construction.
     */
    protected BreakingNewsEntity(@NonNull Builder builder)
            throws DomainEntityException {
        try {
            mTitle = ValueHelper.nullToEmpty(builder.mTitle);
            mContentId = ValueHelper.requireValue(builder.mContentId, "Breaking News content Id cannot be null or empty.");
            mLink = ValueHelper.nullToEmpty(builder.mLink);
            mTitleTextColor = ValueHelper.requireValue(builder.mTitleTextColor, "Title Text Color cannot be null or empty.");
            mAlertTextColor = ValueHelper.requireValue(builder.mAlertTextColor, "Alert Text Color cannot be null or empty.");
            mBackgroundColor = ValueHelper.requireValue(builder.mBackgroundColor, "Background Color cannot be null or empty.");

        } catch (IllegalArgumentException e) {
            throw new DomainEntityException(e);
        }
    }

    @Override
    public String toString() {
        return "BreakingNewsEntity{" +
                "mTitle='" + mTitle + '\'' +
                ", mContentId='" + mContentId + '\'' +
                ", mLink='" + mLink + '\'' +
                ", mTitleTextColor='" + mTitleTextColor + '\'' +
                ", mAlertTextColor='" + mAlertTextColor + '\'' +
                ", mBackgroundColor='" + mBackgroundColor + '\'' +
                '}';
    }

    /**
     * T is the concrete entity that the subclass builder produces. The colour fields are
     * package-private and have no setters, so only code in this package can change them. The
     * subclasses set them in their constructors.
     */
    public static abstract class Builder<T> {

        protected String mTitle;
        protected String mContentId;
        String mLink;
        String mTitleTextColor;
        String mAlertTextColor;
        String mBackgroundColor;

        protected Builder() {
        }

        /**
         * Setters return Builder<T>, so a chained call still ends in a build() typed as T.
         */
        public Builder<T> withContentId(String contentId) {
            mContentId = contentId;
            return this;
        }

        public Builder<T> withLink(String link) {
            mLink = link;
            return this;
        }

        public Builder<T> withTitle(String title) {
            mTitle = title;
            return this;
        }

        public abstract T build() throws DomainEntityException;
    }

    public String getAlertTextColor() {
        return mAlertTextColor;
    }

    public String getBackgroundColor() {
        return mBackgroundColor;
    }

    public String getContentId() {
        return mContentId;
    }

    public String getLink() {
        return mLink;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getTitleTextColor() {
        return mTitleTextColor;
    }
}
