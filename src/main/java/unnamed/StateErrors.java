/*
 * Throws IllegalStateException with the number appended to the text; for example, "n=" and 3 give
 * "n=3".
 */
package unnamed;

public final class StateErrors
{
  public static void throwIllegalState(String text, int number)
  {
    throw new IllegalStateException(new StringBuilder(text).append(number).toString());
  }
}
