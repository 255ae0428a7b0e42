/*
 * Holds an immutable barometer reading made of a pressure and a direction, each a unit-tagged
 * number. Builder collects both through chained setters, and build() passes it to the private
 * constructor. That constructor copies each field and rethrows copying failures as
 * DomainEntityException. EMPTY_INSTANCE uses WeatherUnitNumberValueEntity.EMPTY_INSTANCE for both
 * fields.
 */
package ca.zenvazo.news.weather.model.currentconditions;

import ca.zenvazo.news.domain.exception.DomainEntityException;
import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.weather.model.common.WeatherUnitNumberValueEntity;

import java.io.Serializable;

public class WeatherBarometerEntity implements Serializable {
  public static final WeatherBarometerEntity EMPTY_INSTANCE;

  static {
    try {
      EMPTY_INSTANCE = newBuilder()
          .withPressure(WeatherUnitNumberValueEntity.EMPTY_INSTANCE)
          .withDirection(WeatherUnitNumberValueEntity.EMPTY_INSTANCE)
          .build();
    } catch (DomainEntityException e) {
      // The checked exception from build() is wrapped because a static initializer cannot declare
      // it. Any failure surfaces as ExceptionInInitializerError on first use of the class.
      throw new RuntimeException(e);
    }
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  private final WeatherUnitNumberValueEntity mDirection;
  private final WeatherUnitNumberValueEntity mPressure;

  private WeatherBarometerEntity(final Builder inBuilder) throws DomainEntityException {
    try {
      mPressure = ValueHelper.requireNonNull(inBuilder.mPressure, "Pressure cannot be null");
      mDirection = ValueHelper.requireNonNull(inBuilder.mDirection, "Direction cannot be null");
    } catch (IllegalArgumentException | NullPointerException e) {
      // Callers of build() therefore handle only DomainEntityException for these runtime failures.
      throw new DomainEntityException(e);
    }
  }

  @Override
  public String toString() {
    return "WeatherTemperatureEntity{" +
        "mPressure=" + mPressure +
        ", mDirection=" + mDirection +
        '}';
  }

  public WeatherUnitNumberValueEntity getDirection() {
    return mDirection;
  }

  public WeatherUnitNumberValueEntity getPressure() {
    return mPressure;
  }

  public static final class Builder {
    private WeatherUnitNumberValueEntity mDirection;
    private WeatherUnitNumberValueEntity mPressure;

    private Builder() {
    }

    /**
     * Each call builds a fresh entity from the builder's current fields. A field whose setter was
     * never called stays null.
     */
    public WeatherBarometerEntity build() throws DomainEntityException {
      return new WeatherBarometerEntity(this);
    }

    public Builder withDirection(final WeatherUnitNumberValueEntity inDirection) {
      mDirection = inDirection;
      return this;
    }

    public Builder withPressure(final WeatherUnitNumberValueEntity inPressure) {
      mPressure = inPressure;
      return this;
    }
  }
}
