/*
 * Pairs a high and a low temperature with a unit, as used by a forecast day. Values go through a
 * Builder and a private constructor that only requires the unit. EMPTY_INSTANCE is a shared
 * placeholder created once when the class is first initialized.
 */
package ca.zenvazo.news.weather.model.forecast;

import ca.zenvazo.news.domain.exception.DomainEntityException;
import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.weather.model.types.WeatherNumberUnitEntity;

import java.io.Serializable;

public class WeatherTemperatureHighLowEntity implements Serializable {
    /**
     * Assigned in the static block at the end of the class, with unit UNKNOWN, high 0.0 and low
     * 0.0.
     */
    public static final WeatherTemperatureHighLowEntity EMPTY_INSTANCE;

    private final WeatherNumberUnitEntity mUnit;
    private final double mHighValue;
    private final double mLowValue;

    public static Builder newBuilder() {
        return new Builder();
    }

    private WeatherTemperatureHighLowEntity(final Builder aBuilder) throws DomainEntityException {
        try {
            mUnit = ValueHelper.requireNonNull(aBuilder.mUnit, "Unit cannot be null");
            // The two values are stored without checks, so high may be below low, and unset values
            // stay 0.0.
            mHighValue = aBuilder.mHighValue;
            mLowValue = aBuilder.mLowValue;
        } catch (final NullPointerException e) {
            throw new DomainEntityException(e);
        }
    }

    @Override
    public String toString() {
        return "WeatherTemperatureHighLowEntity{" +
                "mUnit=" + mUnit +
                ", mHighValue=" + mHighValue +
                ", mLowValue=" + mLowValue +
                '}';
    }

    public double getHighValue() {
        return mHighValue;
    }

    public double getLowValue() {
        return mLowValue;
    }

    public WeatherNumberUnitEntity getUnit() {
        return mUnit;
    }

    public static final class Builder {
        private WeatherNumberUnitEntity mUnit;
        private double mHighValue;
        private double mLowValue;

        private Builder() {
        }

        public WeatherTemperatureHighLowEntity build() throws DomainEntityException {
            return new WeatherTemperatureHighLowEntity(this);
        }

        public Builder withHighValue(final double aHighValue) {
            mHighValue = aHighValue;
            return this;
        }

        public Builder withLowValue(final double aLowValue) {
            mLowValue = aLowValue;
            return this;
        }

        public Builder withUnit(final WeatherNumberUnitEntity aUnit) {
            mUnit = aUnit;
            return this;
        }
    }

    static {
        try {
            // The unit here is non-null, so this build is expected to succeed and the catch below
            // not to run.
            EMPTY_INSTANCE = WeatherTemperatureHighLowEntity.newBuilder()
                    .withUnit(WeatherNumberUnitEntity.UNKNOWN)
                    .withHighValue(0.0)
                    .withLowValue(0.0)
                    .build();
        } catch (final DomainEntityException e) {
            // DomainEntityException is checked and a static initializer cannot throw it, so it is
            // rethrown unchecked; that aborts class initialization.
            throw new RuntimeException(e);
        }
    }
}
