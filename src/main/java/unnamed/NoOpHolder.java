/*
 * Holds one static method whose body is empty, so calling it has no effect.
 */
package unnamed;

public abstract class NoOpHolder {
    public static void doNothing() {
    }
}
