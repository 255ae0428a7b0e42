/*
 * Aggregates everything shown for one city's weather: the city name, a current conditions entity,
 * a list of daily forecasts and a list of day parts. The child entities have to be built first and
 * passed to the Builder before build is called. As in the other weather entities, newBuilder gives
 * a random UUID key, and build either returns an instance whose fields passed the ValueHelper
 * checks or throws PresentationEntityException.
 */
package ca.zenvazo.news.view.presentation.model.weather;

import androidx.annotation.NonNull;

import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.view.presentation.PresentationEntityException;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

/**
 * Holder for Weather data used for displaying data to the user.
 */
public class WeatherPresentationEntity implements Serializable {

    @NonNull
    private final String mKey;

    @NonNull
    private final String mCityName;

    @NonNull
    private final WeatherCurrentConditionsPresentationEntity mCurrentConditions;

    @NonNull
    private final List<WeatherDailyForecastPresentationEntity> mDailyForecasts;

    @NonNull
    private final List<WeatherDayPartPresentationEntity> mDayParts;

    private WeatherPresentationEntity(Builder builder) throws PresentationEntityException {

        try {
            this.mKey = builder.mKey;
            // The builder default is an empty string, so omitting withCityName sends an empty
            // value to requireValue.
            this.mCityName = ValueHelper.requireValue(
                builder.mCityName,
                "City Name cannot be null"
            );
            this.mCurrentConditions = ValueHelper.requireNonNull(
                builder.mCurrentConditions,
                "Current Conditions cannot be null"
            );
            /* Day parts are optional; a missing list becomes an empty one. */
            this.mDayParts = ValueHelper.nullToEmpty(
                builder.mDayParts
            );
            // Daily forecasts are checked last, so a missing current-conditions object is reported
            // before a missing or empty forecast list.
            this.mDailyForecasts = ValueHelper.requireValue(
                builder.mDailyForecasts,
                "Daily Forecast cannot be null or empty"
            );
        }
        catch(NullPointerException | IllegalArgumentException e) {
            throw new PresentationEntityException(e);
        }
    }

    @NonNull
    public static Builder newBuilder() {
        return new Builder(UUID.randomUUID().toString());
    }

    @NonNull
    public String getCityName() {
        return mCityName;
    }

    @NonNull
    public WeatherCurrentConditionsPresentationEntity getCurrentConditions() {
        return mCurrentConditions;
    }

    @NonNull
    public List<WeatherDailyForecastPresentationEntity> getDailyForecasts() {
        // Returns the stored list directly, without wrapping it.
        return mDailyForecasts;
    }

    @NonNull
    public List<WeatherDayPartPresentationEntity> getDayParts() {
        return mDayParts;
    }

    @NonNull
    public String getKey() {
        return mKey;
    }

    /**
     * Only the city name has a default; current conditions and both lists stay null until they are
     * set.
     */
    public static final class Builder {

        private final String mKey;
        private String mCityName = "";
        private WeatherCurrentConditionsPresentationEntity mCurrentConditions;
        private List<WeatherDailyForecastPresentationEntity> mDailyForecasts;
        private List<WeatherDayPartPresentationEntity> mDayParts;

        private Builder(String key) {

            this.mKey = key;

        }

        @NonNull
        public WeatherPresentationEntity build() throws PresentationEntityException {
            return new WeatherPresentationEntity(this);
        }

        @NonNull
        public final Builder withCityName(@NonNull String cityName) {
            this.mCityName = cityName;
            return this;
        }

        @NonNull
        public final Builder withCurrentConditions(WeatherCurrentConditionsPresentationEntity currentConditions) {
            this.mCurrentConditions = currentConditions;
            return this;
        }

        @NonNull
        public final Builder withDailyForecasts(List<WeatherDailyForecastPresentationEntity> dailyForecasts) {
            this.mDailyForecasts = dailyForecasts;
            return this;
        }

        @NonNull
        public final Builder withDayParts(List<WeatherDayPartPresentationEntity> dayParts) {
            this.mDayParts = dayParts;
            return this;
        }
    }
}
