package ca.zenvazo.lib.shared.util;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

/** Slides views in from, or out to, one side of their parent. */
public final class AnimationUtil {
    private static final long DURATION_MS = 250;

    /** The side a view slides from and to. */
    public enum Side { LEFT, RIGHT, TOP, BOTTOM }

    private AnimationUtil() {
    }

    /** Shows the view by sliding it in, or hides it (GONE or INVISIBLE) by sliding it out. */
    public static void animateView(Context context, final View view, final int targetVisibility, Side side) {
        view.animate().cancel();
        final boolean show = targetVisibility == View.VISIBLE;
        final float offsetX = side == Side.LEFT ? -view.getWidth() : side == Side.RIGHT ? view.getWidth() : 0;
        final float offsetY = side == Side.TOP ? -view.getHeight() : side == Side.BOTTOM ? view.getHeight() : 0;
        if (show) {
            view.setTranslationX(offsetX);
            view.setTranslationY(offsetY);
            view.setVisibility(View.VISIBLE);
        }
        view.animate()
                .translationX(show ? 0 : offsetX)
                .translationY(show ? 0 : offsetY)
                .setDuration(DURATION_MS)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        view.setVisibility(targetVisibility);
                        view.setTranslationX(0);
                        view.setTranslationY(0);
                    }
                })
                .start();
    }
}
