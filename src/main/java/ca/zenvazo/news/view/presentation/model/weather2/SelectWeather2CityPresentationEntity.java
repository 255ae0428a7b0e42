/*
 * Selectable weather-city row model that wraps an SDK Weather2City with three UI flags:
 * remove-button visibility, selection and dragability. It is created through Builder, whose build
 * delegates to the private constructor. The constructor rethrows NullPointerException or
 * IllegalArgumentException from its city check as PresentationEntityException. Key and city are
 * final, but the three flags stay mutable through setters after construction. Equality compares
 * city and flags but not the key, and copy reproduces an entity with the same key.
 */
package ca.zenvazo.news.view.presentation.model.weather2;

import androidx.annotation.NonNull;

import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.view.presentation.PresentationEntityException;

import com.evtara.media.news.sdk.model.weather.Weather2City;

import java.io.Serializable;
import java.util.Objects;
import java.util.UUID;

public class SelectWeather2CityPresentationEntity implements Serializable {

    public static final class Builder {
        /**
         * Has no default, so withWeatherCity must be called before build for the city check in the
         * constructor to pass.
         */
        private Weather2City mWeatherCity;
        private boolean mIsRemoveVisible = false;
        private boolean mIsSelected = false;
        private boolean mIsDragable = false;
        private final String mKey;

        private Builder(String key) {
            mKey = key;
        }

        @NonNull
        public SelectWeather2CityPresentationEntity build() throws PresentationEntityException {
            return new SelectWeather2CityPresentationEntity(this);
        }

        @NonNull
        public final Builder withIsRemoveVisible(boolean isVisible) {
            mIsRemoveVisible = isVisible;
            return this;
        }

        @NonNull
        public final Builder withIsSelected(boolean isSelected) {
            mIsSelected = isSelected;
            return this;
        }

        @NonNull
        public final Builder withIsdragable(boolean isDragable) {
            mIsDragable = isDragable;
            return this;
        }

        @NonNull
        public final Builder withWeatherCity(@NonNull Weather2City city) {
            mWeatherCity = city;
            return this;
        }

    }

    @NonNull
    public static Builder newBuilder() {
        // Each Builder gets its own random UUID key, which every entity it builds reuses.
        return new Builder(UUID.randomUUID().toString());
    }

    @NonNull
    private final String mKey;
    @NonNull
    private final Weather2City mWeatherCity;
    /**
     * Not final: the setters at the end of the class change these flags after construction, so
     * results of equals and hashCode can change over an entity's life.
     */
    private boolean mIsRemoveVisible;
    private boolean mIsSelected;
    private boolean mIsDragable;

    private SelectWeather2CityPresentationEntity(Builder builder) throws PresentationEntityException {
        try {
            mKey = builder.mKey;
            mWeatherCity = ValueHelper.requireNonNull(builder.mWeatherCity, "Weather City cannot be null");
            mIsRemoveVisible = builder.mIsRemoveVisible;
            mIsSelected = builder.mIsSelected;
            mIsDragable = builder.mIsDragable;
        } catch (NullPointerException | IllegalArgumentException e) {
            throw new PresentationEntityException(e);
        }
    }

    /**
     * The key is not compared, so two entities from separate builders with the same city and flags
     * are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SelectWeather2CityPresentationEntity that = (SelectWeather2CityPresentationEntity) o;
        return mIsRemoveVisible == that.mIsRemoveVisible
                && mIsSelected == that.mIsSelected
                && mIsDragable == that.mIsDragable
                && Objects.equals(mWeatherCity, that.mWeatherCity);
    }

    /**
     * Hashes the city and two of the three flags; dragability is compared in equals but left out
     * here, so equal entities still hash alike, while entities that differ only in dragability get
     * the same hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(mWeatherCity, mIsRemoveVisible, mIsSelected);
    }

    /**
     * Rebuilds through a Builder seeded with this entity's key, so the copy keeps the key and
     * equals this entity, yet its flags can be changed without touching the original. If build
     * throws, this same instance is returned instead of a new one.
     */
    @NonNull
    public SelectWeather2CityPresentationEntity copy() {
        try {
            return new SelectWeather2CityPresentationEntity.Builder(mKey)
                    .withWeatherCity(mWeatherCity)
                    .withIsSelected(mIsSelected)
                    .withIsRemoveVisible(mIsRemoveVisible)
                    .withIsdragable(mIsDragable)
                    .build();
        } catch (PresentationEntityException e) {
            return this;
        }
    }

    @NonNull
    public String getCity() {
        // Delegates to the wrapped Weather2City; mWeatherCity is set once in the constructor and
        // never reassigned.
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
    public String getKey() {
        return mKey;
    }

    @NonNull
    public Weather2City getWeatherCity() {
        return mWeatherCity;
    }

    public boolean isRemoveVisible() {
        return mIsRemoveVisible;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    public boolean isdragable(){ return mIsDragable; }

    public void seIsDragable(boolean isDragable){
        mIsDragable = isDragable;
    }

    public void setIsRemoveVisible(boolean isVisible) {
        mIsRemoveVisible = isVisible;
    }

    public void setIsSelected(boolean isSelected) {
        mIsSelected = isSelected;
    }
}
