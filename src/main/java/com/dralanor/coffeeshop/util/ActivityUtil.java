/*
 * Decides whether an activity may change its requested screen orientation, and applies the change
 * only when allowed. Only API 26 is restricted: there the theme's windowIsTranslucent attribute
 * and the window's floating flag are checked, while every other level passes straight through.
 */
package com.dralanor.coffeeshop.util;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Build;

public class ActivityUtil {

    public static boolean isFloatingWindow(Activity activity) {
        return activity.getWindow().isFloating();
    }

    public static boolean isTranslucentWindow(Activity activity) {
        TypedArray typedArray = activity.getTheme().obtainStyledAttributes(
                new int[]{
                        android.R.attr.windowIsTranslucent
                }
        );
        // Index 0 is the single attribute requested above; false is the fallback when the theme
        // leaves it unset.
        boolean isTranslucent = typedArray.getBoolean(0, false);
        typedArray.recycle();

        return isTranslucent;
    }

    public static boolean canSafelySetRequestedOrientation(Activity activity) {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            return true;
        }

        // On API 26, only opaque, non-floating windows may request an orientation
        return !isTranslucentWindow(activity) && !isFloatingWindow(activity);
    }

    public static void setRequestedOrientationIfSafe(Activity activity, int orientation) {
        if (canSafelySetRequestedOrientation(activity)) {
            activity.setRequestedOrientation(orientation);
        }
    }
}
