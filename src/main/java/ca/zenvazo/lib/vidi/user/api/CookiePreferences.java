/*
 * Stores one cookie string under a fixed key in a Preferences store named after this class. Every
 * instance built with a Context shares the saved value, and setCookie overwrites any earlier one.
 */
package ca.zenvazo.lib.vidi.user.api;

import android.content.Context;

import ca.zenvazo.lib.shared.persistence.Preferences;

public class CookiePreferences {

    private static final String PREFS_KEY_COOKIE = "prefs_cookie";

    private final Preferences preferences;

    public CookiePreferences(Context context) {
        preferences = new Preferences(context, CookiePreferences.class.getSimpleName());
    }

    public void setCookie(String token) {
        preferences.putString(PREFS_KEY_COOKIE, token);
    }

    public String getCookie() {
        return preferences.getString(PREFS_KEY_COOKIE);
    }
}
