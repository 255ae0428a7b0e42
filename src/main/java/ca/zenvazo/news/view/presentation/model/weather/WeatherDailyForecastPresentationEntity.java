/*
 * Holds one day of a multi-day forecast for display: a day-of-week label, a graphic, and high and
 * low temperatures as strings. It is built through newBuilder, which assigns a random UUID key,
 * followed by the with calls and build. The constructor checks each field with ValueHelper and
 * rethrows a NullPointerException or IllegalArgumentException as PresentationEntityException.
 * Unlike the current conditions entity, both temperatures here go through requireValue.
 */
package ca.zenvazo.news.view.presentation.model.weather;

import androidx.annotation.NonNull;

import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.view.presentation.PresentationEntityException;

import java.io.Serializable;
import java.util.UUID;

/**
 * Holder for Weather data used for displaying data to the user.
 */
public class WeatherDailyForecastPresentationEntity implements Serializable {

    @NonNull
    private final String mKey;

    @NonNull
    private final String mDayOfWeek;

    @NonNull
    private final WeatherGraphicPresentationEntity mGraphic;

    @NonNull
    private final String mTemperatureHigh;

    @NonNull
    private final String mTemperatureLow;

    /**
     * Validation runs in the order day, graphic, high, low, and stops at the first field that
     * throws.
     */
    private WeatherDailyForecastPresentationEntity(Builder builder) throws PresentationEntityException {
        try {
            this.mKey = builder.mKey;
            this.mDayOfWeek = ValueHelper.requireValue(
                builder.mDayOfWeek,
                "Day Of Week cannot be null or empty"
            );
            this.mGraphic = ValueHelper.requireNonNull(
                builder.mGraphic,
                "Graphic cannot be null"
            );
            this.mTemperatureHigh = ValueHelper.requireValue(
                builder.mTemperatureHigh,
                "Temperature High cannot be null or empty"
            );
            this.mTemperatureLow = ValueHelper.requireValue(
                builder.mTemperatureLow,
                "Temperature Low cannot be null or empty"
            );
        }
        catch(NullPointerException | IllegalArgumentException e) {
            throw new PresentationEntityException(e);
        }
    }

    @NonNull
    public static Builder newBuilder() {
        // Every call yields a new random key, so two forecasts built from identical values still
        // carry different keys.
        return new Builder(UUID.randomUUID().toString());
    }

    @NonNull
    public String getDayOfWeek() {
        return mDayOfWeek;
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
    public String getTemperatureHigh() {
        return mTemperatureHigh;
    }

    @NonNull
    public String getTemperatureLow() {
        return mTemperatureLow;
    }

    /**
     * Strings default to empty strings and the graphic to DEFAULT_INSTANCE, so a string that was
     * never set reaches requireValue as empty, not null.
     */
    public static final class Builder {

        private final String mKey;
        private String mDayOfWeek = "";
        private WeatherGraphicPresentationEntity mGraphic = WeatherGraphicPresentationEntity.DEFAULT_INSTANCE;
        private String mTemperatureHigh = "";
        private String mTemperatureLow = "";

        private Builder(String key) {
            this.mKey = key;
        }

        @NonNull
        public WeatherDailyForecastPresentationEntity build() throws PresentationEntityException {
            return new WeatherDailyForecastPresentationEntity(this);
        }

        @NonNull
        public final Builder withDayOfWeek(String dayOfWeek) {
            this.mDayOfWeek = dayOfWeek;
            return this;
        }

        @NonNull
        public final Builder withGraphic(WeatherGraphicPresentationEntity graphic) {
            // A null argument overrides the default graphic and is then passed to the Graphic
            // check in the constructor.
            this.mGraphic = graphic;
            return this;
        }

        @NonNull
        public final Builder withTemperatureHigh(String temperatureHigh) {
            this.mTemperatureHigh = temperatureHigh;
            return this;
        }

        @NonNull
        public final Builder withTemperatureLow(String temperatureLow) {
            this.mTemperatureLow = temperatureLow;
            return this;
        }
    }
}
