/*
 * Holds the forecast for one part of a day for display: a part-of-day label, a graphic and a
 * temperature string. newBuilder supplies a random UUID key, the with methods fill the Builder,
 * and build hands it to the private constructor. That constructor checks each value with
 * ValueHelper and wraps any NullPointerException or IllegalArgumentException in
 * PresentationEntityException.
 */
package ca.zenvazo.news.view.presentation.model.weather;

import androidx.annotation.NonNull;

import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.view.presentation.PresentationEntityException;

import java.io.Serializable;
import java.util.UUID;

/**
 * Holder for forecast Weather data used for displaying data to the user.
 */
public class WeatherDayPartPresentationEntity implements Serializable {

    @NonNull
    private final String mKey;
    @NonNull
    private final String mDayPart;
    @NonNull
    private final WeatherGraphicPresentationEntity mGraphic;
    @NonNull
    private final String mTemperature;

    private WeatherDayPartPresentationEntity(Builder builder) throws PresentationEntityException {

        try {
            this.mKey = builder.mKey;

            // The builder stores this value as mPartOfDay, the entity keeps it as mDayPart, and
            // getPartOfDay reads it back.
            this.mDayPart = ValueHelper.requireValue(
                builder.mPartOfDay,
                "Day Part cannot be null or empty"
            );

            this.mGraphic = ValueHelper.requireNonNull(
                builder.mGraphic,
                "Graphic cannot be null"
            );

            this.mTemperature = ValueHelper.requireValue(
                builder.mTemperature,
                "Temperature cannot be null or empty"
            );
        } catch (NullPointerException | IllegalArgumentException e) {
            // Only PresentationEntityException leaves build, whichever of the three checks failed.
            throw new PresentationEntityException(e);
        }
    }

    @NonNull
    public static Builder newBuilder() {
        return new Builder(UUID.randomUUID().toString());
    }

    @NonNull
    public WeatherGraphicPresentationEntity getGraphic() {
        return mGraphic;
    }

    @NonNull
    public String getKey() {
        return mKey;
    }

    @NonNull
    public String getPartOfDay() {
        return mDayPart;
    }

    @NonNull
    public String getTemperature() {
        return mTemperature;
    }

    /**
     * Defaults match the other weather builders: empty strings and the shared default graphic, so
     * leaving out withGraphic gives the clear-day graphic.
     */
    public static final class Builder {

        private final String mKey;
        private String mPartOfDay = "";
        private WeatherGraphicPresentationEntity mGraphic = WeatherGraphicPresentationEntity.DEFAULT_INSTANCE;
        private String mTemperature = "";

        private Builder(String key) {
            this.mKey = key;

        }

        @NonNull
        public WeatherDayPartPresentationEntity build() throws PresentationEntityException {
            return new WeatherDayPartPresentationEntity(this);
        }

        @NonNull
        public final Builder withGraphic(WeatherGraphicPresentationEntity graphic) {
            this.mGraphic = graphic;
            return this;
        }

        @NonNull
        public final Builder withPartOfDay(String partOfDay) {
            this.mPartOfDay = partOfDay;
            return this;
        }

        @NonNull
        public final Builder withTemperature(String temperature) {
            this.mTemperature = temperature;
            return this;
        }
    }
}
