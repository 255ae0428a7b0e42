package ca.zenvazo.news.view.presentation.model;

import androidx.annotation.NonNull;

import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.view.presentation.PresentationEntityException;

import com.evtara.media.news.sdk.model.favorites.CategoryFavorite;

import java.util.UUID;

/**
 * Holds category info, such as the name and associated entities.
 */
public class CategoryPresentationEntity implements FavoritePresentationEntity {
    @NonNull
    private final String mKey;
    @NonNull
    private final String mCity;
    @NonNull
    private final CategoryFavorite mCategory;
    private boolean mIsSelected;

    /**
     * Constructor
     *
     * @param builder Object that encapsulates the parameters needed to build an instance of this class.
     */
    private CategoryPresentationEntity(Builder builder) throws PresentationEntityException {
        try {
            mKey = builder.mKey;
            mCity = builder.mCity;
            // The builder has no default category, so build() fails here unless withCategory was
            // called with a value.
            mCategory = ValueHelper.requireValue(builder.mCategory, "Favorite cannot be null");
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
    public CategoryPresentationEntity copy() {
        CategoryPresentationEntity copy;

        try {
            // The copy keeps the same key and the same category reference, so it identifies the
            // same favorite as this one.
            copy = new Builder(mKey)
                    .withCity(mCity)
                    .withCategory(mCategory)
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
        return getCategory().getName();
    }

    @Override
    public String toString() {
        return "CategoryPresentationEntity{" +
                "mKey='" + mKey + '\'' +
                ", mCity='" + mCity + '\'' +
                ", mCategory=" + mCategory +
                ", mIsSelected=" + mIsSelected +
                '}';
    }

    /**
     * Getter method.
     */
    @NonNull
    public CategoryFavorite getCategory() {
        return mCategory;
    }

    /**
     * Getter method.
     */
    @NonNull
    public String getCity() {
        return mCity;
    }

    /**
     * Getter method.
     */
    @Override
    @NonNull
    public String getKey() {
        return mKey;
    }

    @Override
    public boolean isSelected() {
        return mIsSelected;
    }

    @Override
    public void setIsSelected(boolean selected) {
        // The selection flag is the only field that can change after construction.
        mIsSelected = selected;
    }

    /**
     * Creates a new builder instance.
     *
     * @return A new builder instance.
     */
    @NonNull
    public static Builder newBuilder() {
        // Every new builder gets a fresh random UUID key, so only copy() produces two entities
        // with the same key.
        return new Builder(UUID.randomUUID().toString());
    }

    /**
     * Encapsulates parameters to create a {@link CategoryPresentationEntity} instance.
     */
    public static final class Builder {
        private final String mKey;
        private CategoryFavorite mCategory;
        /**
         * An unset city reaches the constructor as an empty string, not null.
         */
        private String mCity = "";
        private boolean mIsSelected = false;

        /**
         * Constructor
         *
         * @param key The unique identifier.
         */
        private Builder(String key) {
            mKey = key;
        }

        /**
         * Builds a instance of the {@link CategoryPresentationEntity} class with the builder configurations.
         *
         * @return The new instance.
         * @throws PresentationEntityException If a {@link CategoryPresentationEntity} could not be created due to errors building the object.
         */
        @NonNull
        public CategoryPresentationEntity build() throws PresentationEntityException {
            return new CategoryPresentationEntity(this);
        }

        /**
         * Builder method.
         */
        @NonNull
        public final Builder withCategory(@NonNull CategoryFavorite category) {
            mCategory = category;
            return this;
        }

        /**
         * Builder method.
         */
        @NonNull
        public final Builder withCity(@NonNull String city) {
            mCity = city;
            return this;
        }

        /**
         * Builder method.
         */
        @NonNull
        public final Builder withIsSelected(boolean selected) {
            mIsSelected = selected;
            return this;
        }
    }
}
