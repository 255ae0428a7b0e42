package com.dralanor.coffeeshop.util.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.widget.TextView;

/**
 * Helper providing methods to apply custom text transformation or animations on TextViews
 */
public class TextViewHelper {

    /**
     * Replace the text in the specified TextView by fading it out and fading back in with the
     * specified animation duration
     *
     * @param textView
     * @param text
     * @param duration
     */
    public static void crossfadeText(final TextView textView, final String text, final long duration) {
        // Each half takes duration/2 ms: a 300 ms crossfade fades out for 150 ms, swaps the text,
        // then fades in for 150 ms.
        textView.animate()
                .alpha(0f)
                .setDuration((long) (duration / 2f))
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        textView.setText(text);
                        // The listener is cleared so that the end of this fade-in does not rerun
                        // the swap and start another fade.
                        textView.animate().setDuration((long) (duration / 2f)).alpha(1f).setListener(null).start();
                    }
                })
                .start();
    }


    /**
     * Set the text in the specified TextView, replacing the first "[*]" token by the drawable icon
     * with the specified resource id.
     *
     * @param context
     * @param textView
     * @param textResourceId
     * @param iconResourceId
     */
    public static void setSpannableTextViewWithIcon(Context context, TextView textView, int textResourceId, int iconResourceId) {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        String text = context.getString(textResourceId);

        int keywordLocation = text.indexOf("[*]");
        // Without the token, one is prepended with a space so the icon leads the text.
        if (keywordLocation == -1) {
            text = "[*] " + text;
            keywordLocation = text.indexOf("[*]");
        }

        builder.append(text);
        ImageSpan iconSpan = new ImageSpan(context, iconResourceId, ImageSpan.ALIGN_BASELINE);

        // The span covers exactly the three token characters, so the image replaces only the first
        // "[*]".
        builder.setSpan(iconSpan,
                keywordLocation,
                keywordLocation + 3,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        textView.setText(builder, TextView.BufferType.SPANNABLE);
    }
}
