/*
 * Holds the current weather readings for a city as display-ready strings, along with a graphic,
 * the data date and two integer values. A caller gets a Builder from newBuilder, which assigns a
 * random UUID key, then sets fields through the with methods in any order and calls build. The
 * private constructor runs each field through a ValueHelper check and turns any
 * NullPointerException or IllegalArgumentException into PresentationEntityException. Once built,
 * every field is final and is only read through getters.
 */
package ca.zenvazo.news.view.presentation.model.weather;

import androidx.annotation.NonNull;

import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.view.presentation.PresentationEntityException;

import java.io.Serializable;
import java.util.Calendar;
import java.util.UUID;

/**
 * Holder for current conditions Weather data used for displaying data to the user.
 */
public class WeatherCurrentConditionsPresentationEntity implements Serializable {

    @NonNull
    private final String mKey;

    @NonNull
    private final String mTemperature;

    @NonNull
    private final String mDescription;

    @NonNull
    private final String mHumidity;

    @NonNull
    private final String mWindSpeed;

    @NonNull
    private final String mBarometer;

    @NonNull
    private final WeatherGraphicPresentationEntity mGraphic;

    @NonNull
    private final String mTemperatureHigh;

    @NonNull
    private final String mTemperatureLow;

    @NonNull
    private final Calendar mCityDataDate;

    @NonNull
    private final int mWindChild;

    @NonNull
    private final int mHumidex;

    /**
     * Checks run in field order, so the first field that throws is the one reported, and the
     * fields after it are not checked.
     */
    private WeatherCurrentConditionsPresentationEntity(Builder builder) throws PresentationEntityException {
        try {
            this.mKey = builder.mKey;
            this.mTemperature = ValueHelper.requireValue(
                builder.mTemperature,
                "Temperature cannot be null or empty"
            );
            this.mDescription = ValueHelper.requireValue(
                builder.mDescription,
                "Description cannot be null or empty"
            );
            this.mHumidity = ValueHelper.requireValue(
                builder.mHumidity,
                "Humidity cannot be null or empty"
            );
            this.mWindSpeed = ValueHelper.requireValue(
                builder.mWindSpeed,
                "Wind Speed cannot be null or empty"
            );
            this.mBarometer = ValueHelper.requireValue(
                builder.mBarometer,
                "Barometer cannot be null or empty"
            );
            this.mGraphic = ValueHelper.requireNonNull(
                builder.mGraphic,
                "Graphic cannot be null"
            );
            // High and low temperatures go through requireNonNull instead of requireValue, unlike
            // the other string fields.
            this.mTemperatureHigh = ValueHelper.requireNonNull(
                builder.mTemperatureHigh,
                "Temperature High cannot be null"
            );
            this.mTemperatureLow = ValueHelper.requireNonNull(
                builder.mTemperatureLow,
                "Temperature Low cannot be null"
            );
            // The builder gives the date no default, so it reaches this check as null unless
            // withCityDataDate was called.
            this.mCityDataDate = ValueHelper.requireValue(
                    builder.mCityDataDate,
                    "CityDatDate cannot be null"
            );
            // Both integer values come from primitive builder fields, so each is 0 when its with
            // method was not called.
            this.mWindChild = ValueHelper.requireValue(
                    builder.mWindChild
            );
            this.mHumidex = ValueHelper.requireValue(
                    builder.mHumidex
            );
        }
        catch(NullPointerException | IllegalArgumentException e) {
            // This leaves PresentationEntityException as the one checked exception callers of
            // build handle for every invalid field.
            throw new PresentationEntityException(e);
        }
    }

    @NonNull
    public static Builder newBuilder() {
        return new Builder(UUID.randomUUID().toString());
    }

    @NonNull
    public String getBarometer() {
        return mBarometer;
    }

    @NonNull
    public String getDescription() {
        return mDescription;
    }

    @NonNull
    public WeatherGraphicPresentationEntity getGraphic() {
        return mGraphic;
    }

    @NonNull
    public String getHumidity() {
        return mHumidity;
    }

    @NonNull
    public String getKey() {
        return mKey;
    }

    @NonNull
    public String getTemperature() {
        return mTemperature;
    }

    @NonNull
    public String getTemperatureHigh() {
        return mTemperatureHigh;
    }

    @NonNull
    public String getTemperatureLow() {
        return mTemperatureLow;
    }

    @NonNull
    public String getWindSpeed() {
        return mWindSpeed;
    }

    /**
     * Returns the stored Calendar itself, so a caller that modifies it changes the value this
     * entity holds.
     */
    @NonNull
    public Calendar getmCityDataDate() {
        return mCityDataDate;
    }

    public int getmWindChild() {
        return mWindChild;
    }

    public int getmHumidex() {
        return mHumidex;
    }

    /**
     * String fields start as empty strings and the graphic as the shared default, so a string that
     * was never set reaches the constructor as empty rather than null.
     */
    public static final class Builder {

        private final String mKey;
        private String mCityName = "";
        private String mTemperature = "";
        private String mDescription = "";
        private String mHumidity = "";
        private String mWindSpeed = "";
        private String mBarometer = "";
        /**
         * Without withGraphic, the entity carries the clear-day default built in
         * WeatherGraphicPresentationEntity.
         */
        private WeatherGraphicPresentationEntity mGraphic = WeatherGraphicPresentationEntity.DEFAULT_INSTANCE;
        private String mTemperatureHigh = "";
        private String mTemperatureLow = "";
        private Calendar mCityDataDate;
        private int mWindChild;
        private int mHumidex;

        private Builder(String key) {
            this.mKey = key;
        }

        @NonNull
        public WeatherCurrentConditionsPresentationEntity build() throws PresentationEntityException {
            return new WeatherCurrentConditionsPresentationEntity(this);
        }


        @NonNull
        public final Builder withBarometer(String barometer) {
            this.mBarometer = barometer;
            return this;
        }

        @NonNull
        public final Builder withCityDataDate(Calendar cityDate) {
            this.mCityDataDate = cityDate;
            return this;
        }


        @NonNull
        public final Builder withCityName(@NonNull String cityName) {
            this.mCityName = cityName;
            return this;
        }

        @NonNull
        public final Builder withDescription(String description) {
            this.mDescription = description;
            return this;
        }

        @NonNull
        public final Builder withGraphic(WeatherGraphicPresentationEntity graphic) {
            // Passing null replaces the default graphic, and that null is then handed to the
            // Graphic check in the constructor.
            this.mGraphic = graphic;
            return this;
        }

        @NonNull
        public final Builder withHumidex(int humidex) {
            this.mHumidex = humidex;
            return this;
        }

        @NonNull
        public final Builder withHumidity(String humidity) {
            this.mHumidity = humidity;
            return this;
        }

        @NonNull
        public final Builder withTemperature(String temperature) {
            this.mTemperature = temperature;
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

        @NonNull
        public final Builder withWindChild(int windChild) {
            this.mWindChild = windChild;
            return this;
        }

        @NonNull
        public final Builder withWindSpeed(String windSpeed) {
            this.mWindSpeed = windSpeed;
            return this;
        }
    }
}
