/*
 * Describes a photo gallery for display: id, title, description, section name, elapsed time, an
 * item-count string, images and the underlying ContentEntity items, all held in final fields.
 * Values flow from newBuilder(key) through the Builder setters into build(). The constructor
 * requires gallery id and title, lets the rest fall back, and wraps IllegalArgumentException or
 * NullPointerException as PresentationEntityException. copy() feeds every field back into a new
 * Builder, and equality depends on gallery id and title only.
 */
package ca.zenvazo.news.view.presentation.model.content;

import androidx.annotation.NonNull;

import ca.zenvazo.news.domain.content.model.ContentEntity;
import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.view.presentation.PresentationEntityException;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class GalleryPresentationEntity implements ViewableContentPresentationEntity {

    private static String KEY_SUFFIX = "_GalleryPresentationEntity";

    /**
     * Appends KEY_SUFFIX to the caller's key, so "home" becomes "home_GalleryPresentationEntity".
     * A null key yields "null_GalleryPresentationEntity" through string concatenation.
     */
    public static Builder newBuilder(String key) {
        return new Builder(key + KEY_SUFFIX);
    }

    @NonNull
    private final String mKey;
    @NonNull
    private final String mGalleryId;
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
    @NonNull
    private final List<ContentEntity> mItems;
    /**
     * A display string set on its own, not derived from mItems, so it can differ from
     * mItems.size().
     */
    @NonNull
    private final String mNumberOfItems;

    private GalleryPresentationEntity(Builder builder) throws PresentationEntityException {
        try {
            mKey = builder.mKey;
            // Gallery id and title are the required fields, and both also drive equals() and
            // hashCode(). The remaining strings and lists are optional and pass through
            // nullToEmpty.
            mGalleryId = ValueHelper.requireValue(builder.mGalleryId, "Gallery Id cannot be null or empty.");
            mTitle = ValueHelper.requireValue(builder.mTitle, "Title cannot be null or empty.");
            mDescription = ValueHelper.nullToEmpty(builder.mDescription);
            mSectionName = ValueHelper.nullToEmpty(builder.mSectionName);
            mElapsedTime = ValueHelper.nullToEmpty(builder.mElapsedTime);
            mImages = ValueHelper.nullToEmpty(builder.mImages);
            mItems = ValueHelper.nullToEmpty(builder.mItems);
            mNumberOfItems = ValueHelper.nullToEmpty(builder.mNumberOfItems);
        } catch (NullPointerException | IllegalArgumentException ex) {
            throw new PresentationEntityException(ex);
        }
    }

    @NonNull
    public GalleryPresentationEntity copy() {
        // Defaults to this, so a failed rebuild returns the original rather than null.
        GalleryPresentationEntity copyEntity = this;
        try {
            // Uses the private Builder constructor with the stored key, so the suffix is not
            // appended again; newBuilder(mKey) would give
            // "home_GalleryPresentationEntity_GalleryPresentationEntity". withImages and withItems
            // copy the elements into the new builder's own lists.
            copyEntity = new Builder(mKey)
                    .withGalleryId(mGalleryId)
                    .withTitle(mTitle)
                    .withDescription(mDescription)
                    .withElapsedTime(mElapsedTime)
                    .withImages(mImages)
                    .withItems(mItems)
                    .withNumberOfItems(mNumberOfItems)
                    .withSectionName(mSectionName)
                    .build();
        } catch (PresentationEntityException ignored) {
            // unreachable
        }
        return copyEntity;
    }

    /**
     * Overrides the interface method with a no-op, because a gallery keeps no viewed state.
     */
    @Override
    public void markAsViewed() {
        //do nothing
    }

    @NonNull
    @Override
    public String toString() {
        return "GalleryPresentationEntity{" +
                "mKey='" + mKey + '\'' +
                ", mGalleryId='" + mGalleryId + '\'' +
                ", mTitle='" + mTitle + '\'' +
                ", mDescription='" + mDescription + '\'' +
                ", mSectionName='" + mSectionName + '\'' +
                ", mElapsedTime='" + mElapsedTime + '\'' +
                ", mImages=" + mImages +
                ", mItems=" + mItems +
                ", mNumberOfItems='" + mNumberOfItems + '\'' +
                '}';
    }

    /**
     * Two galleries are equal when they are the same class and share gallery id and title. Key,
     * description, images, items and the other fields are ignored, so two galleries with different
     * image lists still compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GalleryPresentationEntity that = (GalleryPresentationEntity) o;
        return Objects.equals(mGalleryId, that.mGalleryId) &&
                Objects.equals(mTitle, that.mTitle);
    }

    /**
     * Hashes the same two fields that equals() compares, so equal galleries always produce the
     * same hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(mGalleryId, mTitle);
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
    public String getGalleryId() {
        return mGalleryId;
    }

    /**
     * The interface id is the gallery id, so getId() and getGalleryId() return the same value.
     */
    @NonNull
    @Override
    public String getId() {
        return mGalleryId;
    }

    @NonNull
    public List<ImagePresentationEntity> getImages() {
        return mImages;
    }

    @NonNull
    public List<ContentEntity> getItems() {
        return mItems;
    }

    @NonNull
    public String getKey() {
        return mKey;
    }

    @NonNull
    public String getNumberOfItems() {
        return mNumberOfItems;
    }

    @NonNull
    public String getSectionName() {
        return mSectionName;
    }

    @NonNull
    public String getTitle() {
        return mTitle;
    }

    /**
     * The builder lists are final and created once, and the setters refill them instead of
     * replacing them.
     */
    public static final class Builder {
        private final String mKey;
        private String mGalleryId = "";
        private String mTitle = "";
        private String mDescription = "";
        private String mSectionName = "";
        private String mElapsedTime = "";
        private final List<ImagePresentationEntity> mImages = new ArrayList<>();
        private final List<ContentEntity> mItems = new ArrayList<>();
        private String mNumberOfItems = "";

        /**
         * Private, so a key arrives either suffixed through newBuilder() or unchanged through
         * copy().
         */
        private Builder(String phase) {
            mKey = phase;
        }

        public GalleryPresentationEntity build() throws PresentationEntityException {
            return new GalleryPresentationEntity(this);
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
        public Builder withGalleryId(@NonNull String galleryId) {
            mGalleryId = galleryId;
            return this;
        }

        /**
         * Clears first so a second call replaces rather than appends, and drops null entries, so
         * [a, null, b] leaves [a, b]. A null list argument throws NullPointerException here at the
         * setter, not in build().
         */
        @NonNull
        public Builder withImages(@NonNull List<ImagePresentationEntity> images) {
            mImages.clear();
            for (ImagePresentationEntity image : images) {
                if (image != null) {
                    mImages.add(image);
                }
            }
            return this;
        }

        /**
         * Same replace-and-filter rule as withImages, applied to ContentEntity items.
         */
        @NonNull
        public Builder withItems(@NonNull List<ContentEntity> items) {
            mItems.clear();
            for (ContentEntity item : items) {
                if (item != null) {
                    mItems.add(item);
                }
            }
            return this;
        }

        @NonNull
        public Builder withNumberOfItems(@NonNull String numberOfItems) {
            mNumberOfItems = numberOfItems;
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
    }
}
