/*
 * Holds a live video item in final fields that can only be filled by passing a Builder to the
 * private constructor through build(). Content id and title go through ValueHelper.requireValue,
 * while description and images go through nullToEmpty. The auth and live flags are copied exactly
 * as set, and they stay false if never set. Any NullPointerException or IllegalArgumentException
 * raised during that step reaches callers as DomainEntityException.
 */
package ca.zenvazo.news.domain.content.model;

import ca.zenvazo.news.domain.exception.DomainEntityException;
import ca.zenvazo.news.domain.util.ValueHelper;

import java.util.ArrayList;
import java.util.List;

public class LiveVideoEntity implements ContentEntity{

    private final String mContentId;
    private final String mTitle;
    private final String mDescription;
    private final List<ImageEntity> mImages;
    private final boolean mIsAuthRequired;
    private final boolean mIsLive;

    public static Builder newBuilder(){
        return new Builder();
    }

    /**
     * Checks run in field order, content id before title, so when several values are bad the first
     * failing check becomes the wrapped cause.
     */
    private LiveVideoEntity(Builder builder) throws DomainEntityException {
        try {
            mContentId = ValueHelper.requireValue(builder.mContentId, "Content Id cannot be null or empty.");
            mTitle = ValueHelper.requireValue(builder.mTitle, "Title cannot be null or empty.");
            mDescription = ValueHelper.nullToEmpty(builder.mDescription);
            mImages = ValueHelper.nullToEmpty(builder.mImages);

            mIsAuthRequired = builder.mIsAuthRequired;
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

    public boolean isAuthRequired(){
        return mIsAuthRequired;
    }

    public boolean ismIsLive(){ return mIsLive; }

    @Override
    public String toString() {
        return "LiveVideoEntity{" +
                "mContentId='" + mContentId + '\'' +
                ", mTitle='" + mTitle + '\'' +
                ", mDescription='" + mDescription + '\'' +
                ", mImages=" + mImages +
                ", mIsAuthRequired=" + mIsAuthRequired +
                ", mIsLive=" + mIsLive +
                '}';
    }

    public static final class Builder {
        private String mContentId;
        private String mTitle;
        private String mDescription;
        private final List<ImageEntity> mImages;
        private boolean mIsAuthRequired;
        private boolean mIsLive;

        /**
         * Content id and title start as empty strings rather than null, so calling build() without
         * withContentId or withTitle hands empty values to requireValue.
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
         * The list is replaced, not appended to: it is cleared first and null elements are
         * dropped, so [a, null, b] stores [a, b]. A null images argument makes the for-each throw
         * NullPointerException here, outside the constructor's wrapping, so it does not become
         * DomainEntityException.
         */
        public Builder withImages(List<ImageEntity> images){
            mImages.clear();
            for(ImageEntity image:images){
                if(image!=null){
                    mImages.add(image);
                }
            }
            return this;
        }

        public Builder withIsAuthRequired(boolean isAuthRequired){
            mIsAuthRequired = isAuthRequired;
            return this;
        }

        public Builder withIsLive(boolean isLive){
            mIsLive = isLive;
            return this;
        }

        /**
         * Validation happens here rather than in the with-methods, so bad values are only reported
         * when build() runs.
         */
        public LiveVideoEntity build() throws DomainEntityException {
            return new LiveVideoEntity(this);
        }
    }
}
