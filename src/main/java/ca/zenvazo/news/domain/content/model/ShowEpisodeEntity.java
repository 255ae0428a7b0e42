/*
 * Holds a show episode in final fields, built only by passing a Builder to the private constructor
 * through build(). Content id and title are required via requireValue and the publication date via
 * requireNonNull. Description and images pass through nullToEmpty, and the auth and live flags
 * plus type are copied as set. Any NullPointerException or IllegalArgumentException raised while
 * doing so is rethrown as DomainEntityException.
 */
package ca.zenvazo.news.domain.content.model;

import ca.zenvazo.news.domain.exception.DomainEntityException;
import ca.zenvazo.news.domain.util.ValueHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ShowEpisodeEntity implements ContentEntity {

    private final String mContentId;
    private final String mTitle;
    private final String mDescription;
    private final List<ImageEntity> mImages;
    private final Calendar mPubDate;
    private final boolean mIsAuthRequired;
    private final String type;
    private final boolean mIsLive;

    public static Builder newBuilder(){
        return new Builder();
    }

    /**
     * Content id is validated first, then title, then pub date, so the earliest failing check
     * determines the wrapped cause.
     */
    private ShowEpisodeEntity(Builder builder) throws DomainEntityException {
        try {
            mContentId = ValueHelper.requireValue(builder.mContentId, "Content Id cannot be null or empty.");
            mTitle = ValueHelper.requireValue(builder.mTitle, "Title cannot be null or empty.");
            mDescription = ValueHelper.nullToEmpty(builder.mDescription);
            mImages = ValueHelper.nullToEmpty(builder.mImages);
            // This check is called without a message text, unlike the string checks above. The
            // Builder leaves pub date null until withPubDate is called.
            mPubDate = ValueHelper.requireNonNull(builder.mPubDate);
            mIsAuthRequired = builder.mIsAuthRequired;
            // Type is neither checked nor normalized, and the Builder gives it no default, so it
            // stays null unless withType is called.
            type = builder.type;
            mIsLive = builder.mIsLive;
        }
        catch(NullPointerException | IllegalArgumentException exception){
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

    public List<ImageEntity> getImages() {
        return mImages;
    }

    public Calendar getPubDate() {
        return mPubDate;
    }

    public boolean isAuthRequired(){
        return mIsAuthRequired;
    }

    public String getType() {
        return type;
    }

    public boolean ismIsLive(){ return mIsLive; }

    @Override
    public String toString() {
        return "ShowEpisodeEntity{" +
                "mContentId='" + mContentId + '\'' +
                ", mTitle='" + mTitle + '\'' +
                ", mDescription='" + mDescription + '\'' +
                ", mImages=" + mImages +
                ", mPubDate=" + mPubDate +
                ", mIsAuthRequired=" + mIsAuthRequired +
                ", mIsLive=" + mIsLive +
                '}';
    }


    public static final class Builder {
        private String mContentId;
        private String mTitle;
        private String mDescription;
        private final List<ImageEntity> mImages;
        private Calendar mPubDate;
        private boolean mIsAuthRequired;
        private String type;
        private boolean mIsLive;

        /**
         * Only the three strings and the image list get defaults. Pub date and type start null,
         * and both flags start false.
         */
        private Builder(){
            mContentId = "";
            mTitle = "";
            mDescription = "";
            mImages = new ArrayList<>();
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


        /**
         * Each call replaces earlier images and drops null elements, so [a, null] stores [a].
         * Passing a null list throws NullPointerException from the loop, outside the constructor's
         * wrapping.
         */
        public Builder withImages(List<ImageEntity> images){
            mImages.clear();
            for(ImageEntity image : images){
                if(image!=null){
                    mImages.add(image);
                }
            }
            return this;
        }

        public Builder withPubDate(Calendar pubDate){
            mPubDate = pubDate;
            return this;
        }

        public Builder withIsAuthRequired(boolean authRequired){
            mIsAuthRequired = authRequired;
            return this;
        }

        public Builder withType(String type) {
            this.type = type;
            return this;
        }

        public Builder withIsLive(boolean live){
            mIsLive = live;
            return this;
        }

        /**
         * Setters do no checking, so a missing content id, title or pub date is only reported
         * here, as DomainEntityException from the constructor.
         */
        public ShowEpisodeEntity build() throws DomainEntityException {
            return new ShowEpisodeEntity(this);
        }
    }
}
