/*
 * Hands out view ids, either from the platform's View.generateViewId or from a shared atomic
 * counter.
 */
package com.dralanor.coffeeshop.util.view;

import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Generates view ids.
 */
public class ViewIdGenerator {
    public static final AtomicInteger nextId = new AtomicInteger(1);

    public static int supportGenerateViewId() {
        return View.generateViewId();
    }

    public static int generateViewId() {
        for (; ; ) {
            final int result = nextId.get();
            int newValue = result + 1;
            if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
            // A failed compare-and-set means another thread moved nextId; the loop retries, so
            // concurrent callers never get the same value.
            if (nextId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }
}
