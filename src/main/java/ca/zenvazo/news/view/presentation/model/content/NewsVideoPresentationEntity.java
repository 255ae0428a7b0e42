/*
 * Holds the display data of one news video, created through its nested Builder, whose build()
 * passes the builder to a private constructor. The constructor checks content id and title with
 * ValueHelper.requireValue, passes the other text and the image list through nullToEmpty, copies
 * the axis id as given, and rethrows an IllegalArgumentException as a PresentationEntityException.
 * The watched flag is the only mutable state; markAsViewed and setIsWatched change it, and
 * together with the content id it decides equals and hashCode. copy() feeds every field back into
 * a new Builder under the stored key to get a separate instance.
 */
package ca.zenvazo.news.view.presentation.model.content;

import androidx.annotation.NonNull;

import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.view.presentation.PresentationEntityException;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class NewsVideoPresentationEntity implements ViewableContentPresentationEntity {

    /**
     * Already carries the class suffix from newBuilder, for example
     * "clips_NewsVideoPresentationEntity"; copy() passes it to the Builder constructor directly so
     * the suffix is not doubled.
     */
    private final String mKey;
    private final String mContentId;
    private final String mTitle;
    private final String mDescription;
    private final String mSectionName;
    private final String mElapsedTime;
    private final List<ImagePresentationEntity> mImages;
    private final String mShareSubject;
    private final String mShareBody;
    /**
     * Mutable watched state, set by markAsViewed or setIsWatched and part of equals and hashCode.
     */
    private boolean mIsWatched;
    private final boolean mIsMoreFrom;
    /**
     * Assigned without nullToEmpty; the builder defaults it to empty, but withAxisID accepts null
     * and that null is kept.
     */
    private final String mAxisID;

    public static Builder newBuilder(String key) {
        // The suffix makes keys from different entity types distinct for the same caller key, for
        // example "top" becomes "top_NewsVideoPresentationEntity".
        return new Builder(key + "_NewsVideoPresentationEntity");
    }

    private NewsVideoPresentationEntity(Builder builder) throws PresentationEntityException {

        super();

        // Wraps any IllegalArgumentException from the ValueHelper calls so build() and copy() see
        // only PresentationEntityException.
        try {
            mKey = builder.mKey;
            // Only content id and title are required; since the builder starts both as empty
            // strings, an unset value reaches requireValue as "".
            mContentId = ValueHelper.requireValue(builder.mContentId, "Content Id cannot be null or empty.");
            mTitle = ValueHelper.requireValue(builder.mTitle, "Title cannot be null or empty.");
            mDescription = ValueHelper.nullToEmpty(builder.mDescription);
            mSectionName = ValueHelper.nullToEmpty(builder.mSectionName);
            mElapsedTime = ValueHelper.nullToEmpty(builder.mElapsedTime);
            mImages = ValueHelper.nullToEmpty(builder.mImages);
            mShareSubject = ValueHelper.nullToEmpty(builder.mShareSubject);
            mShareBody = ValueHelper.nullToEmpty(builder.mShareBody);
            mIsWatched = builder.mIsWatched;
            mIsMoreFrom = builder.mIsMoreFrom;
            mAxisID = builder.mAxisID;
        } catch (IllegalArgumentException iae) {
            throw new PresentationEntityException(iae);
        }
    }

    @NonNull
    public NewsVideoPresentationEntity copy() {

        try {
            // The key already carries the type suffix, so the builder is created directly
            return new Builder(mKey)
                    .withContentId(mContentId)
                    .withTitle(mTitle)
                    .withDescription(mDescription)
                    .withSectionName(mSectionName)
                    .withElapsedTime(mElapsedTime)
                    .withImages(mImages)
                    .withShareSubject(mShareSubject)
                    .withShareBody(mShareBody)
                    .withIsWatched(mIsWatched)
                    .withIsMoreFrom(mIsMoreFrom)
                    .withAxisID(mAxisID)
                    .build();

        } catch (PresentationEntityException pee) {
            // If build() throws, this same instance is returned, so later changes to the result's
            // watched flag also affect the source.
            return this;
        }
    }

    public String getAxisID() {
        return mAxisID;
    }

    @NonNull
    public String getContentId() {
        return mContentId;
    }

    @NonNull
    public String getDescription() {
        return mDescription;
    }

    @NonNull
    public String getElapsedTime() {
        return mElapsedTime;
    }

    @NonNull
    @Override
    public String getId() {
        // Satisfies the interface id with the content id.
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
    public String getSectionName() {
        return mSectionName;
    }

    @NonNull
    public String getShareBody() {
        return mShareBody;
    }

    @NonNull
    public String getShareSubject() {
        return mShareSubject;
    }

    @NonNull
    public String getTitle() {
        return mTitle;
    }

    public boolean isMoreFrom() {
        return mIsMoreFrom;
    }

    public boolean isWatched() {
        return mIsWatched;
    }

    @Override
    public void markAsViewed() {
        // Implements the interface's viewed marker through the watched flag, so code treating all
        // content alike sees isWatched become true; it never resets the flag.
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
        NewsVideoPresentationEntity that = (NewsVideoPresentationEntity) o;

        // Only the content id and watched flag matter, so a video before and after markAsViewed
        // compares unequal, and two videos with the same id and state are equal regardless of
        // title.
        return Objects.equals(mContentId, that.mContentId) &&
                mIsWatched == that.mIsWatched;
    }

    @Override
    public int hashCode() {
        // Mirrors equals, so the hash changes whenever the watched flag changes.
        return Objects.hash(mContentId, mIsWatched);
    }

    @Override
    public String toString() {
        return "NewsVideoPresentationEntity{" +
                "mKey='" + mKey + '\'' +
                ", mContentId='" + mContentId + '\'' +
                ", mTitle='" + mTitle + '\'' +
                ", mSectionName='" + mSectionName + '\'' +
                ", mElapsedTime='" + mElapsedTime + '\'' +
                ", mImages=" + mImages +
                ", mShareSubject='" + mShareSubject + '\'' +
                ", mShareBody='" + mShareBody + '\'' +
                ", mIsWatched=" + mIsWatched +
                ", mIsMoreFrom=" + mIsMoreFrom +
                ", mAxisID =" + mAxisID +
                '}';
    }

    /**
     * Every text field defaults to an empty string and both flags to false, and the constructor
     * reads these fields directly when build() runs.
     */
    public static final class Builder {

        private final String mKey;
        private String mContentId = "";
        private String mTitle = "";
        private String mDescription = "";
        private String mSectionName = "";
        private String mElapsedTime = "";
        private final List<ImagePresentationEntity> mImages = new ArrayList<>();
        private String mShareSubject = "";
        private String mShareBody = "";
        private boolean mIsWatched;
        private boolean mIsMoreFrom;
        private String mAxisID = "";

        /**
         * Reached only through newBuilder, which adds the suffix, or copy(), which already holds a
         * suffixed key.
         */
        private Builder(String key) {
            super();
            mKey = key;
        }

        @NonNull
        public Builder withAxisID(String axisID) {
            mAxisID = axisID;
            return this;
        }

        @NonNull
        public NewsVideoPresentationEntity build() throws PresentationEntityException {
            // Validation runs here through the constructor, so an unset title or content id
            // surfaces as PresentationEntityException at this call.
            return new NewsVideoPresentationEntity(this);
        }

        @NonNull
        public Builder withContentId(@NonNull String contentId) {
            mContentId = contentId;
            return this;
        }

        @NonNull
        public Builder withDescription(@NonNull String description) {
            mDescription = description;

            return this;
        }

        @NonNull
        public Builder withElapsedTime(@NonNull String elapsedTime) {
            mElapsedTime = elapsedTime;

            return this;
        }

        @NonNull
        public Builder withImages(@NonNull List<ImagePresentationEntity> images) {
            // Replaces any images set earlier and drops nulls: [a, null, b] leaves [a, b].
            mImages.clear();

            for (ImagePresentationEntity image : images) {
                if (image != null) {
                    mImages.add(image);
                }
            }

            return this;
        }

        @NonNull
        public Builder withIsMoreFrom(boolean isMoreFrom) {
            mIsMoreFrom = isMoreFrom;

            return this;
        }

        @NonNull
        public Builder withIsWatched(boolean isWatched) {
            mIsWatched = isWatched;

            return this;
        }

        @NonNull
        public Builder withSectionName(@NonNull String sectionName) {
            mSectionName = sectionName;

            return this;
        }

        @NonNull
        public Builder withShareBody(@NonNull String shareBody) {
            mShareBody = shareBody;

            return this;
        }

        @NonNull
        public Builder withShareSubject(@NonNull String shareSubject) {
            mShareSubject = shareSubject;

            return this;
        }

        @NonNull
        public Builder withTitle(@NonNull String title) {
            mTitle = title;

            return this;
        }
    }
}
