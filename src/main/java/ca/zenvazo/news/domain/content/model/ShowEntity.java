/*
 * Holds a show's name, description, images, content id and news category title in final fields,
 * filled only through the Builder's build() and the private constructor. The constructor requires
 * name, content id and category title via ValueHelper.requireValue, and normalizes description and
 * images with nullToEmpty. Any NullPointerException or IllegalArgumentException from those steps
 * is rethrown as DomainEntityException.
 */
package ca.zenvazo.news.domain.content.model;

import ca.zenvazo.news.domain.exception.DomainEntityException;
import ca.zenvazo.news.domain.util.ValueHelper;

import java.util.ArrayList;
import java.util.List;

public class ShowEntity implements ContentEntity {

    private final String mName;
    private final String mDescription;
    private final List<ImageEntity> mImages;
    private final String mContentId;
    private final String mNewsCategoryTitle;

    public static Builder newBuilder(){
        return new Builder();
    }

    /**
     * Name is checked before content id and category title, so when several values are missing,
     * the name failure is the wrapped cause.
     */
    private ShowEntity(Builder builder) throws DomainEntityException {
        try {
            mName = ValueHelper.requireValue(builder.mName, "Name cannot be null or empty.");
            mDescription = ValueHelper.nullToEmpty(builder.mDescription);
            mImages = ValueHelper.nullToEmpty(builder.mImages);
            mContentId = ValueHelper.requireValue(builder.mContentId, "Content Id cannot be null or empty");
            // Unlike the name and content id checks, this uses the requireValue form that takes no
            // message text.
            mNewsCategoryTitle = ValueHelper.requireValue(builder.mNewsCategoryTitle);
        }
        catch(NullPointerException | IllegalArgumentException exception){
            throw new DomainEntityException(exception);
        }
    }

    public String getName() {
        return mName;
    }

    public String getDescription() {
        return mDescription;
    }

    public List<ImageEntity> getImages() {
        return mImages;
    }

    public String getContentId() {
        return mContentId;
    }

    public String getNewsCategoryTitle() {
        return mNewsCategoryTitle;
    }

    @Override
    public String toString() {
        return "ShowEntity{" +
                "mName='" + mName + '\'' +
                ", mDescription='" + mDescription + '\'' +
                ", mImages=" + mImages +
                ", mContentId='" + mContentId + '\'' +
                ", mSector='" + mNewsCategoryTitle + '\'' +
                '}';
    }

    public static final class Builder {
        private String mName;
        private String mDescription;
        private final List<ImageEntity> mImages;
        private String mContentId;
        private String mNewsCategoryTitle;

        /**
         * All three required strings start empty, so withName, withContentId and
         * withNewsCategoryTitle are each needed for requireValue to receive a caller value.
         */
        private Builder(){
            mName = "";
            mDescription = "";
            mImages = new ArrayList<>();
            mContentId = "";
            mNewsCategoryTitle = "";
        }

        public Builder withName(String name){
            mName = name;
            return this;
        }

        public Builder withDescription(String description){
            mDescription = description;
            return this;
        }

        /**
         * Each call clears earlier images and skips null elements, so [a, null] stores [a]. A null
         * list fails in the loop with NullPointerException before build() is reached.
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

        public Builder withContentId(String contentId){
            mContentId = contentId;
            return this;
        }

        public Builder withNewsCategoryTitle(String newsCategoryTitle){
            mNewsCategoryTitle = newsCategoryTitle;
            return this;
        }

        /**
         * Validation runs only here, in the constructor, so setters accept any value and problems
         * surface as DomainEntityException at build time.
         */
        public ShowEntity build() throws DomainEntityException{
            return new ShowEntity(this);
        }
    }
}
