/*
 * Holds one day of a multi-day forecast as an immutable, serializable value, created through its
 * nested Builder. The builder collects the day of week, date, high and low temperature, graphic
 * code, description and wind. build() passes the builder to the private constructor, which checks
 * the required references and reports a missing one as a DomainEntityException. Instances of this
 * class make up the day list held by WeatherForecastEntity.
 */
package ca.zenvazo.news.domain.weather.model.forecast;

import ca.zenvazo.news.domain.exception.DomainEntityException;
import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.domain.weather.model.currentconditions.WeatherWindEntity;
import ca.zenvazo.news.domain.weather.model.types.WeatherDayOfWeekEntity;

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
   * Day of week, date, temperature and wind must be set, while graphic defaults to 0 and
   * description may be left unset. Unlike WeatherDayPartEntity, the day of week is supplied by the
   * caller rather than derived from the date, so nothing here checks that the two agree.
   */
  private WeatherForecastDayEntity(final Builder builder) throws DomainEntityException {
    try {
      mDayOfWeek = ValueHelper.requireNonNull(builder.mDayOfWeek, "Day Of Week cannot be null");
      mDate = ValueHelper.requireNonNull(builder.mDate, "Date cannot be null");
      mTemperature = ValueHelper.requireNonNull(builder.mTemperature, "Temperature cannot be null or empty");
      mGraphic = builder.mGraphic;
      mDescription = ValueHelper.nullToEmpty(builder.mDescription);
      mWind = ValueHelper.requireNonNull(builder.mWind, "Wind cannot be null");
    } catch (final NullPointerException ex) {
      // Wrapping the exception means callers handle a single checked DomainEntityException for any
      // missing field instead of an unchecked NullPointerException.
      throw new DomainEntityException(ex);
    }
  }

  @Override
  public String toString() {
    return "WeatherForecastDayEntity{"
        + "mDayOfWeek=" + mDayOfWeek
        + ", mDate=" + mDate
        + ", mTemperature=" + mTemperature
        + ", mGraphic=" + mGraphic
        + ", mDescription='" + mDescription + '\''
        + ", mWind=" + mWind
        + '}';
  }

  public WeatherDayOfWeekEntity getDayOfWeek() {
    return mDayOfWeek;
  }

  public Calendar getDate() {
    return mDate;
  }

  public WeatherTemperatureHighLowEntity getTemperature() {
    return mTemperature;
  }

  public int getGraphic() {
    return mGraphic;
  }


  /**
   * Each with-method returns this so calls can be chained, and build() can be called again after
   * further changes to produce a new entity.
   */
  public static final class Builder {

    private WeatherDayOfWeekEntity mDayOfWeek;
    private Calendar mDate;
    private WeatherTemperatureHighLowEntity mTemperature;
    private int mGraphic;
    private String mDescription;
    private WeatherWindEntity mWind;

    private Builder() {
    }

    public Builder withDayOfWeek(WeatherDayOfWeekEntity dayOfWeek) {
      this.mDayOfWeek = dayOfWeek;
      return this;
    }

    public Builder withDate(final Calendar date) {
      this.mDate = date;
      return this;
    }

    public Builder withTemperature(final WeatherTemperatureHighLowEntity temperature) {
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

    public Builder withWind(final WeatherWindEntity wind) {
      this.mWind = wind;
      return this;
    }

    public WeatherForecastDayEntity build() throws DomainEntityException {
      return new WeatherForecastDayEntity(this);
    }
  }

}
