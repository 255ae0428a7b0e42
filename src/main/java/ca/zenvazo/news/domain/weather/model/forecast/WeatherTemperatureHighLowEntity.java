/*
 * Pairs a high and a low temperature that share one unit, as an immutable, serializable value used
 * as the temperature of a forecast day. It is built through the nested Builder, and the private
 * constructor requires only the unit; both values are plain doubles that default to 0. A shared
 * EMPTY_INSTANCE, created once when the class is initialized, provides a placeholder with unit
 * UNKNOWN and both values 0.
 */
package ca.zenvazo.news.domain.weather.model.forecast;

import ca.zenvazo.news.domain.exception.DomainEntityException;
import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.domain.weather.model.types.WeatherNumberUnitEntity;

import java.io.Serializable;

public class WeatherTemperatureHighLowEntity implements Serializable {

  public static final WeatherTemperatureHighLowEntity EMPTY_INSTANCE;
  static {
    // build() declares the checked DomainEntityException, so the static initializer has to catch
    // it. Rethrowing it unchecked would make class initialization fail with an
    // ExceptionInInitializerError.
    try {
      final Builder builder = WeatherTemperatureHighLowEntity.newBuilder();
      builder.withUnit(WeatherNumberUnitEntity.UNKNOWN);
      builder.withHighValue(0);
      builder.withLowValue(0);
      EMPTY_INSTANCE = builder.build();
    } catch (final DomainEntityException ex) {
      throw new RuntimeException(ex);
    }
  }

  private final WeatherNumberUnitEntity mUnit;
  private final double mHighValue;
  private final double mLowValue;


  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * The two values are stored as given, with no check on how they relate, so a builder given a
   * high of 10.0 and a low of 15.0 still builds.
   */
  private WeatherTemperatureHighLowEntity(final Builder builder) throws DomainEntityException {
    try {
      mUnit = ValueHelper.requireNonNull(builder.mUnit, "Unit cannot be null");
      mHighValue = builder.mHighValue;
      mLowValue = builder.mLowValue;
    } catch (final NullPointerException ex) {
      throw new DomainEntityException(ex);
    }
  }

  @Override
  public String toString() {
    return "WeatherTemperatureHighLowEntity{"
        + "mUnit=" + mUnit
        + ", mHighValue=" + mHighValue
        + ", mLowValue=" + mLowValue
        + '}';
  }

  public WeatherNumberUnitEntity getUnit() {
    return mUnit;
  }

  public double getHighValue() {
    return mHighValue;
  }

  public double getLowValue() {
    return mLowValue;
  }


  /**
   * If withHighValue or withLowValue is never called, that value stays 0.0, which matches
   * EMPTY_INSTANCE.
   */
  public static final class Builder {

    private WeatherNumberUnitEntity mUnit;
    private double mHighValue;
    private double mLowValue;

    private Builder() {
    }

    public Builder withUnit(final WeatherNumberUnitEntity unit) {
      this.mUnit = unit;
      return this;
    }

    public Builder withHighValue(final double highValue) {
      this.mHighValue = highValue;
      return this;
    }

    public Builder withLowValue(final double lowValue) {
      this.mLowValue = lowValue;
      return this;
    }

    public WeatherTemperatureHighLowEntity build() throws DomainEntityException {
      return new WeatherTemperatureHighLowEntity(this);
    }
  }

}
