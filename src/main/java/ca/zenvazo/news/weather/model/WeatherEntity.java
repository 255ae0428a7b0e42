/*
 * Holds one city's weather: sunrise, sunset, current conditions, forecast and day parts, all in
 * final fields. Instances come only from the nested Builder, whose setters just store values;
 * build() runs the private constructor, which checks required fields, fills in defaults and turns
 * IllegalArgumentException or NullPointerException from those checks into DomainEntityException.
 */
package ca.zenvazo.news.weather.model;

import ca.zenvazo.news.domain.exception.DomainEntityException;
import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.weather.model.currentconditions.WeatherCurrentConditionsEntity;
import ca.zenvazo.news.weather.model.dayparts.WeatherDayPartEntity;
import ca.zenvazo.news.weather.model.forecast.WeatherForecastEntity;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

/**
 * This class defines the local weather data.
 * Includes current conditions and forecasts.
 */
public class WeatherEntity implements Serializable {

    /**
     * The only way to create an instance, since the constructor is private.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    private final String mCity;
    private final Calendar mSunRise;
    private final Calendar mSunSet;
    private final WeatherCurrentConditionsEntity mCurrentConditions;
    private final WeatherForecastEntity mForecast;
    private final List<WeatherDayPartEntity> mDayParts;

    /**
     * City, current conditions and forecast are required; sunrise, sunset and day parts get
     * defaults when null.
     */
    private WeatherEntity(Builder builder) throws DomainEntityException {
        try {
            this.mCity = ValueHelper.requireValue(builder.mCity, "City cannot be null or empty");
            // The default keeps today's date and the current minutes and seconds and changes only
            // the hour: built at 14:37:12, sunrise becomes 06:37:12 and sunset 18:37:12.
            if(builder.mSunRise == null){
                this.mSunRise = Calendar.getInstance();
                this.mSunRise.set(Calendar.HOUR_OF_DAY, 6);
            }else{
                // The caller's Calendar is stored as is, not copied, so later changes to it show
                // through getSunRise(); the same holds for sunset.
                this.mSunRise = builder.mSunRise;
            }
            if(builder.mSunSet == null){
                this.mSunSet = Calendar.getInstance();
                this.mSunSet.set(Calendar.HOUR_OF_DAY, 18);
            }else{
                this.mSunSet = builder.mSunSet;
            }
            this.mCurrentConditions = ValueHelper.requireNonNull(
                    builder.mCurrentConditions,
                    "Current conditions cannot be null");
            this.mForecast = ValueHelper.requireNonNull(
                    builder.mForecast,
                    "Forecast cannot be null");
            // Day parts are optional: the mapper passes an empty list when it couldn't gather
            // exactly 5 parts.
            this.mDayParts = ValueHelper.nullToEmpty(builder.mDayParts);

        } catch (IllegalArgumentException | NullPointerException e) {
            throw new DomainEntityException(e);
        }
    }

    public String getCity() {
        return mCity;
    }

    public WeatherCurrentConditionsEntity getCurrentConditions() {
        return mCurrentConditions;
    }

    public List<WeatherDayPartEntity> getDayParts() {
        return mDayParts;
    }

    public WeatherForecastEntity getForecast() {
        return mForecast;
    }

    public Calendar getSunRise() {
        return mSunRise;
    }

    public Calendar getSunSet() {
        return mSunSet;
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

    public static final class Builder {
        private String mCity;
        private Calendar mSunRise;
        private Calendar mSunSet;
        private WeatherCurrentConditionsEntity mCurrentConditions;
        private WeatherForecastEntity mForecast;
        private List mDayParts;

        private Builder() {
        }

        public Builder withCity(String city) {
            this.mCity = city;
            return this;
        }

        public Builder withSunRise(Calendar sunRise) {
            this.mSunRise = sunRise;
            return this;
        }

        public Builder withSunSet(Calendar sunSet) {
            this.mSunSet = sunSet;
            return this;
        }

        public Builder withCurrentConditions(WeatherCurrentConditionsEntity currentConditions) {
            this.mCurrentConditions = currentConditions;
            return this;
        }

        public Builder withForecast(WeatherForecastEntity forecast) {
            this.mForecast = forecast;
            return this;
        }

        public Builder withDayParts(List<WeatherDayPartEntity> dayParts) {
            this.mDayParts = dayParts;
            return this;
        }

        /**
         * All validation happens here rather than in the setters, so a builder missing a city,
         * current conditions or forecast fails only when build() is called, with
         * DomainEntityException.
         */
        public WeatherEntity build() throws DomainEntityException {
            return new WeatherEntity(this);
        }
    }


}
