/*
 * Holds one day of a multi-day forecast: a day-of-week value, date, high/low temperature, graphic
 * code, description and wind. A Builder from newBuilder collects the values, and build passes it
 * to the private constructor, which rejects missing required values by throwing
 * DomainEntityException. The day of week is supplied as an enum rather than derived from the date,
 * so the two are never checked against each other.
 */
package ca.zenvazo.news.weather.model.forecast;

import ca.zenvazo.news.domain.exception.DomainEntityException;
import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.weather.model.currentconditions.WeatherWindEntity;
import ca.zenvazo.news.weather.model.types.WeatherDayOfWeekEntity;

import java.io.Serializable;
import java.util.Calendar;

public class WeatherForecastDayEntity implements Serializable {
    private final WeatherDayOfWeekEntity mDayOfWeek;
    private final Calendar mDate;
    private final WeatherTemperatureHighLowEntity mTemperature;
    private final int mGraphic;
    private final String mDescription;
    private final WeatherWindEntity mWind;

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Day of week, date, temperature and wind must be present; a failure on any one stops
     * construction before the later fields are read.
     */
    private WeatherForecastDayEntity(final Builder aBuilder) throws DomainEntityException {
        try {
            mDayOfWeek = ValueHelper.requireNonNull(aBuilder.mDayOfWeek, "Day Of Week cannot be null");
            mDate = ValueHelper.requireNonNull(aBuilder.mDate, "Date cannot be null");
            mTemperature = ValueHelper.requireNonNull(aBuilder.mTemperature, "Temperature cannot be null or empty");
            // Graphic is taken as is; an unset value is 0.
            mGraphic = aBuilder.mGraphic;
            // Description is not one of the required inputs, so an absent description does not
            // stop the build.
            mDescription = ValueHelper.nullToEmpty(aBuilder.mDescription);
            mWind = ValueHelper.requireNonNull(aBuilder.mWind, "Wind cannot be null");
        } catch (final NullPointerException e) {
            throw new DomainEntityException(e);
        }
    }

    @Override
    public String toString() {
        return "WeatherForecastDayEntity{" +
                "mDayOfWeek=" + mDayOfWeek +
                ", mDate=" + mDate +
                ", mTemperature=" + mTemperature +
                ", mGraphic=" + mGraphic +
                ", mDescription='" + mDescription + '\'' +
                ", mWind=" + mWind +
                '}';
    }

    public Calendar getDate() {
        return mDate;
    }

    public WeatherDayOfWeekEntity getDayOfWeek() {
        return mDayOfWeek;
    }

    public String getDescription() {
        return mDescription;
    }

    public int getGraphic() {
        return mGraphic;
    }

    public WeatherTemperatureHighLowEntity getTemperature() {
        return mTemperature;
    }

    public WeatherWindEntity getWind() {
        return mWind;
    }

    public static final class Builder {
        private WeatherDayOfWeekEntity mDayOfWeek;
        private Calendar mDate;
        private WeatherTemperatureHighLowEntity mTemperature;
        private int mGraphic;
        private String mDescription;
        private WeatherWindEntity mWind;

        private Builder() {
        }

        public WeatherForecastDayEntity build() throws DomainEntityException {
            return new WeatherForecastDayEntity(this);
        }

        public Builder withDate(final Calendar aDate) {
            mDate = aDate;
            return this;
        }

        /**
         * Any value is accepted here. WeatherDayOfWeekEntity.from yields UNKNOWN for unmatched
         * names, and UNKNOWN is non-null, so it still passes the constructor's check.
         */
        public Builder withDayOfWeek(final WeatherDayOfWeekEntity aDayOfWeek) {
            mDayOfWeek = aDayOfWeek;
            return this;
        }

        public Builder withDescription(final String aDescription) {
            mDescription = aDescription;
            return this;
        }

        public Builder withGraphic(final int aGraphic) {
            mGraphic = aGraphic;
            return this;
        }

        public Builder withTemperature(final WeatherTemperatureHighLowEntity aTemperature) {
            mTemperature = aTemperature;
            return this;
        }

        public Builder withWind(final WeatherWindEntity aWind) {
            mWind = aWind;
            return this;
        }
    }
}
