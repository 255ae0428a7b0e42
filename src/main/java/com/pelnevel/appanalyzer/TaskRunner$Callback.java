package com.pelnevel.appanalyzer;

/**
 * Interface to be implemented by calling activity
 */
public interface TaskRunner$Callback<R> {
    /**
     * Called with the result of a finished task; R is its type.
     */
    void onComplete(R result);
}
