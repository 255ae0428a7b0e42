/*
 * Builds news article values from a fluent Builder, whose build() passes itself to the private
 * constructor, which validates, normalizes and derives fields before storing them as finals.
 * Content id and title go through requireValue and the modified date through requireNonNull, while
 * optional text fields are normalized with nullToEmpty. The constructor also derives the top story
 * label and flag from the builder's top story and section name, and clamps the view count at zero.
 * The URLs and the axis id are copied unchanged.
 */
package ca.zenvazo.news.domain.content.model;

import ca.zenvazo.news.domain.exception.DomainEntityException;
import ca.zenvazo.news.domain.util.ValueHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class NewsArticleEntity implements ContentEntity{

    private final String mContentId;
    private final String mTitle;
    private final String mDescription;
    private final String mSectionName;
    private final Calendar mModifiedDate;
    private final List<ImageEntity> mImages;
    private final String mArticleWebUrl;
    private final String mArticleAmpUrl;
    private final String mTopStory;
    private final boolean mIsTopStory;
    private final String mShareSubject;
    private final String mShareBody;
    private final boolean mIsMoreFrom;
    private final boolean mIsMostRead;
    private final int mViewCount;
    private final String mAxisID;

    public static Builder newBuilder(){
        return new Builder();
    }

    /**
     * IllegalArgumentException and NullPointerException are wrapped into DomainEntityException
     * here; any other exception reaches the caller unchanged.
     */
    private NewsArticleEntity(Builder builder) throws DomainEntityException {
        try {

            // Content id is checked before title and modified date, so the earliest failing check
            // is the one that gets wrapped.
            mContentId = ValueHelper.requireValue(builder.mContentId, "Content Id cannot be null or empty.");
            mTitle = ValueHelper.requireValue(builder.mTitle, "Title cannot be null or empty.");
            mDescription = ValueHelper.nullToEmpty(builder.mDescription);
            mSectionName = ValueHelper.nullToEmpty(builder.mSectionName);
            // The Builder sets no default date, so leaving out withModifiedDate sends null to
            // requireNonNull.
            mModifiedDate = ValueHelper.requireNonNull(builder.mModifiedDate, "Modified date cannot be null.");
            mImages = ValueHelper.nullToEmpty(builder.mImages);
            // The web and AMP URLs skip normalization: they default to empty in the Builder, but a
            // null passed to their setters is stored and returned as null.
            mArticleWebUrl = builder.mArticleWebUrl;
            mArticleAmpUrl = builder.mArticleAmpUrl;
            // This must come after mSectionName is set, because the fallback on the next line
            // reads it. For example, top story "" with section "World" gives mTopStory "WORLD",
            // and top story "breaking" gives "BREAKING" whatever the section. toUpperCase uses the
            // default locale.
            String topStory = ValueHelper.nullToEmpty(builder.mTopStory);
            // Falls back to the section name when no top story label is set
            mTopStory = (topStory.isEmpty() ? mSectionName : topStory).toUpperCase();
            // The flag only records whether a top story label was supplied, ignoring the fallback,
            // so the "WORLD" case above yields false and the "BREAKING" case yields true.
            mIsTopStory = !(ValueHelper.nullToEmpty(builder.mTopStory).isEmpty());
            mShareSubject = ValueHelper.nullToEmpty(builder.mShareSubject);
            mShareBody = ValueHelper.nullToEmpty(builder.mShareBody);
            mIsMoreFrom  = builder.mIsMoreFrom;
            mIsMostRead = builder.mIsMostRead;
            // Negative counts are clamped, so -5 becomes 0 and 12 stays 12. The Builder's default
            // is 0.
            mViewCount = Math.max(builder.mViewCount,0);
            // Copied as-is like the URLs, so a null from withAxisID is kept.
            mAxisID = builder.mAxisID;

        }
        catch(IllegalArgumentException | NullPointerException exception){
            throw new DomainEntityException(exception);
        }
    }

    public String getContentId() {
        return mContentId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getSectionName() {
        return mSectionName;
    }

    public Calendar getModifiedDate() {
        return mModifiedDate;
    }

    public List<ImageEntity> getImages() {
        return mImages;
    }

    public String getArticleWebUrl() {
        return mArticleWebUrl;
    }

    public String getArticleAmpUrl() {
        return mArticleAmpUrl;
    }

    public String getTopStory() {
        return mTopStory;
    }

    public boolean isTopStory() {
        return mIsTopStory;
    }

    public String getShareSubject() {
        return mShareSubject;
    }

    public String getShareBody(){
        return mShareBody;
    }

    public boolean isMoreFrom(){
        return mIsMoreFrom;
    }

    public boolean isMostRead(){ return mIsMostRead; }

    public int getViewCount(){ return mViewCount; }

    public String getAxisID() {
        return mAxisID;
    }

    @Override
    public String toString() {
        return "NewsArticleEntity{" +
                "mContentId='" + mContentId + '\'' +
                ", mTitle='" + mTitle + '\'' +
                ", mDescription='" + mDescription + '\'' +
                ", mSectionName='" + mSectionName + '\'' +
                ", mModifiedDate=" + mModifiedDate +
                ", mImages=" + mImages +
                ", mArticleWebUrl='" + mArticleWebUrl + '\'' +
                ", mArticleAmpUrl='" + mArticleAmpUrl + '\'' +
                ", mTopStory='" + mTopStory + '\'' +
                ", mIsTopStory=" + mIsTopStory +
                ", mShareSubject='" + mShareSubject + '\'' +
                ", mShareBody='" + mShareBody + '\'' +
                ", mIsMoreFrom=" + mIsMoreFrom +
                ", mIsMostRead=" + mIsMostRead +
                ", mViewCount=" + mViewCount +
                ", mAxiID=" + mAxisID +
                '}';
    }

    public static final class  Builder {
        private String mContentId;
        private String mTitle;
        private String mDescription;
        private String mSectionName;
        private Calendar mModifiedDate;
        private final List<ImageEntity> mImages;
        private String mArticleWebUrl;
        private String mArticleAmpUrl;
        private String mTopStory;
        private String mShareSubject;
        private String mShareBody;
        private boolean mIsMoreFrom;
        private boolean mIsMostRead;
        private int mViewCount;
        private String mAxisID;

        /**
         * Most strings start empty, but mModifiedDate has no default, and the booleans and view
         * count keep Java's defaults of false and 0.
         */
        private Builder(){
            mContentId = "";
            mTitle = "";
            mDescription = "";
            mSectionName = "";
            mImages = new ArrayList<>();
            mArticleWebUrl = "";
            mArticleAmpUrl = "";
            mTopStory = "";
            mShareSubject = "";
            mShareBody = "";
            mAxisID = "";
        }

        public Builder withContentId(String contentId){
            mContentId = contentId;
            return this;
        }

        public Builder withTitle(String title){
            mTitle = title;
            return this;
        }

        public Builder withDescription(String description){
            mDescription = description;
            return this;
        }

        public Builder withSectionName(String sectionName){
            mSectionName = sectionName;
            return this;
        }

        public Builder withModifiedDate(Calendar modifiedDate){
            mModifiedDate = modifiedDate;
            return this;
        }

        /**
         * Each call clears earlier images and skips null elements. A null list throws
         * NullPointerException from the loop rather than DomainEntityException.
         */
        public Builder withImages(List<ImageEntity> images){
            mImages.clear();
            for(ImageEntity image:images){
                if(image!=null) {
                    mImages.add(image);
                }
            }
            return this;
        }

        public Builder withArticleWebUrl(String articleWebUrl){
            mArticleWebUrl = articleWebUrl;
            return this;
        }

        public Builder withArticleAmpUrl(String articleAmpUrl){
            mArticleAmpUrl = articleAmpUrl;
            return this;
        }

        /**
         * An empty or null label here makes the entity fall back to the upper-cased section name
         * and report isTopStory as false.
         */
        public Builder withTopStory(String topStory){
            mTopStory = topStory;
            return this;
        }

        public Builder withShareSubject(String shareSubject){
            mShareSubject = shareSubject;
            return this;
        }

        public Builder withShareBody(String shareBody){
            mShareBody = shareBody;
            return this;
        }

        public Builder withIsMoreFrom(boolean moreFrom){
            mIsMoreFrom = moreFrom;
            return this;
        }

        public Builder withIsMostRead(boolean mostRead){
            mIsMostRead = mostRead;
            return this;
        }

        public Builder withViewCount(int viewCount){
            mViewCount = viewCount;
            return this;
        }


        public Builder withAxisID(String axisID) {
            this.mAxisID = axisID;
            return this;
        }

        public NewsArticleEntity build() throws DomainEntityException {
            return new NewsArticleEntity(this);
        }
    }
}
