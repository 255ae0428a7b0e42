/*
 * Represents a barometer reading as two WeatherUnitNumberValueEntity values, pressure and
 * direction, both required, built through a nested Builder. EMPTY_INSTANCE reuses the unit-number
 * empty value for both fields and is created once when the class initializes. A failure at that
 * point is rethrown as an unchecked exception.
 */
package ca.zenvazo.news.domain.weather.model.currentconditions;

import ca.zenvazo.news.domain.exception.DomainEntityException;
import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.domain.weather.model.common.WeatherUnitNumberValueEntity;

import java.io.Serializable;

/**
 * Describes the barometric pressure and direction.
 */
public class WeatherBarometerEntity implements Serializable {

    /**
     * Both fields of this placeholder point to the same
     * WeatherUnitNumberValueEntity.EMPTY_INSTANCE object.
     */
    public static final WeatherBarometerEntity EMPTY_INSTANCE;

    static {
        // Static initialization of the empty instance.
        try {
            // Just create a builder and set all of its values to the empty value or zero.
            final Builder builder = newBuilder();
            builder.withPressure(WeatherUnitNumberValueEntity.EMPTY_INSTANCE);
            builder.withDirection(WeatherUnitNumberValueEntity.EMPTY_INSTANCE);

            EMPTY_INSTANCE = builder.build();
        } catch (final DomainEntityException exception) {
            // This should not happen at all.
            throw new RuntimeException(exception);
        }
    }

    private final WeatherUnitNumberValueEntity mPressure;
    private final WeatherUnitNumberValueEntity mDirection;

    public static Builder newBuilder() {
        return new Builder();
    }

    private WeatherBarometerEntity(final Builder builder) throws DomainEntityException {
        try {
            // Pressure is checked before direction, so if both are missing, the pressure check
            // runs and fails first.
            this.mPressure = ValueHelper.requireNonNull(builder.mPressure, "Pressure cannot be null");
            this.mDirection = ValueHelper.requireNonNull(builder.mDirection, "Direction cannot be null");
        } catch (final IllegalArgumentException | NullPointerException exception) {
            // Turns either unchecked exception into the checked DomainEntityException that build
            // declares.
            throw new DomainEntityException(exception);
        }
    }

    @Override
    public String toString() {
        return "WeatherTemperatureEntity{" +
                "mPressure=" + mPressure +
                ", mDirection=" + mDirection +
                '}';
    }

    public WeatherUnitNumberValueEntity getPressure() {
        return mPressure;
    }

    /**
     * Builds the {@link WeatherBarometerEntity} instance.
     */
    public static final class Builder {

        private WeatherUnitNumberValueEntity mPressure;
        private WeatherUnitNumberValueEntity mDirection;

        private Builder() {
        }

        public Builder withPressure(final WeatherUnitNumberValueEntity pressure) {
            this.mPressure = pressure;
            return this;
        }

        public Builder withDirection(final WeatherUnitNumberValueEntity direction) {
            this.mDirection = direction;
            return this;
        }

        /**
         * Each call builds a new entity from the builder's current pressure and direction; the
         * builder can be reused.
         */
        public WeatherBarometerEntity build() throws DomainEntityException {
            return new WeatherBarometerEntity(this);
        }
    }
}
