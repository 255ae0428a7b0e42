/*
 * Always throws a DateException that quotes both the rejected format and the input, so a call
 * never returns normally.
 */
package unnamed;

import korlibs.time.DateException;

public final class DateFormatErrors {
    public static void throwInvalidFormat(Object format, Object input) {
        throw new DateException("Not a valid format: '" + format + "' for '" + input + "'");
    }
}
