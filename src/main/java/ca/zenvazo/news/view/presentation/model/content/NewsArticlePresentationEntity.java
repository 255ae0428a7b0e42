/*
 * Holds the display data of one news article and is built only through its nested Builder, whose
 * chained with… calls collect values and whose build() hands the builder to the private
 * constructor. The constructor checks content id and title with ValueHelper.requireValue, passes
 * most other text and the image list through nullToEmpty, raises a negative view count to zero,
 * and rethrows any IllegalArgumentException as a PresentationEntityException. Every field is final
 * except the viewed flag, which markAsViewed and setIsViewed change later. copy() rebuilds the
 * entity through a new Builder, and equals and hashCode look only at the content id and the viewed
 * flag.
 */
package ca.zenvazo.news.view.presentation.model.content;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.view.presentation.PresentationEntityException;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class NewsArticlePresentationEntity implements ViewableContentPresentationEntity {
    /**
     * Key as produced by newBuilder, for example newBuilder("feed") gives
     * "feed_NewsArticlePresentationEntity"; copy() reuses it unchanged, so the suffix is added
     * only once.
     */
    private final String mKey;
    private final String mContentId;
    private final String mTitle;
    private final String mDescription;
    private final String mSectionName;
    private final String mElapsedTime;
    private final List<ImagePresentationEntity> mImages;
    private final String mArticleWebUrl;
    private final String mArticleAmpUrl;
    private final String mTopStory;
    private final boolean mIsTopStory;
    private final String mShareSubject;
    private final String mShareBody;
    /**
     * The only non-final field, changed after construction by markAsViewed and setIsViewed;
     * because equals and hashCode read it, the hash of an entity changes when it is marked viewed.
     */
    private boolean mIsViewed;
    private final boolean mIsMoreFrom;
    private final boolean mIsMostRead;
    /**
     * Never negative after construction, because the constructor raises any smaller builder value
     * to 0.
     */
    @IntRange(from = 0)
    private final int mViewCount;
    private final String mAxisID;
    /**
     * These three are stored as given, with no nullToEmpty; the builder leaves them null unless
     * set, so their getters can return null.
     */
    private final String pageUrl;
    private final String imageUrl;
    private final String byLine;

    @NonNull
    public static Builder newBuilder(String key) {
        // Appends the class-name suffix to the caller's key, so "home" becomes
        // "home_NewsArticlePresentationEntity"; a null key still yields a non-null string
        // ("null_NewsArticlePresentationEntity") through concatenation.
        return new Builder(key + "_NewsArticlePresentationEntity");
    }

    private NewsArticlePresentationEntity(Builder builder)
            throws PresentationEntityException {

        super();

        // Any IllegalArgumentException from the ValueHelper calls below is rethrown as the checked
        // PresentationEntityException, so callers of build() handle a single exception type.
        try {
            mKey = builder.mKey;
            // Content id and title are the required fields; the builder starts both as empty
            // strings, and the messages passed to requireValue state that null or empty values are
            // refused, so leaving either unset is caught here rather than in the setters.
            mContentId = ValueHelper.requireValue(builder.mContentId, "Content Id cannot be null or empty.");
            mTitle = ValueHelper.requireValue(builder.mTitle, "Title cannot be null or empty.");
            mDescription = ValueHelper.nullToEmpty(builder.mDescription);
            mSectionName = ValueHelper.nullToEmpty(builder.mSectionName);
            // The builder leaves elapsed time null unless withElapsedTime is called, unlike its
            // other text fields that start empty, so this nullToEmpty call is what handles the
            // unset case.
            mElapsedTime = ValueHelper.nullToEmpty(builder.mElapsedTime);
            mImages = ValueHelper.nullToEmpty(builder.mImages);
            // Both URLs are assigned directly without nullToEmpty; the builder defaults them to
            // empty strings, so they are null only if a caller passes null.
            mArticleWebUrl = builder.mArticleWebUrl;
            mArticleAmpUrl = builder.mArticleAmpUrl;
            mTopStory = ValueHelper.nullToEmpty(builder.mTopStory);
            mIsTopStory = builder.mIsTopStory;
            mShareSubject = ValueHelper.nullToEmpty(builder.mShareSubject);
            mShareBody = ValueHelper.nullToEmpty(builder.mShareBody);
            mIsViewed = builder.mIsViewed;
            mIsMoreFrom = builder.mIsMoreFrom;
            mIsMostRead = builder.mIsMostRead;
            // Math.max clamps negatives: a builder count of -3 becomes 0, while 12 stays 12.
            mViewCount = Math.max(builder.mViewCount, 0);
            mAxisID=builder.mAxisID;
            pageUrl= builder.pageUrl;
            imageUrl = builder.imageUrl;
            byLine = builder.byLine;
        } catch (IllegalArgumentException iae) {
            throw new PresentationEntityException(iae);
        }
    }

    @NonNull
    public NewsArticlePresentationEntity copy() {
        try {
            // The key already carries the type suffix, so the builder is created directly
            return new Builder(mKey)
                    .withContentId(mContentId)
                    .withTitle(mTitle)
                    .withDescription(mDescription)
                    .withSectionName(mSectionName)
                    .withElapsedTime(mElapsedTime)
                    .withImages(mImages)
                    .withArticleWebUrl(mArticleWebUrl)
                    .withArticleAmpUrl(mArticleAmpUrl)
                    .withTopStory(mTopStory)
                    .withIsTopStory(mIsTopStory)
                    .withShareSubject(mShareSubject)
                    .withShareBody(mShareBody)
                    .withIsViewed(mIsViewed)
                    .withIsMoreFrom(mIsMoreFrom)
                    .withIsMostRead(mIsMostRead)
                    .withViewCount(mViewCount)
                    .withAxisID(mAxisID)
                    .withByLine(byLine)
                    .withImageUrl(imageUrl)
                    .withPageUrl(pageUrl)
                    .build();
        } catch (PresentationEntityException pee) {
            // Fallback when build() throws: the caller then holds this very object, so marking the
            // "copy" viewed also marks the source.
            return this;
        }
    }

    @NonNull
    public String getArticleAmpUrl() {
        return mArticleAmpUrl;
    }

    @NonNull
    public String getArticleWebUrl() {
        return mArticleWebUrl;
    }

    public String getAxisID() {
        return mAxisID;
    }

    public String getByLine() {
        return byLine;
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
        // The interface id is the content id, the same value getContentId returns.
        return mContentId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @NonNull
    public List<ImagePresentationEntity> getImages() {
        return mImages;
    }

    @NonNull
    public String getKey() {
        return mKey;
    }

    public String getPageUrl() {
        return pageUrl;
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

    @NonNull
    public String getTopStory() {
        return mTopStory;
    }

    @IntRange(from = 0)
    public int getViewCount() {
        return mViewCount;
    }

    public boolean isMoreFrom() {
        return mIsMoreFrom;
    }

    public boolean isMostRead() {
        return mIsMostRead;
    }

    public boolean isTopStory() {
        return mIsTopStory;
    }

    public boolean isViewed() {
        return mIsViewed;
    }

    @Override
    public void markAsViewed() {
        // Only ever sets the flag to true; setIsViewed is the way to clear it again.
        mIsViewed = true;
    }

    public void setIsViewed(boolean isViewed) {
        this.mIsViewed = isViewed;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        NewsArticlePresentationEntity that = (NewsArticlePresentationEntity) o;

        // Every other field is ignored: two entities with the same content id and viewed state are
        // equal even if their titles or images differ, while a copy taken before markAsViewed no
        // longer equals the marked entity.
        return Objects.equals(mContentId, that.mContentId) &&
                mIsViewed == that.mIsViewed;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal entities hash alike; an entity held in a
        // hash-based collection hashes differently after its viewed flag changes.
        return Objects.hash(mContentId, mIsViewed);
    }

    @Override
    public String toString() {
        return "NewsArticlePresentationEntity{" +
                "mKey='" + mKey + '\'' +
                ", mContentId='" + mContentId + '\'' +
                ", mTitle='" + mTitle + '\'' +
                ", mDescription='" + mDescription + '\'' +
                ", mSectionName='" + mSectionName + '\'' +
                ", mElapsedTime='" + mElapsedTime + '\'' +
                ", mImages=" + mImages +
                ", mArticleWebUrl='" + mArticleWebUrl + '\'' +
                ", mArticleAmpUrl='" + mArticleAmpUrl + '\'' +
                ", mTopStory='" + mTopStory + '\'' +
                ", mIsTopStory=" + mIsTopStory +
                ", mShareSubject='" + mShareSubject + '\'' +
                ", mShareBody='" + mShareBody + '\'' +
                ", mIsViewed=" + mIsViewed +
                ", mIsMoreFrom=" + mIsMoreFrom +
                ", mIsMostRead=" + mIsMostRead +
                ", mViewCount=" + mViewCount +
                ", mAxisID=" + mAxisID +
                ", pageUrl=" + pageUrl +
                ", imageUrl=" + imageUrl +
                ", byLine=" + byLine +
                '}';
    }

    /**
     * Mutable collector with empty-string defaults for most text; mElapsedTime, pageUrl, imageUrl
     * and byLine start null, and the view count and flags start at 0 and false. The entity
     * constructor reads these fields directly.
     */
    public static final class Builder {

        private final String mKey;
        private String mContentId = "";
        private String mTitle = "";
        private String mDescription = "";
        private String mSectionName = "";
        private String mElapsedTime;
        private final List<ImagePresentationEntity> mImages = new ArrayList<>();
        private String mArticleWebUrl = "";
        private String mArticleAmpUrl = "";
        private String mTopStory = "";
        private boolean mIsTopStory;
        private String mShareSubject = "";
        private String mShareBody = "";
        private boolean mIsViewed;
        private boolean mIsMoreFrom;
        private boolean mIsMostRead;
        private int mViewCount;
        private String mAxisID = "";
        private String pageUrl = null;
        private String imageUrl = null;
        private String byLine = null;

        /**
         * Private so builders come only from newBuilder, which adds the suffix, or from copy(),
         * which reuses a key that already has it.
         */
        private Builder(String key) {
            super();
            mKey = key;
        }

        @NonNull
        public NewsArticlePresentationEntity.Builder withArticleAmpUrl(@NonNull String articleAmpUrl) {
            mArticleAmpUrl = articleAmpUrl;
            return this;
        }

        @NonNull
        public NewsArticlePresentationEntity.Builder withArticleWebUrl(@NonNull String articleWebUrl) {
            mArticleWebUrl = articleWebUrl;
            return this;
        }

        @NonNull
        public NewsArticlePresentationEntity.Builder withAxisID(String AxisID) {
            mAxisID = AxisID;
            return this;
        }

        public NewsArticlePresentationEntity.Builder withByLine(String byLine) {

            this.byLine = byLine;
            return this;
        }

        @NonNull
        public NewsArticlePresentationEntity build()
                throws PresentationEntityException {

            // Each call builds a new entity from the current builder state; all validation and
            // normalising happens in the constructor, not in the setters.
            return new NewsArticlePresentationEntity(this);
        }

        @NonNull
        public NewsArticlePresentationEntity.Builder withContentId(@NonNull String contentId) {
            mContentId = contentId;

            return this;
        }

        @NonNull
        public NewsArticlePresentationEntity.Builder withDescription(@NonNull String description) {
            mDescription = description;

            return this;
        }

        @NonNull
        public NewsArticlePresentationEntity.Builder withElapsedTime(@NonNull String elapsedTime) {
            mElapsedTime = elapsedTime;

            return this;
        }

        public NewsArticlePresentationEntity.Builder withImageUrl(String imageUrl) {

            this.imageUrl = imageUrl;
            return this;
        }

        @NonNull
        public NewsArticlePresentationEntity.Builder withImages(@NonNull List<ImagePresentationEntity> images) {
            // Clearing first makes the call replace rather than append, and null entries are
            // dropped: passing [a, null, b] leaves [a, b], and calling it twice keeps only the
            // second list.
            mImages.clear();

            for (ImagePresentationEntity image : images) {
                if (image != null) {
                    mImages.add(image);
                }
            }

            return this;
        }

        @NonNull
        public NewsArticlePresentationEntity.Builder withIsMoreFrom(boolean isMoreFrom) {
            mIsMoreFrom = isMoreFrom;

            return this;
        }

        @NonNull
        public Builder withIsMostRead(boolean isMostRead) {
            mIsMostRead = isMostRead;

            return this;
        }

        @NonNull
        public NewsArticlePresentationEntity.Builder withIsTopStory(boolean isTopStory) {
            mIsTopStory = isTopStory;

            return this;
        }

        @NonNull
        public NewsArticlePresentationEntity.Builder withIsViewed(boolean isViewed) {
            mIsViewed = isViewed;

            return this;
        }

        public NewsArticlePresentationEntity.Builder withPageUrl(String pageUrl) {

            this.pageUrl = pageUrl;
            return this;
        }

        @NonNull
        public NewsArticlePresentationEntity.Builder withSectionName(@NonNull String sectionName) {
            mSectionName = sectionName;

            return this;
        }

        @NonNull
        public NewsArticlePresentationEntity.Builder withShareBody(@NonNull String shareBody) {
            mShareBody = shareBody;

            return this;
        }

        @NonNull
        public NewsArticlePresentationEntity.Builder withShareSubject(@NonNull String shareSubject) {
            mShareSubject = shareSubject;

            return this;
        }

        @NonNull
        public NewsArticlePresentationEntity.Builder withTitle(@NonNull String title) {
            mTitle = title;

            return this;
        }

        @NonNull
        public NewsArticlePresentationEntity.Builder withTopStory(@NonNull String topStory) {
            mTopStory = topStory;

            return this;
        }

        @NonNull
        public Builder withViewCount(int viewCount) {
            // Any int is accepted here; a negative count is clamped to zero only when build()
            // runs.
            mViewCount = viewCount;

            return this;
        }
    }
}
