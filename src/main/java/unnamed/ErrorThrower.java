/*
 * Throws UnsupportedOperationException whose message is the given text followed by detail's string
 * form; a null detail gives "null".
 */
package unnamed;

public final class ErrorThrower {

   public static void throwUnsupported(String message, Object detail) {
      StringBuilder builder = new StringBuilder(message);
      builder.append(detail);
      throw new UnsupportedOperationException(builder.toString());
   }
}
