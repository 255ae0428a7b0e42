/*
 * Models a temperature reading as two unit-tagged values, the reading and the dew point, plus
 * three plain doubles for wind chill, humidx and heat index. Values are collected on a nested
 * Builder, and build runs the private constructor, which checks them. A shared EMPTY_INSTANCE,
 * built once during class initialization from WeatherUnitNumberValueEntity.EMPTY_INSTANCE and
 * zeros, gives callers a ready placeholder.
 */
package ca.zenvazo.news.domain.weather.model.common;

import ca.zenvazo.news.domain.exception.DomainEntityException;
import ca.zenvazo.news.domain.util.ValueHelper;

import java.io.Serializable;

public class WeatherTemperatureEntity implements Serializable {

    /**
     * Assigned only in the static block below; because it is built from
     * WeatherUnitNumberValueEntity.EMPTY_INSTANCE, the first use of this class also initializes
     * that class.
     */
    public static final WeatherTemperatureEntity EMPTY_INSTANCE;

    static {
        // Static initialization of the empty instance.
        try {
            // Just create a builder and set all of its values to the empty value or zero.
            final Builder builder = newBuilder();
            builder.withUnitValue(WeatherUnitNumberValueEntity.EMPTY_INSTANCE);
            builder.withDewPoint(WeatherUnitNumberValueEntity.EMPTY_INSTANCE);
            // The builder's doubles already default to 0.0; setting them here makes the empty
            // instance's values explicit.
            builder.withWindChill(0.0);
            builder.withHumidx(0.0);
            builder.withHeatIndex(0.0);

            // If build fails here, the RuntimeException that escapes the static initializer
            // surfaces as an ExceptionInInitializerError, and the class cannot be used afterwards.
            EMPTY_INSTANCE = builder.build();
        } catch (final DomainEntityException exception) {
            // This should not happen at all.
            throw new RuntimeException(exception);
        }
    }

    private final WeatherUnitNumberValueEntity mUnitValue;
    private final WeatherUnitNumberValueEntity mDewPoint;
    private final double mWindChill;
    private final double mHumidx;
    private final double mHeatIndex;

    public static Builder newBuilder() {
        return new Builder();
    }

    private WeatherTemperatureEntity(final Builder builder) throws DomainEntityException {

        try {
            // The unit value and the dew point must both be set; if either is missing, the catch
            // below turns the failure into a DomainEntityException.
            this.mUnitValue = ValueHelper.requireNonNull(builder.mUnitValue, "Unit Value cannot be null");
            this.mDewPoint = ValueHelper.requireNonNull(builder.mDewPoint, "Dew Point cannot be null");
            // The three doubles are primitives, so they need no null check; any value, including
            // NaN or a negative number, is stored unchanged.
            this.mWindChill = builder.mWindChill;
            this.mHumidx = builder.mHumidx;
            this.mHeatIndex = builder.mHeatIndex;

        } catch (final IllegalArgumentException | NullPointerException exception) {
            throw new DomainEntityException(exception);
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

    public WeatherUnitNumberValueEntity getUnitValue() {
        return mUnitValue;
    }

    public double getHeatIndex() {
        return mHeatIndex;
    }

    /**
     * Builds the {@link WeatherTemperatureEntity} instance.
     */
    public static final class Builder {

        private WeatherUnitNumberValueEntity mUnitValue;
        private WeatherUnitNumberValueEntity mDewPoint;
        private double mWindChill;
        private double mHumidx;
        private double mHeatIndex;

        private Builder() {
        }

        public Builder withUnitValue(final WeatherUnitNumberValueEntity unitValue) {
            this.mUnitValue = unitValue;
            return this;
        }

        public Builder withDewPoint(final WeatherUnitNumberValueEntity dewPoint) {
            this.mDewPoint = dewPoint;
            return this;
        }

        public Builder withWindChill(final double windChill) {
            this.mWindChill = windChill;
            return this;
        }

        public Builder withHumidx(final double humidx) {
            this.mHumidx = humidx;
            return this;
        }

        public Builder withHeatIndex(final double heatIndex) {
            this.mHeatIndex = heatIndex;
            return this;
        }

        /**
         * Builds a new entity from the builder's current values each time it is called; the
         * builder can be reused.
         */
        public WeatherTemperatureEntity build() throws DomainEntityException {
            return new WeatherTemperatureEntity(this);
        }
    }
}
