/*
 * Groups a run of forecast days between a start and an end date. A Builder collects the two dates
 * and the list of WeatherForecastDayEntity items, and build hands it to the private constructor,
 * which rejects missing values with DomainEntityException.
 */
package ca.zenvazo.news.weather.model.forecast;

import ca.zenvazo.news.domain.exception.DomainEntityException;
import ca.zenvazo.news.domain.util.ValueHelper;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

public class WeatherForecastEntity implements Serializable {
    private final Calendar mStartDate;
    private final Calendar mEndDate;
    private final List<WeatherForecastDayEntity> mDays;

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Only presence is checked. The start date is not compared with the end date, and the days are
     * not compared with either date, so a range that disagrees with its list still builds.
     */
    private WeatherForecastEntity(final Builder aBuilder) throws DomainEntityException {
        try {
            mStartDate = ValueHelper.requireNonNull(aBuilder.mStartDate, "Start date cannot be null");
            mEndDate = ValueHelper.requireNonNull(aBuilder.mEndDate, "End date cannot be null");
            // Unlike the dates, the days go through requireValue, whose message states that an
            // empty list is not accepted either.
            mDays = ValueHelper.requireValue(aBuilder.mDays, "Days cannot be null or empty");
        } catch (final NullPointerException e) {
            throw new DomainEntityException(e);
        }
    }

    @Override
    public String toString() {
        return "WeatherForecastEntity{" +
                "mStartDate=" + mStartDate +
                ", mEndDate=" + mEndDate +
                ", mDays=" + mDays +
                '}';
    }

    public List<WeatherForecastDayEntity> getDays() {
        return mDays;
    }

    public Calendar getEndDate() {
        return mEndDate;
    }

    public Calendar getStartDate() {
        return mStartDate;
    }

    public static final class Builder {
        private Calendar mStartDate;
        private Calendar mEndDate;
        private List mDays;

        private Builder() {
        }

        public WeatherForecastEntity build() throws DomainEntityException {
            return new WeatherForecastEntity(this);
        }

        /**
         * The typed parameter keeps the stored list limited to forecast days even though the field
         * holding it is untyped.
         */
        public Builder withDays(final List<WeatherForecastDayEntity> aDays) {
            mDays = aDays;
            return this;
        }

        public Builder withEndDate(final Calendar aEndDate) {
            mEndDate = aEndDate;
            return this;
        }

        public Builder withStartDate(final Calendar aStartDate) {
            mStartDate = aStartDate;
            return this;
        }
    }
}
