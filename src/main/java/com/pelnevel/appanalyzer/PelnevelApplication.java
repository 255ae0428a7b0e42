/*
 * Application subclass that adds nothing to the default startup.
 */
package com.pelnevel.appanalyzer;

import android.app.Application;

public class PelnevelApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
