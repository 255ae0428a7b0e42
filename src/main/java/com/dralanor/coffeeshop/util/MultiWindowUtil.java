/*
 * Corrects raw touch coordinates for activities whose content view is offset from the screen
 * origin, as in split or free-form windows. Each axis is tested on its own by comparing the
 * content view's position in its window with its position on screen. When they match, the raw
 * coordinate is returned unchanged. Otherwise the raw value is shifted back by the gap between the
 * real and the reported screen size, both read from DimenUtils.
 */
package com.dralanor.coffeeshop.util;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.dralanor.coffeeshop.util.screen.DimenUtils;

public class MultiWindowUtil {
    public static boolean isNaturalOffsetOnAxis(View view, int axis){
        int[] viewLocationInWindow = new int[2];
        view.getLocationInWindow(viewLocationInWindow);

        int[] viewLocationOnScreen = new int[2];
        view.getLocationOnScreen(viewLocationOnScreen);

        // Equal positions mean the window sits at screen offset 0 on this axis; axis 0 is x and 1
        // is y, matching the array layout that getLocationInWindow fills.
        return viewLocationInWindow[axis] == viewLocationOnScreen[axis];
    }

    public static float getMotionEventAdjustedRawX(MotionEvent motionEvent, Activity activity) {
        if (isAppInNaturalWindowHorizontal(activity.findViewById(android.R.id.content))) {
            // If Android *does* give us the correct raw position values
            return motionEvent.getRawX();
        } else {
            // If Android *does not* give us the correct raw position values (split or free-form windows)
            int realWidth = DimenUtils.getRealScreenWidth(activity);
            int displayWidth = DimenUtils.getScreenWidth(activity);
            float rawX = motionEvent.getRawX();

            // Example: real width 1080, display width 540 and rawX 800 give 800 - 540 = 260; a
            // rawX of 500 is not above 540 and is left as is.
            if (realWidth > displayWidth && rawX > realWidth - displayWidth) {
                rawX = rawX - (realWidth - displayWidth);
            }

            return rawX;
        }
    }

    public static float getMotionEventAdjustedRawY(MotionEvent motionEvent, Activity activity) {
        if (isAppInNaturalWindowVertical(activity.findViewById(android.R.id.content))) {
            // If Android *does* give us the correct raw position values
            return motionEvent.getRawY();
        } else {
            // If Android *does not* give us the correct raw position values (split or free-form windows)
            int realHeight = DimenUtils.getRealScreenHeight(activity);
            int displayHeight = DimenUtils.getScreenHeight(activity);
            float rawY = motionEvent.getRawY();

            // The subtraction happens only when the real height exceeds the reported height and
            // the touch lies beyond that gap, so the result never goes below zero.
            if (realHeight > displayHeight && rawY > realHeight - displayHeight) {
                rawY = rawY - (realHeight - displayHeight);
            }

            return rawY;
        }
    }

    public static boolean isAppInNaturalWindow(View view) {
        int[] viewLocationInWindow = new int[2];
        view.getLocationInWindow(viewLocationInWindow);

        int[] viewLocationOnScreen = new int[2];
        view.getLocationOnScreen(viewLocationOnScreen);

        // Both axes must match here, unlike the per-axis checks used by the raw-coordinate
        // methods.
        return viewLocationInWindow[0] == viewLocationOnScreen[0] && viewLocationInWindow[1] == viewLocationOnScreen[1];
    }

    public static boolean isAppInNaturalWindowHorizontal(View view) {
        return isNaturalOffsetOnAxis(view, 0);
    }

    public static boolean isAppInNaturalWindowVertical(View view) {
        return isNaturalOffsetOnAxis(view, 1);
    }
}
