/*
 * Gathers the current weather observation for one place. It holds temperature, barometer,
 * humidity, wind and high/low temperature entities, plus a graphic code, description text, a data
 * date and two int readings. Values are collected on a nested Builder and checked in the private
 * constructor when build is called. A NullPointerException raised during those checks is turned
 * into a DomainEntityException. WeatherEntity holds the result, and its own builder requires one.
 */
package ca.zenvazo.news.domain.weather.model.currentconditions;

import ca.zenvazo.news.domain.exception.DomainEntityException;
import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.domain.weather.model.common.WeatherTemperatureEntity;
import ca.zenvazo.news.domain.weather.model.common.WeatherUnitNumberValueEntity;
import ca.zenvazo.news.domain.weather.model.forecast.WeatherTemperatureHighLowEntity;

import java.io.Serializable;
import java.util.Calendar;

/**
 * This class is an immutable model of current conditions related weather data.
 */
public class WeatherCurrentConditionsEntity implements Serializable {

    private final WeatherTemperatureEntity mTemperature;
    /**
     * An int, so if it is never set it takes the builder's default of 0, and no check is made.
     */
    private final int mGraphic;
    private final String mDescription;
    private final WeatherBarometerEntity mBarometer;
    private final WeatherUnitNumberValueEntity mHumidity;
    private final WeatherWindEntity mWind;
    private final WeatherTemperatureHighLowEntity mTemperatureHighLow;
    private final Calendar mCityDataDate;
    private final int mWindChild;
    private final int mHumidex;


    public static Builder newBuilder() {
        return new Builder();
    }

    private WeatherCurrentConditionsEntity(final Builder builder) throws DomainEntityException {

        try {
            // Temperature is checked first, so if several required values are missing, its failure
            // is the one reported.
            this.mTemperature = ValueHelper.requireNonNull(builder.mTemperature,
                    "Temperature cannot be null or empty");

            // The graphic is copied with no range check; any int, including the builder's default
            // of 0, is accepted.
            this.mGraphic = builder.mGraphic;

            // The description is optional; a null description goes through ValueHelper.nullToEmpty
            // instead of failing the build.
            this.mDescription = ValueHelper.nullToEmpty(builder.mDescription);

            // Barometer, humidity, wind, high/low and the data date are all required; the first
            // missing one stops construction, and the fields after it in this sequence are never
            // checked.
            this.mBarometer = ValueHelper.requireNonNull(builder.mBarometer, "Barometer cannot be null");

            this.mHumidity = ValueHelper.requireNonNull(builder.mHumidity, "Humidity cannot be null");

            this.mWind = ValueHelper.requireNonNull(builder.mWind, "Wind cannot be null");

            this.mTemperatureHighLow = ValueHelper.requireNonNull(builder.mTemperatureHighLow,
                    "Temperature High/Low cannot be null");

            this.mCityDataDate = ValueHelper.requireNonNull(builder.mCityDataDate, "CityDataDate cannot be null");

            // mWindChild and mHumidex are primitive ints, so the builder always holds a value for
            // them (0 if never set); each goes through ValueHelper.requireValue, and its result is
            // stored.
            this.mWindChild = ValueHelper.requireValue(builder.mWindChild, "WindChild cannot be null");

            this.mHumidex = ValueHelper.requireValue(builder.mHumidex, "Humidex cannot be null");

        } catch (final NullPointerException exception) {
            // A NullPointerException from any check above becomes the checked
            // DomainEntityException that build declares.
            throw new DomainEntityException(exception);
        }
    }

    @Override
    public String toString() {
        return "WeatherCurrentConditionsEntity{" +
                "mTemperature=" + mTemperature +
                ", mGraphic=" + mGraphic +
                ", mDescription='" + mDescription + '\'' +
                ", mHumidity=" + mHumidity +
                ", mWind=" + mWind +
                ", mBarometer=" + mBarometer +
                ", mTemperatureHighLow=" + mTemperatureHighLow +
                '}';
    }

    public WeatherTemperatureEntity getTemperature() {
        return mTemperature;
    }

    public int getGraphic() {
        return mGraphic;
    }

    public String getDescription() {
        return mDescription;
    }

    public WeatherUnitNumberValueEntity getHumidity() {
        return mHumidity;
    }

    public WeatherWindEntity getWind() {
        return mWind;
    }

    public WeatherBarometerEntity getBarometer() {
        return mBarometer;
    }

    public WeatherTemperatureHighLowEntity getTemperatureHighLow() {
        return mTemperatureHighLow;
    }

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
     * Builds the {@link WeatherCurrentConditionsEntity} instance.
     */
    public static final class Builder {

        private WeatherTemperatureEntity mTemperature;
        private int mGraphic;
        private String mDescription;
        private WeatherUnitNumberValueEntity mHumidity;
        private WeatherWindEntity mWind;
        private WeatherBarometerEntity mBarometer;
        private WeatherTemperatureHighLowEntity mTemperatureHighLow;
        private Calendar mCityDataDate;
        /**
         * If their with methods are never called, these ints and mGraphic keep their default of 0,
         * and that value goes into the built entity.
         */
        private int mWindChild;
        private int mHumidex;


        private Builder() {
        }

        public Builder withTemperature(final WeatherTemperatureEntity temperature) {
            this.mTemperature = temperature;
            return this;
        }

        public Builder withGraphic(final int graphic) {
            this.mGraphic = graphic;
            return this;
        }

        public Builder withDescription(final String description) {
            this.mDescription = description;
            return this;
        }

        public Builder withHumidity(final WeatherUnitNumberValueEntity humidity) {
            this.mHumidity = humidity;
            return this;
        }

        public Builder withWind(final WeatherWindEntity wind) {
            this.mWind = wind;
            return this;
        }

        public Builder withBarometer(final WeatherBarometerEntity barometer) {
            this.mBarometer = barometer;
            return this;
        }

        public Builder withTemperatureHighLow(final WeatherTemperatureHighLowEntity temperatureHighLow) {
            this.mTemperatureHighLow = temperatureHighLow;
            return this;
        }

        public Builder withCityDataDate(final Calendar cityDataDate) {
            this.mCityDataDate = cityDataDate;
            return this;
        }

        public Builder withWindChild(final int windChild) {
            this.mWindChild = windChild;
            return this;
        }

        public Builder withHumidex(final int humidex) {
            this.mHumidex = humidex;
            return this;
        }

        /**
         * Each call checks the builder's current values and builds a new entity from them; the
         * builder keeps its values, so it can be reused.
         */
        public WeatherCurrentConditionsEntity build() throws DomainEntityException {
            return new WeatherCurrentConditionsEntity(this);
        }
    }
}
