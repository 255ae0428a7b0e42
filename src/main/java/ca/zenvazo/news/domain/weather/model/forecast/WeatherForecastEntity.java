/*
 * Groups a forecast period's start date, end date and list of daily forecasts into one immutable,
 * serializable value. It is assembled through the nested Builder, whose build() hands off to the
 * private constructor for validation. A missing field comes out as a DomainEntityException
 * wrapping the NullPointerException.
 */
package ca.zenvazo.news.domain.weather.model.forecast;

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
   * All three fields are required, and the day list is checked with requireValue rather than
   * requireNonNull. No ordering between the start date, the end date or the dates of the
   * individual days is enforced here.
   */
  private WeatherForecastEntity(final Builder builder) throws DomainEntityException {
    try {
      mStartDate = ValueHelper.requireNonNull(builder.mStartDate, "Start date cannot be null");
      mEndDate = ValueHelper.requireNonNull(builder.mEndDate, "End date cannot be null");
      mDays = ValueHelper.requireValue(builder.mDays, "Days cannot be null or empty");
    } catch (final NullPointerException ex) {
      throw new DomainEntityException(ex);
    }
  }

  @Override
  public String toString() {
    return "WeatherForecastEntity{"
        + "mStartDate=" + mStartDate
        + ", mEndDate=" + mEndDate
        + ", mDays=" + mDays
        + '}';
  }

  public List<WeatherForecastDayEntity> getDays() {
    return mDays;
  }



  /**
   * Its fields stay null until set, so calling build() before all three with-methods fails with a
   * DomainEntityException.
   */
  public static final class Builder {

    private Calendar mStartDate;
    private Calendar mEndDate;
    private List<WeatherForecastDayEntity> mDays;

    private Builder() {
    }

    public Builder withStartDate(final Calendar startDate) {
      this.mStartDate = startDate;
      return this;
    }

    public Builder withEndDate(final Calendar endDate) {
      this.mEndDate = endDate;
      return this;
    }

    public Builder withDays(final List<WeatherForecastDayEntity> forecastDays) {
      this.mDays = forecastDays;
      return this;
    }

    public WeatherForecastEntity build() throws DomainEntityException {
      return new WeatherForecastEntity(this);
    }
  }

}
