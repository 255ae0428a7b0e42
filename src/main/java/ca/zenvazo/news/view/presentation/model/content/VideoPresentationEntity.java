/*
 * Holds display data for a video item, built through newBuilder and the chained Builder setters
 * and then validated in the private constructor. That constructor rethrows any
 * NullPointerException or IllegalArgumentException from its checks as PresentationEntityException.
 * Content id and title are required, the other strings fall back through nullToEmpty, the view
 * count is clamped at zero, and the elapsed time is blanked for sections whose name matches a
 * live-section pattern. The watched flag is the only field that changes after construction,
 * through markAsViewed or setIsWatched, and it takes part in equals and hashCode along with the
 * content id.
 */
package ca.zenvazo.news.view.presentation.model.content;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.view.presentation.PresentationEntityException;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

public class VideoPresentationEntity implements ViewableContentPresentationEntity {

    @NonNull
    private final String mKey;

    @NonNull
    private final String mContentId;

    @NonNull
    private final String mTitle;

    @NonNull
    private final String mDescription;

    @NonNull
    private final String mSectionName;

    @NonNull
    private final String mElapsedTime;

    @NonNull
    private final List<ImagePresentationEntity> mImages;

    private final boolean mIsAuthRequired;
    /**
     * Mutable, unlike the other fields, and it feeds equals and hashCode.
     */
    private boolean mIsWatched;
    private final boolean mIsMostWatched;

    @IntRange(from = 0)
    private final int mViewCount;

    /**
     * Not marked NonNull: the builder default is empty, but withAxisID accepts any value, null
     * included, and the constructor stores it unchecked.
     */
    private final String mAxisID;

    private final boolean mIsLive;

    private VideoPresentationEntity(Builder builder) throws PresentationEntityException {
        try {
            mKey = builder.mKey;
            mContentId = ValueHelper.requireValue(builder.mContentId, "Content Id cannot be null or empty.");
            mTitle = ValueHelper.requireValue(builder.mTitle, "Title cannot be null or empty.");
            mDescription = ValueHelper.nullToEmpty(builder.mDescription);
            // The section name is assigned before the elapsed time because the next line runs the
            // pattern against it; calling matcher on a null input would throw
            // NullPointerException, which the catch below would turn into
            // PresentationEntityException.
            mSectionName = ValueHelper.nullToEmpty(builder.mSectionName);
            // live sections show no elapsed time
            mElapsedTime = Pattern.compile("^(CTV2|CTV News)(.*)Live$", Pattern.CASE_INSENSITIVE).matcher(mSectionName).matches() ? "" : ValueHelper.nullToEmpty(builder.mElapsedTime);
            mImages = ValueHelper.nullToEmpty(builder.mImages);
            mIsAuthRequired = builder.mIsAuthRequired;
            mIsWatched = builder.mIsWatched;
            mIsMostWatched = builder.mIsMostWatched;
            // Clamps negative counts to keep the @IntRange(from = 0) contract: -5 becomes 0, while
            // 12 stays 12.
            mViewCount = Math.max(builder.mViewCount, 0);
            mAxisID = builder.mAxisID;
            mIsLive = builder.mIsLive;
        } catch (NullPointerException | IllegalArgumentException e) {
            throw new PresentationEntityException(e);
        }

    }

    /** Creates a builder whose key is derived from the given base key */
    public static Builder newBuilder(String baseKey) {

        return new Builder(baseKey + "_VideoPresentationEntity");
    }

    @NonNull
    public VideoPresentationEntity copy() {
        try {

            // Rebuilds with the stored key, so the newBuilder suffix is not doubled. The elapsed
            // time passed in is the already processed value, so the live check gives the same
            // result again. A failed rebuild returns this instance rather than a copy.
            return new Builder(mKey).withAxisID(mAxisID)
                    .withContentId(mContentId)
                    .withImages(mImages)
                    .withTitle(mTitle)
                    .withDescription(mDescription)
                    .withSectionName(mSectionName)
                    .withElapsedTime(mElapsedTime)
                    .withIsAuthRequired(mIsAuthRequired)
                    .withIsWatched(mIsWatched)
                    .withIsMostWatched(mIsMostWatched)
                    .withViewCount(mViewCount)
                    .withIsLive(mIsLive)
                    .build();
        } catch (PresentationEntityException e) {
            return this;
        }
    }

    @Override
    public String toString() {
        return "VideoPresentationEntity{"
                + "mKey='" + mKey + '\''
                + ", mContentId='" + mContentId + '\''
                + ", mTitle='" + mTitle + '\''
                + ", mDescription='" + mDescription + '\''
                + ", mSectionName='" + mSectionName + '\''
                + ", mElapsedTime='" + mElapsedTime + '\''
                + ", mImages=" + mImages
                + ", mIsAuthRequired=" + mIsAuthRequired
                + ", mIsWatched=" + mIsWatched
                + ", mIsMostWatched=" + mIsMostWatched
                + ", mViewCount=" + mViewCount
                + ", mAxisID=" + mAxisID
                + ", mIsLive=" + mIsLive
                + '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        VideoPresentationEntity entity = (VideoPresentationEntity) o;
        // Equality covers the watched flag as well as the id. Marking an instance viewed therefore
        // makes it unequal to an unwatched copy and changes its hash, so the flag should not
        // change while the instance is held in a hash-based collection.
        return Objects.equals(mContentId, entity.mContentId) && mIsWatched == entity.isWatched();
    }

    @Override
    public int hashCode() {
        return Objects.hash(mContentId, mIsWatched);
    }

    @Override
    public void markAsViewed() {

        // Sets the flag in one direction only; setIsWatched is the way to clear it again.
        mIsWatched = true;
    }

    public String getAxisID() {

        return mAxisID;
    }

    @NonNull
    @Override
    public String getId() {
        return mContentId;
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
    public String getTitle() {
        return mTitle;
    }

    @IntRange(from = 0)
    public int getViewCount() {
        return mViewCount;
    }

    public boolean isAuthRequired() {
        return mIsAuthRequired;
    }

    public boolean isMostWatched() {
        return mIsMostWatched;
    }

    public boolean isWatched() {
        return mIsWatched;
    }

    public void setIsWatched(boolean isWatched) {
        this.mIsWatched = isWatched;
    }

    public boolean ismIsLive() {
        return mIsLive;
    }

    /** utility class made to take fields one by one conveniently */
    public static final class Builder {

        private final String mKey;
        private String mContentId = "";
        private String mTitle = "";
        private String mDescription = "";
        private String mSectionName = "";
        private String mElapsedTime = "";
        private final List<ImagePresentationEntity> mImages = new ArrayList<>();
        private boolean mIsAuthRequired;
        private boolean mIsWatched;
        private boolean mIsMostWatched;
        /**
         * No clamping happens here; a negative value is kept until the constructor raises it to
         * zero.
         */
        private int mViewCount;
        private String mAxisID = "";
        private boolean mIsLive;

        private Builder(String key) {
            mKey = key;
        }

        public Builder withAxisID(String axisID) {
            mAxisID = axisID;

            return this;
        }

        public VideoPresentationEntity build() throws PresentationEntityException {
            return new VideoPresentationEntity(this);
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
            // Clearing first makes repeated calls replace rather than append. Null entries are
            // skipped, so [a, null, b] becomes [a, b], and a null list throws NullPointerException
            // in the loop before build is reached.
            mImages.clear();
            for (ImagePresentationEntity image : images) {
                if (image != null) { // NPE protection
                    mImages.add(image);
                }
            }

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

        @NonNull
        public Builder withIsMostWatched(boolean isMostWatched) {
            mIsMostWatched = isMostWatched;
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
        public Builder withTitle(@NonNull String title) {
            mTitle = title;
            return this;
        }

        public Builder withViewCount(int viewCount) {
            mViewCount = viewCount;
            return this;
        }
    }
}
