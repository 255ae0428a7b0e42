/*
 * Calls load() on the first get() and caches the result; a null result is loaded again on each
 * call.
 */
package com.dralanor.coffeeshop.util;

public abstract class LazyLoadedValue<T> {

    public Object mValue;

    public final T get() {
        if (mValue == null) {
            mValue = load();
        }

        return (T) mValue;
    }

    public abstract T load();
}
