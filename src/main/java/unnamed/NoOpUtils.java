/*
 * Abstract holder, so never instantiated directly, for one empty static method.
 */
package unnamed;

public abstract class NoOpUtils {
    /**
     * Does nothing.
     */
    public static void doNothing() {}
}
