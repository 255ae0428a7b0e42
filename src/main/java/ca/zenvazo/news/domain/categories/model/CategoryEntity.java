/*
 * Holds a news category's type, title, display flags and URL, set once through Builder. Only the
 * title can change afterwards, through setTitle. Equality rests on type and title alone, so two
 * categories that differ only in URL or flags compare equal and hash alike. As a FavoriteEntity it
 * reports its title as its name.
 */
package ca.zenvazo.news.domain.categories.model;

import ca.zenvazo.news.domain.content.model.FavoriteEntity;

import java.util.Objects;

public class CategoryEntity implements FavoriteEntity {

    private static final long serialVersionUID = 2512320807257471163L;

    private final CategoryTypeEntity mType;
    private final boolean mIsDefault;
    private final boolean mIsWebView;
    private final String mURL;
    private final boolean mInMyFeed;
    private final boolean mInNews;
    /**
     * Non-final because setTitle changes it. Since equals and hashCode read it, the title should
     * not change while the category is held in a hash-based set or used as a map key.
     */
    private String mTitle;

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Copies each builder field as given with no validation, so a null type, title or URL is
     * accepted.
     */
    private CategoryEntity(Builder builder) {
        this.mType = builder.mType;
        this.mTitle = builder.mTitle;
        this.mIsDefault = builder.mIsDefault;
        this.mIsWebView = builder.mIsWebView;
        this.mURL = builder.mURL;
        this.mInMyFeed = builder.mInMyFeed;
        this.mInNews = builder.mInNews;
    }

    /**
     * @return the category title
     */
    @Override
    public String getName() {
        return getTitle();
    }

    /**
     * Checks if category has the same type and mTitle with some another
     *
     * @param o another object for compare
     * @return true if type and mTitle are the same
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CategoryEntity category = (CategoryEntity) o;
        // The type is compared with == and the title with Objects.equals, so two null titles
        // match. For example, two categories of the same type both titled "World" are equal even
        // if only one is in My Feed.
        return mType == category.mType && Objects.equals(this.mTitle, category.mTitle);
    }

    /**
     * Returns a hash code value calculated from mType and mTitle
     *
     * @return hash code value
     */
    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal categories always produce the
        // same hash code.
        return Objects.hash(mType, mTitle);
    }

    @Override
    public String toString() {
        return "CategoryEntity{" +
                "mType=" + mType +
                ", mTitle='" + mTitle + '\'' +
                ", mIsDefault=" + mIsDefault +
                ", mInNews=" + mInNews +
                ", mInMyFeed=" + mInMyFeed +
                ", mIsWebView=" + mIsWebView +
                ", mURL=" + mURL +
                '}';
    }

    public String getTitle() {
        return mTitle;
    }

    public CategoryTypeEntity getType() {
        return mType;
    }

    public String getURL() {
        return mURL;
    }

    public boolean isDefault() {
        return mIsDefault;
    }

    public boolean isInMyFeed() {
        return mInMyFeed;
    }

    public boolean isInNews() {
        return mInNews;
    }

    public boolean isIsWebView() {
        return mIsWebView;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    /**
     * Unset fields keep their Java defaults: null for type, title and URL, and false for every
     * flag.
     */
    public static class Builder {

        private CategoryTypeEntity mType;
        private String mTitle;
        private boolean mIsDefault;
        private boolean mIsWebView;
        private String mURL;
        private boolean mInMyFeed;
        private boolean mInNews;

        private Builder() {
        }

        public Builder withCategoryType(CategoryTypeEntity type) {
            mType = type;
            return this;
        }

        public Builder withInMyFeed(boolean inMyFeed) {
            mInMyFeed = inMyFeed;
            return this;
        }

        public Builder withInNews(boolean inNews) {
            mInNews = inNews;
            return this;
        }

        public Builder withIsDefault(boolean isDefault) {
            mIsDefault = isDefault;
            return this;
        }

        public Builder withIsWebView(boolean isWebView) {
            mIsWebView = isWebView;
            return this;
        }

        public Builder withTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder withURL(String URL) {
            mURL = URL;
            return this;
        }

        /**
         * Each call creates a new entity from the builder's current values, so one builder can
         * produce several categories.
         */
        public CategoryEntity build() {
            return new CategoryEntity(this);
        }
    }
}
