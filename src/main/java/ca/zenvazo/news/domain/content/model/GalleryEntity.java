package ca.zenvazo.news.domain.content.model;

import ca.zenvazo.news.domain.exception.DomainEntityException;
import ca.zenvazo.news.domain.util.ValueHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Represents an entity to save the details of a gallery or a slide-show.
 */
public class GalleryEntity implements ContentEntity {

    /**
     * The id of the gallery or slide-show.
     */
    private final String mGalleryId;

    /**
     * The name of the gallery or slide-show.
     */
    private final String mName;

    /**
     * The name of the section where the gallery belongs to.
     */
    private final String mSectionName;

    /**
     * The short description of the gallery or the slide-show.
     */
    private final String mShortDescription;

    /**
     * The long description of the gallery or the slide-show.
     */
    private final String mLongDescription;

    /**
     * The modified date of the gallery.
     */
    private final Calendar mModifiedDate;

    /**
     * The list of images to display for the gallery.
     */
    private final List<ImageEntity> mImages;

    /**
     * The list of gallery items.
     */
    private final List<ContentEntity> mItems;

    /**
     * Builder for ({@code GalleryEntity})'s
     * 
     * @return The builder used for creating a new ({@code GalleryEntity}).
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Only the gallery Id and name are required. Section name and both descriptions fall back
     * through nullToEmpty, and the modified date is taken as given. NullPointerException and
     * IllegalArgumentException raised here both become DomainEntityException, the only failure
     * build() declares.
     */
    private GalleryEntity(Builder builder) throws DomainEntityException {

        try {
            this.mGalleryId = ValueHelper.requireValue(builder.mGalleryId, "Gallery Id cannot be null or empty.");
            this.mName = ValueHelper.requireValue(builder.mName, "Name cannot be null or empty.");
            this.mSectionName = ValueHelper.nullToEmpty(builder.mSectionName);
            this.mShortDescription = ValueHelper.nullToEmpty(builder.mShortDescription);
            this.mLongDescription = ValueHelper.nullToEmpty(builder.mLongDescription);
            // No check here, unlike the video entities: a gallery built without withModifiedDate
            // carries a null date, and callers of getModifiedDate must allow for that.
            this.mModifiedDate = builder.mModifiedDate;
            // The builder's image list is created in its constructor and is never null. Items stay
            // null until withItems is called, which is why they also pass through nullToEmpty.
            this.mImages = ValueHelper.nullToEmpty(builder.mImages);
            this.mItems = ValueHelper.nullToEmpty(builder.mItems);
        } catch (NullPointerException | IllegalArgumentException e) {
            throw new DomainEntityException(e);
        }
    }

    @Override
    public String toString() {
        // The modified date is left out of this text, so two galleries that differ only by date
        // print the same.
        return "GalleryEntity{" + "mGalleryId='" + mGalleryId + '\'' + ", mName='" + mName + '\'' + ", mSectionName='"
                + mSectionName + '\'' + ", mShortDescription='" + mShortDescription + '\''	+ ", mLongDescription='"
                + mLongDescription + '\'' + ", mImages=" + mImages + ", mItems=" + mItems + '}';
    }

    /**
     * Gets the gallery Id.
     *
     * @return the gallery Id.
     */
    public String getGalleryId() {
        return this.mGalleryId;
    }

    /**
     * Gets the list of images for the gallery or slide-show.
     *
     * @return the list of images for the gallery or slide-show.
     */
    public List<ImageEntity> getImages() {
        return this.mImages;
    }

    /**
     * Gets the content item list of the gallery or slide-show.
     *
     * @return the list of the gallery items.
     */
    public List<ContentEntity> getItems() {
        return this.mItems;
    }

    /**
     * Gets the long description of the gallery or slide-show.
     *
     * @return the long description of the gallery or slide-show.
     */
    public String getLongDescription() {
        return this.mLongDescription;
    }

    /**
     * Gets the modified date of the gallery or slide-show.
     *
     * @return the modified date of the gallery.
     */
    public Calendar getModifiedDate() {
        return this.mModifiedDate;
    }

    /**
     * Gets the name of the gallery or slide-show.
     *
     * @return the name of the gallery or slide-show.
     */
    public String getName() {
        return this.mName;
    }

    /**
     * Gets the name of the section the gallery or slide-show belongs to.
     *
     * @return the name of the section this gallery or slide-show belongs to.
     */
    public String getSectionName() {
        return this.mSectionName;
    }

    /**
     * Gets the short description of the gallery or slide-show.
     *
     * @return the short description of the gallery or slide-show.
     */
    public String getShortDescription() {
        return this.mShortDescription;
    }

    /**
     * The builder to create the entity ({@code GalleryEntity}).
     */
    public static final class Builder {

        /**
         * The name of the section where the content belongs to.
         */
        private String mSectionName;

        /**
         * The list of content items.
         */
        private List mItems;

        /**
         * The list of images related to this content.
         */
        private final List mImages;

        /**
         * The name of the content.
         */
        private String mName;

        /**
         * The long description of the content.
         */
        private String mLongDescription;

        /**
         * The short description of the content.
         */
        private String mShortDescription;

        /**
         * The modified date of the content.
         */
        private Calendar mModifiedDate;

        /**
         * The gallery Id.
         */
        private String mGalleryId;

        /**
         * The image list is created once and kept final. withImages refills it in place rather
         * than replacing the reference.
         */
        private Builder() {
            this.mImages = new ArrayList<>();
        }

        /**
         * Adds the list of images to this item.
         *
         * @param images  the list of image entities.
         * @return the builder to set the image list.
         */
        public Builder withImages(final List<ImageEntity> images) {
            // Replaces any images set earlier instead of appending. Null entries are dropped: a
            // list of [a, null, b] keeps 2 images. The list argument itself must not be null, or
            // the loop throws NullPointerException before build is reached.
            this.mImages.clear();
            for (final ImageEntity image : images) {
                if (image != null) {
                    this.mImages.add(image);
                }
            }
            return this;
        }

        /**
         * Builds the ({@code GalleryEntity})
         *
         * @return The content entity built from the builder and the mandatory and optional parameters
         *         applied.
         */
        public GalleryEntity build() throws DomainEntityException {
            // Each call validates again and returns a new entity.
            return new GalleryEntity(this);
        }

        /**
         * Adds the gallery Id to an entity.
         *
         * @param galleryId  the gallery Id to add.
         * @return the builder to set the gallery Id.
         */
        public Builder withGalleryId(final String galleryId) {
            this.mGalleryId = galleryId;
            return this;
        }

        /**
         * Adds a list of items to the content entity.
         *
         * @param items  the list of content items to add.
         * @return the builder to set the gallery items.
         */
        public Builder withItems(final List<ContentEntity> items) {
            // Stored as given: unlike withImages, null entries in the list are not filtered out,
            // and a null list is left for the constructor to handle.
            this.mItems = items;
            return this;
        }

        /**
         * Adds the long description to the content entity.
         *
         * @param longDescription  the long description to be added to the content entity.
         * @return the builder to set the gallery long description.
         */
        public Builder withLongDescription(final String longDescription) {
            this.mLongDescription = longDescription;
            return this;
        }

        /**
         * Adds the modified date to the content entity.
         *
         * @param modifiedDate  the modified date to be added.
         * @return the builder to set the gallery modified date.
         */
        public Builder withModifiedDate(final Calendar modifiedDate) {
            this.mModifiedDate = modifiedDate;
            return this;
        }

        /**
         * Adds the name to the content entity.
         *
         * @param name  the content name to be added.
         * @return the builder to set the gallery name.
         */
        public Builder withName(final String name) {
            this.mName = name;
            return this;
        }

        /**
         * Adds the section name to the content entity.
         *
         * @param sectionName  the section name to be added.
         * @return the builder to set the gallery section name.
         */
        public Builder withSectionName(final String sectionName) {
            this.mSectionName = sectionName;
            return this;
        }

        /**
         * Adds the short description to the content entity.
         *
         * @param shortDescription  the short description to add.
         * @return the builder to set the gallery short description.
         */
        public Builder withShortDescription(final String shortDescription) {
            this.mShortDescription = shortDescription;
            return this;
        }
    }
}
