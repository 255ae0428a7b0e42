/*
 * Holds the weather for one part of a day as an immutable, serializable value that can only be
 * created through its nested Builder. Callers set fields with chained with-methods and call
 * build(), which passes the builder to the private constructor. The constructor checks the
 * required fields, works out the weekday name from the date, and rethrows any NullPointerException
 * raised during those checks as a DomainEntityException.
 */
package ca.zenvazo.news.domain.weather.model.dayparts;

import ca.zenvazo.news.domain.exception.DomainEntityException;
import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.domain.weather.model.common.WeatherTemperatureEntity;
import ca.zenvazo.news.domain.weather.model.types.WeatherPartOfDayEntity;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Locale;

public class WeatherDayPartEntity implements Serializable {

  private final String mId;
  private final Calendar mDate;
  private final String mDayOfWeek;
  private final WeatherTemperatureEntity mTemperature;
  private final int mGraphic;
  private final String mDescription;
  private final WeatherPartOfDayEntity mPartOfDay;


  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Id, date, temperature and part of day are required. The graphic is a plain int that stays 0 if
   * withGraphic is never called, and the description is the only reference field not checked for
   * presence. Only NullPointerException is caught, so any other runtime exception from validation
   * passes through unchanged.
   */
  private WeatherDayPartEntity(final Builder builder) throws DomainEntityException {
    try {
      mId = ValueHelper.requireValue(builder.mId, "Id cannot be null or empty");
      mDate = ValueHelper.requireNonNull(builder.mDate, "Calendar cannot be null");
      // The weekday name is fixed at build time using the default locale, so a date falling on a
      // Wednesday gives "Wednesday" under an English locale and a translated name under another.
      // This line must come after mDate is assigned, because it reads that field.
      mDayOfWeek = mDate.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());
      mTemperature = ValueHelper.requireNonNull(builder.mTemperature, "Temperature cannot be null");
      mGraphic = builder.mGraphic;
      mDescription = ValueHelper.nullToEmpty(builder.mDescription);
      mPartOfDay = ValueHelper.requireNonNull(builder.mPartOfDay, "Part of day cannot be null");
    } catch (final NullPointerException ex) {
      throw new DomainEntityException(ex);
    }
  }

  @Override
  public String toString() {
    return "WeatherCurrentConditionsEntity{"
        + "mId='" + mId + '\''
        + ", mDate=" + mDate
        + ", mDayOfWeek='" + mDayOfWeek + '\''
        + ", mTemperature=" + mTemperature
        + ", mGraphic=" + mGraphic
        + ", mDescription='" + mDescription + '\''
        + ", mPartOfDay=" + mPartOfDay
        + '}';
  }

  public String getId() {
    return mId;
  }

  public WeatherTemperatureEntity getTemperature() {
    return mTemperature;
  }

  public int getGraphic() {
    return mGraphic;
  }

  public WeatherPartOfDayEntity getPartOfDay() {
    return mPartOfDay;
  }


  /**
   * The builder is mutable and keeps its values after build(), so one builder can be reused to
   * produce several entities that share the same field references.
   */
  public static final class Builder {

    private String mId;
    private Calendar mDate;
    private WeatherTemperatureEntity mTemperature;
    private int mGraphic;
    private String mDescription;
    private WeatherPartOfDayEntity mPartOfDay;

    /**
     * With this constructor private, newBuilder() is the only way to obtain a builder.
     */
    private Builder() {
    }

    public Builder withId(final String id) {
      this.mId = id;
      return this;
    }

    public Builder withDate(final Calendar date) {
      this.mDate = date;
      return this;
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

    public Builder withPartOfDay(final WeatherPartOfDayEntity partOfDay) {
      this.mPartOfDay = partOfDay;
      return this;
    }

    public WeatherDayPartEntity build() throws DomainEntityException {
      return new WeatherDayPartEntity(this);
    }
  }

}
