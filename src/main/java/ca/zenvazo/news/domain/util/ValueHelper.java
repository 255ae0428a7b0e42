package ca.zenvazo.news.domain.util;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Checks and defaults for values read from data and arguments. A missing or empty required value,
 * a value of the wrong type or out of range fails with IllegalArgumentException; requireNonNull
 * fails with NullPointerException.
 */
public final class ValueHelper {

    private ValueHelper() {}

    /** The value, unless it is null, an empty string or an empty collection or map. */
    public static <T> T requireValue(final T value, final String message) {
        if (value == null
                || (value instanceof CharSequence && ((CharSequence) value).length() == 0)
                || (value instanceof Collection && ((Collection<?>) value).isEmpty())
                || (value instanceof Map && ((Map<?, ?>) value).isEmpty())) {
            throw new IllegalArgumentException(message);
        }
        return value;
    }

    /** The value, unless it is null or empty, as in {@link #requireValue(Object, String)}. */
    public static <T> T requireValue(final T value) {
        return requireValue(value, "Value cannot be null or empty");
    }

    public static <T> T requireNonNull(final T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static <T> T requireNonNull(final T value, final String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    /** The value as a type, when it is a non-null instance of it. */
    public static <T> T requireInstance(final Object value, final Class<T> type) {
        if (!type.isInstance(value)) {
            throw new IllegalArgumentException("Expected an instance of " + type.getSimpleName());
        }
        return type.cast(value);
    }

    public static <T> T nullToDefault(final T value, final T defaultValue) {
        return value != null ? value : defaultValue;
    }

    public static String nullToEmpty(final String value) {
        return value != null ? value : "";
    }

    public static <T> List<T> nullToEmpty(final List<T> value) {
        return value != null ? value : Collections.<T>emptyList();
    }

    public static <K, V> Map<K, V> nullToEmpty(final Map<K, V> value) {
        return value != null ? value : Collections.<K, V>emptyMap();
    }

    public static boolean nullToEmpty(final Boolean value) {
        return value != null && value;
    }

    public static int nullToEmpty(final Integer value) {
        return NumberHelper.nullToZero(value);
    }

    public static long nullToEmpty(final Long value) {
        return NumberHelper.nullToZero(value);
    }

    public static float nullToEmpty(final Float value) {
        return NumberHelper.nullToZero(value);
    }

    public static String emptyToNull(final String value) {
        return value == null || value.isEmpty() ? null : value;
    }

    public static <T extends Number> T verifyPositiveNonZero(final T value, final String message) {
        if (value == null || value.doubleValue() <= 0) {
            throw new IllegalArgumentException(message);
        }
        return value;
    }

    public static <T extends Number> T verifyPositiveOrZero(final T value, final String message) {
        if (value == null || value.doubleValue() < 0) {
            throw new IllegalArgumentException(message);
        }
        return value;
    }
}
