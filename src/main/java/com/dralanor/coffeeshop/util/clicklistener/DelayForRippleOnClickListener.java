package com.dralanor.coffeeshop.util.clicklistener;

import android.view.View;

/**
 * Delays the delegate click so the material ripple effect can be shown, and ignores repeated
 * clicks in the meantime
 */
public class DelayForRippleOnClickListener extends DebouncingClickListener {
    private static final int MINIMUM_RIPPLE_DELAY = 800;
    private static final int SUGGESTED_RIPPLE_DELAY = 400;

    /**
     * This is the delegate view.onClick() to call when the actual click happened
     */
    public final View.OnClickListener delegate;

    public DelayForRippleOnClickListener(View.OnClickListener delegate) {
        // Clicks are ignored for 800 ms, which is longer than the 400 ms delegate delay, so the
        // delayed delegate call always falls inside the ignored window.
        super(MINIMUM_RIPPLE_DELAY);

        this.delegate = delegate;
    }

    @Override
    public void doClick(final View v) {
        // The delegate runs 400 ms later so the ripple can play first.
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (v != null) {
                    delegate.onClick(v);
                }
            }
        }, SUGGESTED_RIPPLE_DELAY);
    }
}
