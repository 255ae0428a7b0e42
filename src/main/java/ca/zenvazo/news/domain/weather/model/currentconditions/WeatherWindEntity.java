/*
 * Models a wind reading as speed and direction values with units, plus a cardinal text label,
 * built through a nested Builder whose build calls the private constructor that checks them. Speed
 * and direction are required, while the cardinal label is optional. A shared EMPTY_INSTANCE, built
 * at class initialization from the unit-number empty value, serves as a placeholder.
 */
package ca.zenvazo.news.domain.weather.model.currentconditions;

import ca.zenvazo.news.domain.exception.DomainEntityException;
import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.domain.weather.model.common.WeatherUnitNumberValueEntity;

import java.io.Serializable;

/**
 * This class immutable models a wind element.
 */
public class WeatherWindEntity implements Serializable {

    public static final WeatherWindEntity EMPTY_INSTANCE;

    static {
        // Static initialization of the empty instance.
        try {
            // Just create a builder and set all of its values to the empty value or zero.
            final Builder builder = newBuilder();
            builder.withSpeed(WeatherUnitNumberValueEntity.EMPTY_INSTANCE);
            builder.withDirection(WeatherUnitNumberValueEntity.EMPTY_INSTANCE);
            // The placeholder uses an empty label; the constructor would also accept null here by
            // passing it through nullToEmpty.
            builder.withWindCardinal("");

            EMPTY_INSTANCE = builder.build();
        } catch (final DomainEntityException exception) {
            // This should not happen at all.
            throw new RuntimeException(exception);
        }
    }

    private final WeatherUnitNumberValueEntity mSpeed;
    private final WeatherUnitNumberValueEntity mDirection;
    private final String mWindCardinal;

    public static Builder newBuilder() {
        return new Builder();
    }

    private WeatherWindEntity(final Builder builder) throws DomainEntityException {
        try {
            // Speed and direction must both be set; if either is missing, the catch below turns
            // the failure into a DomainEntityException.
            this.mSpeed = ValueHelper.requireNonNull(builder.mSpeed, "Speed cannot be null");
            this.mDirection = ValueHelper.requireNonNull(builder.mDirection, "Direction cannot be null");
            // The label is optional, so a null label is passed to ValueHelper.nullToEmpty instead
            // of being rejected.
            this.mWindCardinal = ValueHelper.nullToEmpty(builder.mWindCardinal);
        } catch (final IllegalArgumentException | NullPointerException exception) {
            throw new DomainEntityException(exception);
        }
    }

    @Override
    public String toString() {
        return "WeatherWindEntity{" +
                "mSpeed=" + mSpeed +
                ", mDirection=" + mDirection +
                ", mWindCardinal=" + mWindCardinal +
                '}';
    }

    public WeatherUnitNumberValueEntity getSpeed() {
        return mSpeed;
    }

    public String getWindCardinal() {
        return mWindCardinal;
    }

    /**
     * Builds the {@link WeatherWindEntity} instance.
     */
    public static final class Builder {

        private WeatherUnitNumberValueEntity mSpeed;
        private WeatherUnitNumberValueEntity mDirection;
        private String mWindCardinal;

        private Builder() {
        }

        public Builder withSpeed(final WeatherUnitNumberValueEntity speed) {
            this.mSpeed = speed;
            return this;
        }

        public Builder withDirection(final WeatherUnitNumberValueEntity direction) {
            this.mDirection = direction;
            return this;
        }

        public Builder withWindCardinal(final String windCardinal) {
            this.mWindCardinal = windCardinal;
            return this;
        }

        /**
         * Each call builds a new wind entity from the builder's current values; the builder can be
         * reused.
         */
        public WeatherWindEntity build() throws DomainEntityException {
            return new WeatherWindEntity(this);
        }
    }
}
