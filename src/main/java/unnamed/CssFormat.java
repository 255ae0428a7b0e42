/*
 * Builds CSS text: a class selector that matches an element and all its descendants, and an rgba()
 * colour string made from an ARGB int.
 */
package unnamed;

import android.graphics.Color;

import com.google.android.exoplayer2.util.Util;

public abstract class CssFormat
{
    public static String selectorFor(final String className) {
        // For className "cue" this yields ".cue,.cue *".
        return new StringBuilder(String.valueOf(className).length() + 5 + String.valueOf(className).length()).append(".").append(className).append(",.").append(className).append(" *").toString();
    }
    
    public static String toRgbaCss(final int color) {
        // Alpha is scaled to 0..1 with three decimals, e.g. alpha 128 gives 0.502.
        return Util.formatInvariant("rgba(%d,%d,%d,%.3f)", Color.red(color), Color.green(color), Color.blue(color), Color.alpha(color) / 255.0);
    }
}
