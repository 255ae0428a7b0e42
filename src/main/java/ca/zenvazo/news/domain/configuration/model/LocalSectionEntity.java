package ca.zenvazo.news.domain.configuration.model;

import ca.zenvazo.news.domain.content.model.FavoriteEntity;
import ca.zenvazo.news.domain.content.model.ImageEntity;
import ca.zenvazo.news.domain.exception.DomainEntityException;
import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.domain.weather.model.WeatherCityEntity;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * Represents a Local Section by a city name, an image Url and a weather city entity.
 */
public class LocalSectionEntity implements FavoriteEntity {

    /**
     * Pinned so that serialized sections stay readable. Changing it makes earlier serialized forms
     * fail to deserialize.
     */
    private static final long serialVersionUID = -5534430030108838883L;

    /**
     * The blue image Url of this local section.
     */
    private final String mBlueImageUrl;

    /**
     * The city section name of this local section.
     */
    private final String mCity;

    /**
     * The list of images related to this local section image (tablet image followed by smartphone
     * image).
     */
    private final List<ImageEntity> mImages;

    /**
     * The weather city representation related to this local section.
     */
    private final WeatherCityEntity mWeatherCity;

    /**
     * Gets a builder for {@code LocalSectionEntity}.
     *
     * @return the builder to construct a {@code LocalSectionEntity}.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Checks run in this order: city, tablet image URL, smartphone image URL, blue image URL, then
     * weather city. The first value that fails stops construction. Any IllegalArgumentException
     * from these checks is rethrown as DomainEntityException, so build() reports a single failure
     * type.
     */
    private LocalSectionEntity(final Builder builder) throws DomainEntityException {
        try {
            this.mCity = ValueHelper.requireValue(builder.mCity, "City cannot be null or empty");
            // Arrays.asList gives a fixed-size list: index 0 is the tablet image, always flagged
            // landscape. Index 1 is the smartphone image, which gets no width or height, so its
            // landscape flag stays false. Calling add or remove on getImages() throws
            // UnsupportedOperationException.
            this.mImages = Arrays.asList(ImageEntity.newBuilder()
                    .withIsLandscape(true)
                    .withUrl(ValueHelper
                            .requireValue(builder.mTabletImageUrl, "Tablet image Url cannot be null or empty"))
                    .build(), ImageEntity.newBuilder()
                    .withUrl(ValueHelper
                            .requireValue(builder.mImageUrl, "Image Url cannot be null or empty"))
                    .build());

            // Validated only after both images are built, so a missing image URL is reported
            // before a missing blue URL.
            this.mBlueImageUrl = ValueHelper.requireValue(builder.mBlueImageUrl,
                    "Blue Image Url cannot be null or empty");
            this.mWeatherCity = ValueHelper.requireValue(builder.mWeatherCity,
                    "Weather City cannot be null");
        } catch (IllegalArgumentException e) {
            throw new DomainEntityException(e);
        }
    }

    /**
     * The favourite name is the city, the same field that alone decides equality.
     */
    @Override
    public String getName() {
        return getCity();
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass())        {
            return false;
        }
        final LocalSectionEntity entity = (LocalSectionEntity) o;
        return Objects.equals(this.mCity, entity.mCity);
    }

    @Override
    public int hashCode() {
        // Hashes the city alone so that equal sections always share a hash code, as hash-based
        // collections require.
        return Objects.hash(this.mCity);
    }

    @Override
    @NotNull
    public String toString() {
        // Includes every field, so two equal sections can still print differently.
        return "LocalSectionEntity{" + "mCity='" + this.mCity + '\'' + ", mImages='" + this.mImages + '\''
               + ", mBlueImageUrl='" + this.mBlueImageUrl + '\'' + ", mWeatherCity='" + this.mWeatherCity + '\'' + '}';
    }

    /**
     * Gets the blue image for this local section entity.
     * @return the blue image url.
     */
    public String getBlueImageUrl() {
        return this.mBlueImageUrl;
    }

    /**
     * Gets the city name of this local section.
     * 
     * @return the city name of this local section.
     */
    public String getCity() {
        return this.mCity;
    }

    /**
     * Gets the list of images related with this local section.
     * 
     * @return the list of images related with this local section.
     */
    public List<ImageEntity> getImages() {
        return this.mImages;
    }

    /**
     * Gets the weather city entity object that represents this local section entity.
     * 
     * @return the weather city related with this local section.
     */
    public WeatherCityEntity getWeatherCity() {
        return this.mWeatherCity;
    }

    /**
     * The builder for {@code LocalSectionEntity}.
     */
    public static final class Builder {

        private String mBlueImageUrl;

        private String mCity;

        private String mImageUrl;

        private String mTabletImageUrl;

        private WeatherCityEntity mWeatherCity;

        private Builder() {}

        /**
         * Builds the {@code LocalSectionEntity}.
         * 
         * @return the local section entity built.
         */
        public LocalSectionEntity build() throws DomainEntityException {
            // Each call validates again and returns a new entity, so the builder can be adjusted
            // and reused.
            return new LocalSectionEntity(this);
        }

        /**
         * Sets the blue image of this local section entity.
         * 
         * @param blueImageUrl the url of the blue image.
         * @return the builder to set the blue image for this local section entity.
         */
        public Builder withBlueImageUrl(final String blueImageUrl) {
            this.mBlueImageUrl = blueImageUrl;
            return this;
        }

        /**
         * Sets the name of this local section (city).
         * 
         * @param city the name of this local section (city).
         * @return the builder to set the city name for this local section entity.
         */
        public Builder withCity(final String city) {
            this.mCity = city;
            return this;
        }

        /**
         * Sets the image Url of this local section (default cities) image.
         * 
         * @param imageUrl the image Url of this local section (default city) image.
         * @return the builder to set the city image for this local section entity.
         */
        public Builder withImageUrl(final String imageUrl) {
            this.mImageUrl = imageUrl;
            return this;
        }

        /**
         * Sets the tablet image Url of this local section (tablet versioned cities) image.
         * 
         * @param tabletImageUrl the tablet image Url of this local section (tablet versioned city) image.
         * @return the builder to set the city image for this local section entity.
         */
        public Builder withTabletImageUrl(final String tabletImageUrl) {
            this.mTabletImageUrl = tabletImageUrl;
            return this;
        }

        /**
         * Sets the weather city entity that will represent this local section.
         * 
         * @param weatherCity the weather city entity that will represent this local section.
         * @return the builder to set the weather city representation for this local section entity.
         */
        public Builder withWeatherCity(final WeatherCityEntity weatherCity) {
            this.mWeatherCity = weatherCity;
            return this;
        }
    }
}
