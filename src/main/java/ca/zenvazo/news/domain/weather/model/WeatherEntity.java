/*
 * Holds one city's weather bundle: the city name, sunrise and sunset times, current conditions, a
 * forecast and a list of day parts. Callers get a Builder from newBuilder, set values with the
 * chained with methods in any order, and then call build. Build runs the private constructor,
 * which checks the builder's values and stores them in final fields. An IllegalArgumentException
 * or NullPointerException raised during those checks becomes a DomainEntityException, so build
 * either returns a complete entity or throws that checked exception. After construction, the
 * values are read only through getters.
 */
package ca.zenvazo.news.domain.weather.model;

import ca.zenvazo.news.domain.exception.DomainEntityException;
import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.domain.weather.model.currentconditions.WeatherCurrentConditionsEntity;
import ca.zenvazo.news.domain.weather.model.dayparts.WeatherDayPartEntity;
import ca.zenvazo.news.domain.weather.model.forecast.WeatherForecastEntity;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

/**
 * This class is an immutable model of weather related data.
 */
public class WeatherEntity implements Serializable {

    /**
     * The city this data bundle is referring to.
     */
    private final String mCity;

    /**
     * The time at which the sun rises.
     */
    private final Calendar mSunRise;

    /**
     * The time at which the sun sets.
     */
    private final Calendar mSunSet;

    /**
     * The current weather conditions.
     */
    private final WeatherCurrentConditionsEntity mCurrentConditions;

    /**
     * The weather forecasting details.
     */
    private final WeatherForecastEntity mForecast;

    /**
     * A collection of weather day parts.
     */
    private final List<WeatherDayPartEntity> mDayParts;

    /**
     * Each call returns a fresh, empty Builder; the builder's constructor is private, so code
     * outside this class can start one only through this method.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    private WeatherEntity(final Builder builder) throws DomainEntityException {

        try {
            // The city is checked with ValueHelper.requireValue rather than requireNonNull, the
            // only field in this constructor checked that way; if that check fails, the catch
            // below handles it.
            this.mCity = ValueHelper.requireValue(builder.mCity, "City cannot be null or empty");

            // Without a sun rise or sun set value, fall back to the current day with the hour set to 6 and 18
            // respectively.
            if (builder.mSunRise == null) {
                // Calendar.getInstance gives the current date and time in the default time zone,
                // and only the hour is replaced, so minutes and seconds keep their current values;
                // for example, building at 14:37:12 gives a sunrise of 06:37:12 today.
                this.mSunRise = Calendar.getInstance();
                this.mSunRise.set(Calendar.HOUR_OF_DAY, 6);
            } else {
                // The builder's Calendar is stored as it is, so the entity and the caller share
                // one object.
                this.mSunRise = builder.mSunRise;
            }
            if (builder.mSunSet == null) {
                this.mSunSet = Calendar.getInstance();
                // The same fallback with hour 18, so the example above gives a sunset of 18:37:12
                // today.
                this.mSunSet.set(Calendar.HOUR_OF_DAY, 18);
            } else {
                this.mSunSet = builder.mSunSet;
            }

            this.mCurrentConditions = ValueHelper.requireNonNull(builder.mCurrentConditions,
                    "Current conditions cannot be null");

            this.mForecast = ValueHelper.requireNonNull(builder.mForecast, "Forecast cannot be null");

            // Day parts are optional, unlike the current conditions and the forecast; a null list
            // goes through ValueHelper.nullToEmpty instead of failing the build.
            this.mDayParts = ValueHelper.nullToEmpty(builder.mDayParts);

        } catch (final IllegalArgumentException | NullPointerException exception) {
            // Both exception types are turned into the checked DomainEntityException that build
            // declares, so callers handle one failure type.
            throw new DomainEntityException(exception);
        }
    }

    @Override
    public String toString() {
        return "WeatherEntity{" +
                "mCity='" + mCity + '\'' +
                ", mSunRise=" + mSunRise +
                ", mSunSet=" + mSunSet +
                ", mCurrentConditions=" + mCurrentConditions +
                ", mForecast=" + mForecast +
                ", mDayParts=" + mDayParts +
                '}';
    }

    public String getCity() {
        return mCity;
    }

    /**
     * Returns the stored Calendar, which is either the builder's instance or the fallback created
     * in the constructor.
     */
    public Calendar getSunRise() {
        return mSunRise;
    }

    public Calendar getSunSet() {
        return mSunSet;
    }

    public WeatherCurrentConditionsEntity getCurrentConditions() {
        return mCurrentConditions;
    }

    public WeatherForecastEntity getForecast() {
        return mForecast;
    }

    public List<WeatherDayPartEntity> getDayParts() {
        return mDayParts;
    }

    /**
     * Builds the {@link WeatherEntity} instance.
     */
    public static final class Builder {
        private String mCity;
        private Calendar mSunRise;
        private Calendar mSunSet;
        private WeatherCurrentConditionsEntity mCurrentConditions;
        private WeatherForecastEntity mForecast;
        private List<WeatherDayPartEntity> mDayParts;

        private Builder() {
        }

        public Builder withCity(final String city) {
            this.mCity = city;
            return this;
        }

        public Builder withSunRise(final Calendar sunRise) {
            this.mSunRise = sunRise;
            return this;
        }

        public Builder withSunSet(final Calendar sunSet) {
            this.mSunSet = sunSet;
            return this;
        }

        public Builder withCurrentConditions(final WeatherCurrentConditionsEntity currentConditions) {
            this.mCurrentConditions = currentConditions;
            return this;
        }

        public Builder withForecast(final WeatherForecastEntity forecast) {
            this.mForecast = forecast;
            return this;
        }

        public Builder withDayParts(final List<WeatherDayPartEntity> dayParts) {
            this.mDayParts = dayParts;
            return this;
        }

        /**
         * Each call constructs a new entity from the builder's current values; the builder is not
         * cleared, so it can be changed and built again.
         */
        public WeatherEntity build() throws DomainEntityException {
            return new WeatherEntity(this);
        }
    }
}
