package unnamed;

import android.graphics.Color;

import com.google.android.exoplayer2.util.Util;

public abstract class CssFormat
{
    public static String selectorFor(final String str) {
        // For "a" this gives ".a,.a *". The capacity is twice the length plus 5 literal
        // characters.
        return new StringBuilder(String.valueOf(str).length() + 5 + String.valueOf(str).length()).append(".").append(str).append(",.").append(str).append(" *").toString();
    }
    
    public static String toRgbaCss(final int i) {
        // Alpha 0..255 is scaled to 0..1, so 128 gives 0.502.
        return Util.formatInvariant("rgba(%d,%d,%d,%.3f)", Color.red(i), Color.green(i), Color.blue(i), Color.alpha(i) / 255.0);
    }
}
