/*
 * Aggregates one current-conditions snapshot: temperature, barometer, humidity, wind, a high/low
 * temperature pair, the city data date, a description, a graphic code and two int readings.
 * Callers fill the Builder field by field and call build(). The private constructor copies every
 * field, passing each through a ValueHelper call, and turns a NullPointerException from that
 * copying into DomainEntityException. Unlike the sibling entities, it defines no EMPTY_INSTANCE,
 * so every reference field must be supplied on each build.
 */
package ca.zenvazo.news.weather.model.currentconditions;

import ca.zenvazo.news.domain.exception.DomainEntityException;
import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.weather.model.common.WeatherTemperatureEntity;
import ca.zenvazo.news.weather.model.common.WeatherUnitNumberValueEntity;
import ca.zenvazo.news.weather.model.forecast.WeatherTemperatureHighLowEntity;

import java.io.Serializable;
import java.util.Calendar;

public class WeatherCurrentConditionsEntity implements Serializable {
  public static Builder newBuilder() {
    return new Builder();
  }

  private final WeatherBarometerEntity mBarometer;
  private final String mDescription;
  /**
   * Plain int with no check; a builder whose withGraphic was never called leaves it 0.
   */
  private final int mGraphic;
  private final WeatherUnitNumberValueEntity mHumidity;
  private final WeatherTemperatureEntity mTemperature;
  private final WeatherTemperatureHighLowEntity mTemperatureHighLow;
  private final WeatherWindEntity mWind;
  private final Calendar mCityDataDate;
  private final int mHumidex;
  /**
   * mWindChild and mHumidex are ints passed through ValueHelper.requireValue. An int cannot be
   * null, and a builder whose setter was never called supplies 0.
   */
  private final int mWindChild;

  private WeatherCurrentConditionsEntity(final Builder inBuilder) throws DomainEntityException {
    try {
      mTemperature = ValueHelper.requireNonNull(inBuilder.mTemperature, "Temperature cannot be null or empty");
      mGraphic = inBuilder.mGraphic;
      // Description goes through nullToEmpty instead of requireNonNull. It is the only reference
      // field here copied without a required check.
      mDescription = ValueHelper.nullToEmpty(inBuilder.mDescription);
      mBarometer = ValueHelper.requireNonNull(inBuilder.mBarometer, "Barometer cannot be null");
      mHumidity = ValueHelper.requireNonNull(inBuilder.mHumidity, "Humidity cannot be null");
      mWind = ValueHelper.requireNonNull(inBuilder.mWind, "Wind cannot be null");
      mTemperatureHighLow = ValueHelper.requireNonNull(inBuilder.mTemperatureHighLow, "Temperature High/Low cannot be null");
      mCityDataDate = ValueHelper.requireNonNull(inBuilder.mCityDataDate, "CityDataDate cannot be null");
      mWindChild = ValueHelper.requireValue(inBuilder.mWindChild, "WindChild cannot be null");
      mHumidex = ValueHelper.requireValue(inBuilder.mHumidex, "Humidex cannot be null");
    } catch (NullPointerException e) {
      throw new DomainEntityException(e);
    }
  }

  /**
   * Prints seven fields and leaves out mCityDataDate, mHumidex and mWindChild. Two snapshots that
   * differ only in those print alike.
   */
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

  public WeatherBarometerEntity getBarometer() {
    return mBarometer;
  }

  public String getDescription() {
    return mDescription;
  }

  public int getGraphic() {
    return mGraphic;
  }

  public WeatherUnitNumberValueEntity getHumidity() {
    return mHumidity;
  }

  public WeatherTemperatureEntity getTemperature() {
    return mTemperature;
  }

  public WeatherTemperatureHighLowEntity getTemperatureHighLow() {
    return mTemperatureHighLow;
  }

  public WeatherWindEntity getWind() {
    return mWind;
  }

  public Calendar getmCityDataDate() {
    return mCityDataDate;
  }

  public int getmHumidex() {
    return mHumidex;
  }

  public int getmWindChild() {
    return mWindChild;
  }

  /**
   * Mutable collector for the constructor. Setters only store and return this so calls chain, and
   * every check is deferred to build().
   */
  public static final class Builder {
    private WeatherBarometerEntity mBarometer;
    private Calendar mCityDataDate;
    private String mDescription;
    private int mGraphic;
    private int mHumidex;
    private WeatherUnitNumberValueEntity mHumidity;
    private WeatherTemperatureEntity mTemperature;
    private WeatherTemperatureHighLowEntity mTemperatureHighLow;
    private WeatherWindEntity mWind;
    private int mWindChild;

    private Builder() {
    }

    /**
     * Each call reads the builder's current state into a new entity. The builder keeps its values,
     * so later setter calls followed by another build() yield a second entity.
     */
    public WeatherCurrentConditionsEntity build() throws DomainEntityException {
      return new WeatherCurrentConditionsEntity(this);
    }

    /**
     * @param inBarometer
     *            the mBarometer to set
     */
    public Builder withBarometer(final WeatherBarometerEntity inBarometer) {
      mBarometer = inBarometer;
      return this;
    }

    /**
     * @param inCityDataDate
     *            the CityDataDate to set
     */
    public Builder withCityDataDate(final Calendar inCityDataDate) {
      mCityDataDate = inCityDataDate;
      return this;
    }

    /**
     * @param inDescription
     *            the description to set
     */
    public Builder withDescription(final String inDescription) {
      mDescription = inDescription;
      return this;
    }

    /**
     * @param inGraphic
     *            the graphic to set
     */
    public Builder withGraphic(final int inGraphic) {
      mGraphic = inGraphic;
      return this;
    }

    /**
     * @param inHumidex
     *            the Humidex to set
     */
    public Builder withHumidex(final int inHumidex) {
      mHumidex = inHumidex;
      return this;
    }

    /**
     * @param inHumidity
     *            the mHumidity to set
     */
    public Builder withHumidity(final WeatherUnitNumberValueEntity inHumidity) {
      mHumidity = inHumidity;
      return this;
    }

    /**
     * @param inTemperature
     *            the mTemperature to set
     */
    public Builder withTemperature(final WeatherTemperatureEntity inTemperature) {
      mTemperature = inTemperature;
      return this;
    }

    /**
     * @param inTemperatureHighLow
     *            the TemperatureHighLow to set
     */
    public Builder withTemperatureHighLow(final WeatherTemperatureHighLowEntity inTemperatureHighLow) {
      mTemperatureHighLow = inTemperatureHighLow;
      return this;
    }

    /**
     * @param inWind
     *            the wind to set
     */
    public Builder withWind(final WeatherWindEntity inWind) {
      mWind = inWind;
      return this;
    }

    /**
     * @param inWindChild
     *            the WindChild to set
     */
    public Builder withWindChild(final int inWindChild) {
      mWindChild = inWindChild;
      return this;
    }
  }
}
