/*
 * Holds the display data of one show episode and is built by its nested Builder, whose build()
 * passes the builder to a private constructor. Content id, title and show name are checked with
 * ValueHelper.requireValue; images and elapsed time go through nullToEmpty, while type and the
 * live flag are copied as given. Both NullPointerException and IllegalArgumentException raised
 * during construction are rethrown as PresentationEntityException. The watched flag is the only
 * mutable field and, with the content id, decides equals and hashCode; copy() rebuilds the episode
 * through a new Builder that uses the stored key.
 */
package ca.zenvazo.news.view.presentation.model.content;

import androidx.annotation.NonNull;

import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.view.presentation.PresentationEntityException;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ShowEpisodePresentationEntity implements ViewableContentPresentationEntity {

    private final String mKey;
    private final String mContentId;
    private final String mTitle;
    private final String mShowName;
    private final List<ImagePresentationEntity> mImages;
    private final String mElapsedTime;
    private boolean mIsWatched;
    private final boolean mIsAuthRequired;
    /**
     * Not checked by the constructor and left unset by the builder's default, so getType returns
     * null unless withType was called.
     */
    private final String type;
    private final boolean mIsLive;

    public static Builder newBuilder(String key) {
        // Appends the class suffix, for example "shows" becomes
        // "shows_ShowEpisodePresentationEntity"; copy() skips this so the suffix appears once.
        return new Builder(key + "_ShowEpisodePresentationEntity");
    }

    private ShowEpisodePresentationEntity(Builder builder)
            throws PresentationEntityException {

        super();

        // Catches NullPointerException as well as IllegalArgumentException, so a failure of either
        // kind during construction reaches callers as PresentationEntityException.
        try {
            mKey = builder.mKey;
            mContentId = ValueHelper.requireValue(builder.mContentId,"Content Id cannot be null or empty.");
            mTitle = ValueHelper.requireValue(builder.mTitle,"Title cannot be null or empty.");
            // Show name is required here in addition to content id and title; its builder default
            // is empty, so an episode built without withShowName is rejected at this check.
            mShowName = ValueHelper.requireValue(builder.mShowName,"Show Name cannot be null or empty");
            mImages = ValueHelper.nullToEmpty(builder.mImages);
            mElapsedTime = ValueHelper.nullToEmpty(builder.mElapsedTime);
            mIsWatched = builder.mIsWatched;
            mIsAuthRequired = builder.mIsAuthRequired;
            type = builder.type;
            mIsLive = builder.mIsLive;
        } catch (NullPointerException | IllegalArgumentException npe) {
            throw new PresentationEntityException(npe);
        }


    }

    @NonNull
    public ShowEpisodePresentationEntity copy() {
        try {
            // The key already carries the type suffix, so the builder is created directly
            return new Builder(mKey)
                    .withContentId(mContentId)
                    .withTitle(mTitle)
                    .withShowName(mShowName)
                    .withImages(mImages)
                    .withElapsedTime(mElapsedTime)
                    .withIsWatched(mIsWatched)
                    .withIsAuthRequired(mIsAuthRequired)
                    .withType(type)
                    .withIsLive(mIsLive)
                    .build();

        } catch (PresentationEntityException pee) {
            // If build() throws, the original object is returned, so the result and the source
            // share one watched flag.
            return this;
        }
    }

    @NonNull
    public String getContentId() {
        return mContentId;
    }

    @NonNull
    public String getElapsedTime() {
        return mElapsedTime;
    }

    @NonNull
    @Override
    public String getId() {
        // The interface id is the content id.
        return mContentId;
    }

    @NonNull
    public List<ImagePresentationEntity> getImages() {
        return mImages;
    }

    @NonNull
    public String getKey() {
        return mKey;
    }

    @NonNull
    public String getShowName() {
        return mShowName;
    }

    @NonNull
    public String getTitle() {
        return mTitle;
    }


    public String getType() {
        return type;
    }

    public boolean isAuthRequired() {
        return mIsAuthRequired;
    }

    public boolean isWatched() {
        return mIsWatched;
    }

    public boolean ismIsLive() {
        return mIsLive;
    }

    @Override
    public void markAsViewed() {
        // Implements the interface's viewed marker by setting the watched flag; only setIsWatched
        // can clear it.
        mIsWatched = true;
    }

    public void setIsWatched(boolean isWatched) {
        this.mIsWatched = isWatched;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ShowEpisodePresentationEntity that = (ShowEpisodePresentationEntity) o;
        // Compares only the content id and watched flag, so an episode changes its equality and
        // hash once it is marked viewed.
        return Objects.equals(mContentId, that.mContentId) &&
                mIsWatched == that.mIsWatched;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mContentId, mIsWatched);
    }

    @Override
    public String toString() {
        return "ShowEpisodePresentationEntity{" +
                "mKey='" + mKey + '\'' +
                ", mContentId='" + mContentId + '\'' +
                ", mTitle='" + mTitle + '\'' +
                ", mShowName='" + mShowName + '\'' +
                ", mImages=" + mImages +
                ", mElapsedTime='" + mElapsedTime + '\'' +
                ", mIsWatched=" + mIsWatched +
                ", mIsAuthRequired=" + mIsAuthRequired +
                ", type=" + type +
                ", isLive=" + mIsLive+
                '}';
    }


    /**
     * Text fields default to empty except elapsed time, which starts with placeholder text, and
     * type, which starts null; the constructor reads all fields directly.
     */
    public static final class Builder {
        private final String mKey;
        private String mContentId = "";
        private String mTitle = "";
        private String mShowName = "";
        private final List<ImagePresentationEntity> mImages = new ArrayList<>();
        /**
         * Because this default is not empty, an episode built without withElapsedTime shows this
         * placeholder rather than an empty string.
         */
        private String mElapsedTime = "?? ago";
        private boolean mIsWatched;
        private boolean mIsAuthRequired;
        private String type;
        private boolean mIsLive;

        private Builder(String key) {
            super();
            mKey = key;
        }


    @NonNull
    public Builder withImages(@NonNull List<ImagePresentationEntity> images) {
        // Replaces earlier images and drops nulls, so [a, null, b] leaves [a, b].
        mImages.clear();

        for (ImagePresentationEntity image : images) {
            if (image != null) {
                mImages.add(image);
            }
        }

        return this;
    }

        @NonNull
        public ShowEpisodePresentationEntity build()
                throws PresentationEntityException {

            // All checks happen in the constructor called here, so missing required text is
            // reported at this call rather than by the setters.
            return new ShowEpisodePresentationEntity(this);
        }
        public Builder withContentId(String contentId) {
            mContentId = contentId;

            return this;
        }

        @NonNull
        public Builder withElapsedTime(@NonNull String elapsedTime) {
            mElapsedTime = elapsedTime;

            return this;
        }

        @NonNull
        public Builder withIsAuthRequired(boolean isAuthRequired) {
            mIsAuthRequired = isAuthRequired;

            return this;
        }
        public Builder withIsLive(boolean isLive) {
            mIsLive = isLive;

            return this;
        }

        public Builder withIsWatched(boolean isWatched) {
            mIsWatched = isWatched;

            return this;
        }

        @NonNull
        public Builder withShowName(@NonNull String showName) {
            mShowName = showName;

            return this;
        }

        @NonNull
        public Builder withTitle(@NonNull String title) {
            mTitle = title;

            return this;
        }

        @NonNull
        public Builder withType(String type) {
            this.type = type;
            return this;
        }
    }
}
