/*
 * Throws IllegalStateException whose message joins three values' string forms, keeping the given
 * cause.
 */
package unnamed;

public final class IllegalStateThrower {

   public static void throwWithMessage(Object first, Object second, Object third, Throwable cause) {
      throw new IllegalStateException("" + first + second + third, cause);
   }
}
