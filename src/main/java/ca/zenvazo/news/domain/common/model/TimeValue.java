package ca.zenvazo.news.domain.common.model;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

/**
 * An amount of time in a unit, read back in any unit (truncated, as TimeUnit converts).
 */
public final class TimeValue implements Serializable {

    private final long mValue;
    private final TimeUnit mUnit;

    private TimeValue(final long value, final TimeUnit unit) {
        mValue = value;
        mUnit = unit;
    }

    public static TimeValue newInstance(final long value, final TimeUnit unit) {
        return new TimeValue(value, unit);
    }

    public long getValue(final TimeUnit unit) {
        return unit.convert(mValue, mUnit);
    }

    public boolean isGreaterThan(final TimeValue other) {
        return getValue(TimeUnit.MILLISECONDS) > other.getValue(TimeUnit.MILLISECONDS);
    }

    @Override
    public String toString() {
        return mValue + " " + mUnit;
    }
}
