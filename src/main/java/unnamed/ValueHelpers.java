/*
 * Two static helpers: one returns its argument unchanged, and one returns null.
 */
package unnamed;

public abstract class ValueHelpers {
    public static Object identity(Object value) {
        return value;
    }

    public static Object nullValue() {
        return null;
    }
}
