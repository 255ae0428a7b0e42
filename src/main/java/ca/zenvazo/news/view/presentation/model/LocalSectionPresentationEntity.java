package ca.zenvazo.news.view.presentation.model;

import androidx.annotation.NonNull;

import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.view.presentation.PresentationEntityException;
import ca.zenvazo.news.view.presentation.model.content.ImagePresentationEntity;

import com.evtara.media.news.sdk.model.favorites.CityFavorite;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

/**
 * Holds info linked to a specific local section.
 */
public class LocalSectionPresentationEntity implements FavoritePresentationEntity {
    @NonNull
    private final String mKey;
    @NonNull
    private CityFavorite mSection;
    @NonNull
    private final List<ImagePresentationEntity> mImages;
    private boolean mIsSelected;

    /**
     * Constructor
     *
     * @param builder Object that encapsulates the parameters needed to build an instance of this class.
     */
    private LocalSectionPresentationEntity(Builder builder) throws PresentationEntityException {
        try {
            mKey = builder.mKey;
            // The builder has no default section, so build() fails here unless withSection was
            // called with a value.
            mSection = ValueHelper.requireNonNull(builder.mSection);
            // The builder list starts empty and withImages drops nulls. This check therefore sees
            // an empty list unless at least one non-null image was supplied.
            mImages = ValueHelper.requireValue(builder.mImages, "Images cannot be empty");
            mIsSelected = builder.mIsSelected;
        } catch (NullPointerException | IllegalArgumentException e) {
            // Any NullPointerException or IllegalArgumentException from the checks above becomes a
            // PresentationEntityException, the only failure build() declares.
            throw new PresentationEntityException(e);
        }
    }

    /**
     * Creates a copy of itself.
     *
     * @return Returns a copy instance.
     */
    @NonNull
    public LocalSectionPresentationEntity copy() {
        LocalSectionPresentationEntity copy;

        try {
            // withImages copies the elements into the new builder's own list, skipping nulls. The
            // copy keeps the same key and section reference.
            copy = new Builder(mKey)
                    .withSection(mSection)
                    .withImages(mImages)
                    .withIsSelected(mIsSelected)
                    .build();
        } catch (PresentationEntityException e) {
            /*
             * Can't throw an exception, because if the current object exists, the object parameters are valid,
             * which means that it's able to be built properly.
             */
            copy = this;
        }

        return copy;
    }

    @Override
    public String getFavoriteName() {
        return getSection().getName();
    }

    /**
     * Gets a filtered list of images.
     *
     * @param landscape Whether to return the landscape images (true) or the non-landscape images (false).
     * @return Filtered list containing the matching images.
     */
    @NonNull
    public List<ImagePresentationEntity> getImages(boolean landscape) {
        List<ImagePresentationEntity> filteredImages = new ArrayList<>();
        for (ImagePresentationEntity imagePresentationEntity : mImages) {
            // Each image lands in exactly one of the two results. For example, 3 images with 1
            // landscape give 1 for true and 2 for false. Each call returns a new list.
            if (landscape && imagePresentationEntity.isLandscape() ||
                    (!landscape && !imagePresentationEntity.isLandscape())) {
                filteredImages.add(imagePresentationEntity);
            }
        }
        return filteredImages;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        LocalSectionPresentationEntity that = (LocalSectionPresentationEntity) other;
        // Equality ignores the key and the images, so a copy, or an entity with a different key
        // but the same section and flag, compares equal.
        return mIsSelected == that.mIsSelected &&
                Objects.equals(mSection, that.mSection);
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals(). Because the flag can change, toggling it changes
        // the hash, so do not toggle while the entity sits in a hash-based collection.
        return Objects.hash(mSection, mIsSelected);
    }

    @Override
    public String toString() {
        return "LocalSectionPresentationEntity{" +
                "mKey='" + mKey + '\'' +
                ", mSection=" + mSection +
                ", mImages=" + mImages +
                ", mIsSelected=" + mIsSelected +
                '}';
    }

    /**
     * Getter method.
     */
    @NonNull
    public List<ImagePresentationEntity> getImages() {
        return mImages;
    }

    /**
     * Getter method.
     */
    @Override
    @NonNull
    public String getKey() {
        return mKey;
    }

    /**
     * Getter method.
     */
    @NonNull
    public CityFavorite getSection() {
        return mSection;
    }

    @Override
    public boolean isSelected() {
        return mIsSelected;
    }

    @Override
    public void setIsSelected(boolean selected) {
        mIsSelected = selected;
    }

    /**
     * Creates a new builder instance.
     *
     * @return A new builder instance.
     */
    @NonNull
    public static Builder newBuilder() {
        return new Builder(UUID.randomUUID().toString());
    }

    /**
     * Encapsulates parameters to create a {@link LocalSectionPresentationEntity} instance.
     */
    public static final class Builder {
        private final String mKey;
        private CityFavorite mSection;
        /**
         * The builder owns this list. withImages refills it rather than replacing it, so the field
         * can stay final.
         */
        private final List<ImagePresentationEntity> mImages = new ArrayList<>();
        private boolean mIsSelected;

        /**
         * Constructor
         *
         * @param key The unique identifier.
         */
        private Builder(String key) {
            mKey = key;
        }

        /**
         * Replaces the internal store for images with the supplied non-null images.
         *
         * @param images List containing all the supplied images.
         * @return The current builder instance.
         */
        @NonNull
        public Builder withImages(@NonNull List<ImagePresentationEntity> images) {
            // Clearing first makes withImages replace the earlier images instead of appending to
            // them.
            mImages.clear();
            for (ImagePresentationEntity imagePresentationEntity : images) {
                if (imagePresentationEntity != null) {
                    mImages.add(imagePresentationEntity);
                }
            }

            return this;
        }

        /**
         * Builds a instance of the {@link LocalSectionPresentationEntity} class with the builder configurations.
         *
         * @return The new instance.
         * @throws PresentationEntityException If a {@link LocalSectionPresentationEntity} could not be created due to errors building the object.
         */
        @NonNull
        public LocalSectionPresentationEntity build() throws PresentationEntityException {
            return new LocalSectionPresentationEntity(this);
        }

        /**
         * Builder method.
         */
        @NonNull
        public final Builder withIsSelected(boolean selected) {
            mIsSelected = selected;
            return this;
        }

        /**
         * Builder method.
         */
        @NonNull
        public Builder withSection(CityFavorite section) {
            // There is no null check here. A null section is rejected only when build() runs.
            mSection = section;
            return this;
        }
    }
}
