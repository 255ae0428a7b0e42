/*
 * Holds one immutable temperature reading: a unit-tagged main value and dew point, plus plain
 * double values for wind chill, humidx and heat index. Callers fill a Builder through chained
 * with-methods and call build(), which hands the builder to the private constructor. That
 * constructor copies each field once and turns failures raised while copying into a
 * DomainEntityException. EMPTY_INSTANCE is a shared placeholder built the same way with zero
 * values.
 */
package ca.zenvazo.news.weather.model.common;

import ca.zenvazo.news.domain.exception.DomainEntityException;
import ca.zenvazo.news.domain.util.ValueHelper;

import java.io.Serializable;

public class WeatherTemperatureEntity implements Serializable {
  /**
   * Placeholder whose two unit values are WeatherUnitNumberValueEntity.EMPTY_INSTANCE and whose
   * three numbers are 0. Building it forces that class to initialize first, so its own
   * EMPTY_INSTANCE already exists here.
   */
  public static final WeatherTemperatureEntity EMPTY_INSTANCE;

  static {
    try {
      EMPTY_INSTANCE = newBuilder()
          .withUnitValue(WeatherUnitNumberValueEntity.EMPTY_INSTANCE)
          .withDewPoint(WeatherUnitNumberValueEntity.EMPTY_INSTANCE)
          .withWindChill(0)
          .withHumidx(0)
          .withHeatIndex(0)
          .build();
    } catch (DomainEntityException e) {
      // build() declares the checked DomainEntityException, which a static initializer cannot
      // throw, so it is wrapped unchecked. Any failure here surfaces as
      // ExceptionInInitializerError when the class is first used.
      throw new RuntimeException(e);
    }
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  private final WeatherUnitNumberValueEntity mDewPoint;
  private final double mHeatIndex;
  private final double mHumidx;
  private final WeatherUnitNumberValueEntity mUnitValue;
  private final double mWindChill;

  private WeatherTemperatureEntity(final Builder inBuilder) throws DomainEntityException {
    try {
      mUnitValue = ValueHelper.requireNonNull(inBuilder.mUnitValue, "Unit Value cannot be null");
      mDewPoint = ValueHelper.requireNonNull(inBuilder.mDewPoint, "Dew Point cannot be null");
      mWindChill = inBuilder.mWindChill;
      mHumidx = inBuilder.mHumidx;
      mHeatIndex = inBuilder.mHeatIndex;
    } catch (IllegalArgumentException | NullPointerException e) {
      // Callers of build() catch one checked type instead of the two runtime exceptions.
      throw new DomainEntityException(e);
    }
  }

  @Override
  public String toString() {
    return "WeatherTemperatureEntity{" +
        "mUnitValue=" + mUnitValue +
        ", mDewPoint=" + mDewPoint +
        ", mWindChill=" + mWindChill +
        ", mHumidx=" + mHumidx +
        ", mHeatIndex=" + mHeatIndex +
        '}';
  }

  public WeatherUnitNumberValueEntity getDewPoint() {
    return mDewPoint;
  }

  public double getHeatIndex() {
    return mHeatIndex;
  }

  public double getHumidx() {
    return mHumidx;
  }

  public WeatherUnitNumberValueEntity getUnitValue() {
    return mUnitValue;
  }

  public double getWindChill() {
    return mWindChill;
  }

  public static final class Builder {
    private WeatherUnitNumberValueEntity mDewPoint;
    private double mHeatIndex;
    private double mHumidx;
    private WeatherUnitNumberValueEntity mUnitValue;
    private double mWindChill;

    private Builder() {
    }

    /**
     * Each call creates a new entity from the builder's current values. The builder is not reset,
     * so a double that was never set stays 0.0 and an unset unit value stays null.
     */
    public WeatherTemperatureEntity build() throws DomainEntityException {
      return new WeatherTemperatureEntity(this);
    }

    public Builder withDewPoint(final WeatherUnitNumberValueEntity inDewPoint) {
      mDewPoint = inDewPoint;
      return this;
    }

    public Builder withHeatIndex(final double inHeatIndex) {
      mHeatIndex = inHeatIndex;
      return this;
    }

    public Builder withHumidx(final double inHumidx) {
      mHumidx = inHumidx;
      return this;
    }

    public Builder withUnitValue(final WeatherUnitNumberValueEntity inUnitValue) {
      mUnitValue = inUnitValue;
      return this;
    }

    public Builder withWindChill(final double inWindChill) {
      mWindChill = inWindChill;
      return this;
    }
  }
}
