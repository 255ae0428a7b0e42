/*
 * Pairs a double value with its WeatherNumberUnitEntity in an immutable object, built through
 * Builder, whose build() passes itself to the private constructor. EMPTY_INSTANCE, a zero value in
 * the UNKNOWN unit, is what the temperature, barometer and wind entities reuse for their own empty
 * instances.
 */
package ca.zenvazo.news.weather.model.common;

import ca.zenvazo.news.domain.exception.DomainEntityException;
import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.weather.model.types.WeatherNumberUnitEntity;

import java.io.Serializable;

public final class WeatherUnitNumberValueEntity implements Serializable {
  public static final WeatherUnitNumberValueEntity EMPTY_INSTANCE;

  static {
    try {
      EMPTY_INSTANCE = newBuilder()
          .withUnit(WeatherNumberUnitEntity.UNKNOWN)
          .withValue(0)
          .build();
    } catch (DomainEntityException e) {
      // Static initializers cannot throw the checked DomainEntityException, so it is wrapped. A
      // failure would make class initialization fail with ExceptionInInitializerError.
      throw new RuntimeException(e);
    }
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  private final WeatherNumberUnitEntity mUnit;
  private final double mValue;

  private WeatherUnitNumberValueEntity(final Builder inBuilder) throws DomainEntityException {
    try {
      mUnit = ValueHelper.requireNonNull(inBuilder.mUnit, "Unit cannot be null");
      mValue = inBuilder.mValue;
    } catch (IllegalArgumentException | NullPointerException e) {
      // Copying failures reach build() callers as the single checked DomainEntityException.
      throw new DomainEntityException(e);
    }
  }

  @Override
  public String toString() {
    return "WeatherUnitNumberValueEntity{" +
        "mUnit=" + mUnit +
        ", mValue=" + mValue +
        '}';
  }

  public WeatherNumberUnitEntity getUnit() {
    return mUnit;
  }

  public double getValue() {
    return mValue;
  }

  public static final class Builder {
    private WeatherNumberUnitEntity mUnit;
    private double mValue;

    private Builder() {
    }

    /**
     * A value never set stays 0.0, and mUnit stays null until withUnit is called.
     */
    public WeatherUnitNumberValueEntity build() throws DomainEntityException {
      return new WeatherUnitNumberValueEntity(this);
    }

    public Builder withUnit(final WeatherNumberUnitEntity inUnit) {
      mUnit = inUnit;
      return this;
    }

    public Builder withValue(final double inValue) {
      mValue = inValue;
      return this;
    }
  }
}
