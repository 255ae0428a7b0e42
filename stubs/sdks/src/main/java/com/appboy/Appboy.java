// Stand-in for the engagement SDK's older entry point (not served by the registry). Push services
// aren't rebuilt: no registration token is ever received, so it stays null.
package com.appboy;

import android.content.Context;

public final class Appboy {
    private static Appboy instance;

    private Appboy() {}

    public static synchronized Appboy getInstance(Context context) {
        if (instance == null) instance = new Appboy();
        return instance;
    }

    public String getAppboyPushMessageRegistrationId() { return null; }
}
