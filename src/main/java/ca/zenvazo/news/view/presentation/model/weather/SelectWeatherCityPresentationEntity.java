/*
 * Wraps a FavoriteWeatherCity from the SDK with a string key and three display flags for a city
 * selection list: remove visible, selected and draggable. Instances come from newBuilder, which
 * draws a random UUID key, followed by the with methods and build. After construction only the
 * flags can change, through the setters. copy yields a separate instance with the same key and
 * flag values, so the flags of one can change without touching the other.
 */
package ca.zenvazo.news.view.presentation.model.weather;

import androidx.annotation.NonNull;

import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.view.presentation.PresentationEntityException;

import com.evtara.media.news.sdk.model.favorites.FavoriteWeatherCity;

import java.io.Serializable;
import java.util.Objects;
import java.util.UUID;

public class SelectWeatherCityPresentationEntity implements Serializable {

    /**
     * Set once from the builder and left out of both equals and hashCode.
     */
    @NonNull
    private final String mKey;

    @NonNull
    private final FavoriteWeatherCity mWeatherCity;

    /**
     * The three flags are the only mutable state; they start from the builder's values, which
     * default to false.
     */
    private boolean mIsRemoveVisible;

    private boolean mIsSelected;

    private boolean mIsDragable;

    /**
     * Private, so entities are made through a Builder from newBuilder or copy. A
     * NullPointerException or IllegalArgumentException from the city check is rethrown wrapped in
     * PresentationEntityException.
     */
    private SelectWeatherCityPresentationEntity(Builder builder) throws PresentationEntityException {
        try {
            this.mKey = builder.mKey;
            this.mWeatherCity = ValueHelper.requireNonNull(
                builder.mWeatherCity,
                "Weather City cannot be null"
            );
            this.mIsRemoveVisible = builder.mIsRemoveVisible;
            this.mIsSelected = builder.mIsSelected;
            this.mIsDragable = builder.mIsDragable;
        } catch (NullPointerException | IllegalArgumentException e) {
            throw new PresentationEntityException(e);
        }
    }

    @Override
    public boolean equals(Object otherObject) {

        if (this == otherObject) return true;
        if (otherObject == null || getClass() != otherObject.getClass()) return false;

        SelectWeatherCityPresentationEntity otherEntity = (SelectWeatherCityPresentationEntity) otherObject;

        // Compares content only, not mKey. Two entities for the same city with the same three
        // flags are equal even when their random keys differ.
        return mIsRemoveVisible == otherEntity.mIsRemoveVisible &&
            mIsSelected == otherEntity.mIsSelected &&
            mIsDragable == otherEntity.mIsDragable &&
            Objects.equals(mWeatherCity, otherEntity.mWeatherCity);
    }

    @Override
    public int hashCode() {
        // Hashes the city and two of the flags, leaving out mIsDragable and mKey; equal entities
        // still agree on all three hashed values.
        return Objects.hash(mWeatherCity, mIsRemoveVisible, mIsSelected);
    }

    @NonNull
    public SelectWeatherCityPresentationEntity copy() {

        try {
            // The copy keeps the same key as this entity
            return new Builder(mKey)
                .withWeatherCity(mWeatherCity)
                .withIsSelected(mIsSelected)
                .withIsRemoveVisible(mIsRemoveVisible)
                .withIsdragable(mIsDragable)
                .build();
        } catch (PresentationEntityException e) {
            // If build throws, this same instance is returned in place of a new one.
            return this;
        }
    }

    @NonNull
    public String getCity() {
        // Delegates to the wrapped favorite city.
        return mWeatherCity.getCity();
    }

    @Override
    public String toString() {
        return "SelectWeatherCityPresentationEntity{" +
            "mKey='" + mKey + '\'' +
            ", mWeatherCity=" + mWeatherCity +
            ", mIsRemoveVisible=" + mIsRemoveVisible +
            ", mIsSelected=" + mIsSelected +
            ", mIsDragable=" + mIsDragable +
            '}';
    }

    @NonNull
    public static Builder newBuilder() {
        // Each call draws a fresh random UUID, so entities built separately get distinct keys,
        // while copy passes the existing key to its Builder.
        return new Builder(UUID.randomUUID().toString());
    }

    @NonNull
    public String getKey() {
        return mKey;
    }

    @NonNull
    public FavoriteWeatherCity getWeatherCity() {
        return mWeatherCity;
    }

    public boolean isRemoveVisible() {
        return mIsRemoveVisible;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    public boolean isdragable() {
        return mIsDragable;
    }

    public void seIsDragable(boolean mIsDragable) {
        this.mIsDragable = mIsDragable;
    }

    public void setIsRemoveVisible(boolean isVisible) {
        this.mIsRemoveVisible = isVisible;
    }

    public void setIsSelected(boolean isSelected) {
        this.mIsSelected = isSelected;
    }

    /**
     * Collects values before the constructor checks them; the flags default to false and the city
     * stays null until withWeatherCity is called.
     */
    public static final class Builder {

        private final String mKey;
        private FavoriteWeatherCity mWeatherCity;
        private boolean mIsRemoveVisible = false;
        private boolean mIsSelected = false;
        private boolean mIsDragable = false;

        private Builder(String key) {
            this.mKey = key;
        }

        @NonNull
        public SelectWeatherCityPresentationEntity build() throws PresentationEntityException {
            return new SelectWeatherCityPresentationEntity(this);
        }

        @NonNull
        public final Builder withIsRemoveVisible(boolean isRemoveVisible) {
            this.mIsRemoveVisible = isRemoveVisible;
            return this;
        }

        @NonNull
        public final Builder withIsSelected(boolean isSelected) {
            this.mIsSelected = isSelected;
            return this;
        }

        @NonNull
        public final Builder withIsdragable(boolean isDragable) {
            this.mIsDragable = isDragable;
            return this;
        }

        @NonNull
        public final Builder withWeatherCity(@NonNull FavoriteWeatherCity weatherCity) {
            this.mWeatherCity = weatherCity;
            return this;
        }
    }
}
