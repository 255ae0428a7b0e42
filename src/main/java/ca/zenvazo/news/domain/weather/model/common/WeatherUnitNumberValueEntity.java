/*
 * Pairs a number with its WeatherNumberUnitEntity unit as an immutable value built through a
 * nested Builder. It also offers EMPTY_INSTANCE, a zero with the UNKNOWN unit, which the
 * temperature, barometer and wind entities use to build their own empty instances.
 */
package ca.zenvazo.news.domain.weather.model.common;

import java.io.Serializable;

import ca.zenvazo.news.domain.exception.DomainEntityException;
import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.domain.weather.model.types.WeatherNumberUnitEntity;

public final class WeatherUnitNumberValueEntity implements Serializable {

    /**
     * Created in the static block below with unit UNKNOWN and value 0.0, as one object shared by
     * every caller.
     */
    public static final WeatherUnitNumberValueEntity EMPTY_INSTANCE;

    static {
        // Static initialization of the empty instance.
        try {
            // Just create a builder and set all of its values to the empty value or zero.
            final Builder builder = newBuilder();
            builder.withUnit(WeatherNumberUnitEntity.UNKNOWN);
            // The value is a primitive double, so it has no null check, and 0.0 here is the same
            // as the builder's default.
            builder.withValue(0.0);

            EMPTY_INSTANCE = builder.build();
        } catch (final DomainEntityException exception) {
            // This should not happen at all.
            throw new RuntimeException(exception);
        }
    }

    private final WeatherNumberUnitEntity mUnit;
    private final double mValue;

    public static Builder newBuilder() {
        return new Builder();
    }

    private WeatherUnitNumberValueEntity(final Builder builder) throws DomainEntityException {
        try {
            // Only the unit is checked; if it is missing, the catch turns the failure into a
            // DomainEntityException.
            this.mUnit = ValueHelper.requireNonNull(builder.mUnit, "Unit cannot be null");
            this.mValue = builder.mValue;
        } catch (final IllegalArgumentException | NullPointerException exception) {
            throw new DomainEntityException(exception);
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

    /**
     * Builds the {@link WeatherUnitNumberValueEntity} instance.
     */
    public static final class Builder {

        private WeatherNumberUnitEntity mUnit;
        private double mValue;

        private Builder() {
        }

        public Builder withUnit(final WeatherNumberUnitEntity unit) {
            this.mUnit = unit;
            return this;
        }

        public Builder withValue(final double value) {
            this.mValue = value;
            return this;
        }

        /**
         * Each call creates a new value from the builder's current state.
         */
        public WeatherUnitNumberValueEntity build() throws DomainEntityException {
            return new WeatherUnitNumberValueEntity(this);
        }
    }
}
