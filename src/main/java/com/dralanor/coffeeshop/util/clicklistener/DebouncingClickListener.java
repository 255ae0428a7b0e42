package com.dralanor.coffeeshop.util.clicklistener;

import android.view.View;

/**
 * {@link android.view.View.OnClickListener} that prevents multiple clicks during a configurable
 * amount of time
 */
public abstract class DebouncingClickListener implements View.OnClickListener, Runnable {

    public boolean clickAllowed = true;
    public final int delayMillis;

    /**
     * Default constructor
     *
     * @param delayMillis delay during which clicks will be ignored
     */
    public DebouncingClickListener(int delayMillis) {
        this.delayMillis = delayMillis;
    }

    /**
     * This method will be called once per batch of clicks events
     */
    public abstract void doClick(View v);

    @Override
    public final void onClick(View v) {
        if (clickAllowed) {
            doClick(v);
            clickAllowed = false;
            // The listener itself is posted, so run() re-enables clicks once delayMillis has
            // passed; every click arriving before then is dropped.
            v.postDelayed(this, delayMillis);
        }
    }

    @Override
    public final void run() {
        // Runs on the view's message queue, delayMillis after the accepted click.
        clickAllowed = true;
    }
}
