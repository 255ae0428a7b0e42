/*
 * Completes the caller's message and throws IllegalArgumentException; for example "count 3" with
 * minimum 5 becomes "count 3 is less than minimum 5.".
 */
package unnamed;

public final class MinimumChecker {

   public static void throwLessThanMinimum(StringBuilder builder, Object minimum) {
      builder.append(" is less than minimum ");
      builder.append(minimum);
      builder.append('.');
      throw new IllegalArgumentException(builder.toString());
   }
}
