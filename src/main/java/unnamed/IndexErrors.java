/*
 * Throws IndexOutOfBoundsException with the given message and never returns normally.
 */
package unnamed;

/**
 * Index errors.
 */
public final class IndexErrors
{
  public static void throwIndexOutOfBounds(String message)
  {
    throw new IndexOutOfBoundsException(message);
  }
}
