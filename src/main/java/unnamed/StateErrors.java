package unnamed;

public final class StateErrors
{
  public static void throwIllegalState(String paramString, int paramInt)
  {
    // The message is the text followed by the number, so "count" and 3 give "count3". This method
    // never returns normally.
    String str = new StringBuilder(paramString).append(paramInt).toString();
    str = str.toString();
    throw new IllegalStateException(str);
  }
}
