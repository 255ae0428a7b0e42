/*
 * Holds an immutable wind reading: speed and direction as unit-tagged numbers, plus a cardinal
 * direction string. The Builder gathers the three values, and build() hands it to the private
 * constructor, which copies them and rethrows copying failures as DomainEntityException.
 * EMPTY_INSTANCE combines WeatherUnitNumberValueEntity.EMPTY_INSTANCE for speed and direction with
 * an empty cardinal string.
 */
package ca.zenvazo.news.weather.model.currentconditions;

import ca.zenvazo.news.domain.exception.DomainEntityException;
import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.weather.model.common.WeatherUnitNumberValueEntity;

import java.io.Serializable;

public class WeatherWindEntity implements Serializable {
  public static final WeatherWindEntity EMPTY_INSTANCE;

  static {
    try {
      EMPTY_INSTANCE = newBuilder()
          .withSpeed(WeatherUnitNumberValueEntity.EMPTY_INSTANCE)
          .withDirection(WeatherUnitNumberValueEntity.EMPTY_INSTANCE)
          .withWindCardinal("")
          .build();
    } catch (DomainEntityException e) {
      // build() throws a checked exception that a static initializer cannot let out, so it is
      // wrapped. A failure would surface as ExceptionInInitializerError.
      throw new RuntimeException(e);
    }
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  private final WeatherUnitNumberValueEntity mDirection;
  private final WeatherUnitNumberValueEntity mSpeed;
  private final String mWindCardinal;


  private WeatherWindEntity(final Builder inBuilder) throws DomainEntityException {
    try {
      mSpeed = ValueHelper.requireNonNull(inBuilder.mSpeed, "Speed cannot be null");
      mDirection = ValueHelper.requireNonNull(inBuilder.mDirection, "Direction cannot be null");
      // Unlike speed and direction, the cardinal string goes through nullToEmpty rather than a
      // required check.
      mWindCardinal = ValueHelper.nullToEmpty(inBuilder.mWindCardinal);
    } catch (IllegalArgumentException | NullPointerException e) {
      throw new DomainEntityException(e);
    }
  }

  /**
   * The cardinal is printed without quotes, so an empty cardinal shows as nothing after its equals
   * sign.
   */
  @Override
  public String toString() {
    return "WeatherWindEntity{" +
            "mSpeed=" + mSpeed +
            ", mDirection=" + mDirection +
            ", mWindCardinal=" + mWindCardinal +
            '}';
  }

  public WeatherUnitNumberValueEntity getDirection() {
    return mDirection;
  }

  public WeatherUnitNumberValueEntity getSpeed() {
    return mSpeed;
  }

  public String getWindCardinal() {
    return mWindCardinal;
  }

  public static final class Builder {
    private WeatherUnitNumberValueEntity mDirection;
    private WeatherUnitNumberValueEntity mSpeed;
    private String mWindCardinal;

    private Builder() {
    }

    /**
     * Each call creates a new entity from the current fields, and the builder is not cleared
     * afterwards.
     */
    public WeatherWindEntity build() throws DomainEntityException {
      return new WeatherWindEntity(this);
    }

    public Builder withDirection(final WeatherUnitNumberValueEntity inDirection) {
      mDirection = inDirection;
      return this;
    }

    public Builder withSpeed(final WeatherUnitNumberValueEntity inSpeed) {
      mSpeed = inSpeed;
      return this;
    }

    public Builder withWindCardinal(final String inWindCardinal) {
      mWindCardinal = inWindCardinal;
      return this;
    }
  }
}
