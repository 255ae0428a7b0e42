package ca.zenvazo.optinlibrary.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Static helpers over one SharedPreferences file, which every read and write below goes through.
 * The class keeps no state of its own.
 */
public abstract class AbsPreferenceHelper {

    /**
     * Retrieve the {@link SharedPreferences} for the application.
     *
     * @param context app context
     * @return {@link SharedPreferences}
     */
    @NonNull
    public static SharedPreferences getSharedPreferences(@NonNull Context context) {
        // The file is named after the package, so all callers in the app share it. A key must be
        // read back with the same type it was written with.
        return context.getSharedPreferences(context.getApplicationContext().getPackageName(),
                Context.MODE_PRIVATE);
    }


    /**
     * Sets the preference key to a value.
     *
     * @param app   app context
     * @param key   preference key
     * @param value preference value
     */
    public static void setPreference(@NonNull Context app, @NonNull String key, @Nullable String value) {
        SharedPreferences.Editor editor = getSharedPreferences(app).edit();
        // A null value makes putString act like remove(), so later reads of this key return their
        // default.
        editor.putString(key, value);
        // commit() writes synchronously and blocks the calling thread until the write ends. Its
        // result is not passed back to the caller.
        editor.commit();
    }


    /**
     * Retrieve a String from key
     *
     * @param app      app context
     * @param key      preference key
     * @param defValue value if key does not exist
     * @return preference value
     */
    @Nullable
    public static String getPreference(@NonNull Context app, @NonNull String key,
                                       @Nullable String defValue) {
        return getSharedPreferences(app).getString(key, defValue);
    }

    /**
     * Save a value and retrieve existing value from key
     *
     * @param app      app context
     * @param key      preference key
     * @param value    new value to set
     * @param defValue value if key does not exist
     * @return preference value
     */
    @Nullable
    public static String getAndSetPreference(@NonNull Context app, @NonNull String key,
                                             @Nullable String value, @Nullable String defValue) {
        SharedPreferences sharedPrefs = getSharedPreferences(app);
        SharedPreferences.Editor sharePrefsEditor = sharedPrefs.edit();
        // The old value is read before the new one is committed, so the return is what was stored
        // before this call, or defValue if the key was absent. The read and the write are two
        // separate steps, so two concurrent callers on one key can both get the same previous
        // value.
        String previousValue = sharedPrefs.getString(key, defValue);
        sharePrefsEditor.putString(key, value);
        sharePrefsEditor.commit();
        return previousValue;
    }

    /**
     * Save a value and retrieve existing value from key
     *
     * @param app      app context
     * @param key      preference key
     * @param value    new value to set
     * @param defValue value if key does not exist
     * @return preference value
     */
    public static float getAndSetPreference(@NonNull Context app, @NonNull String key,
                                            float value, float defValue) {
        SharedPreferences sharedPrefs = getSharedPreferences(app);
        SharedPreferences.Editor sharePrefsEditor = sharedPrefs.edit();
        // getFloat throws ClassCastException if the key holds a value of another type, such as a
        // long or an int.
        float previousValue = sharedPrefs.getFloat(key, defValue);
        sharePrefsEditor.putFloat(key, value);
        sharePrefsEditor.commit();
        return previousValue;
    }

    /**
     * Sets the preference key to a value.
     *
     * @param app   app context
     * @param key   preference key
     * @param value preference value
     */
    public static void setPreference(@NonNull Context app, @NonNull String key, float value) {
        SharedPreferences.Editor editor = getSharedPreferences(app).edit();
        editor.putFloat(key, value);
        editor.commit();
    }

    /**
     * Retrieve an float from key
     *
     * @param app      app context
     * @param key      preference key
     * @param defValue value if key does not exist
     * @return preference value
     */
    public static float getPreference(@NonNull Context app, @NonNull String key, float defValue) {
        // A key written through the int or long overloads is not stored as a float, so reading it
        // here throws ClassCastException.
        return getSharedPreferences(app).getFloat(key, defValue);
    }

    /**
     * Save a value and retrieve existing value from key
     *
     * @param app      app context
     * @param key      preference key
     * @param value    new value to set
     * @param defValue value if key does not exist
     * @return preference value
     */
    public static long getAndSetPreference(@NonNull Context app, @NonNull String key,
                                           long value, long defValue) {
        SharedPreferences sharedPrefs = getSharedPreferences(app);
        SharedPreferences.Editor sharePrefsEditor = sharedPrefs.edit();
        long previousValue = sharedPrefs.getLong(key, defValue);
        sharePrefsEditor.putLong(key, value);
        sharePrefsEditor.commit();
        return previousValue;
    }

    /**
     * Sets the preference key to a value.
     *
     * @param app   app context
     * @param key   preference key
     * @param value preference value
     */
    public static void setPreference(@NonNull Context app, @NonNull String key, long value) {
        SharedPreferences.Editor editor = getSharedPreferences(app).edit();
        editor.putLong(key, value);
        editor.commit();
    }

    /**
     * Retrieve a long from key
     *
     * @param app      app context
     * @param key      preference key
     * @param defValue value if key does not exist
     * @return preference value
     */
    public static long getPreference(@NonNull Context app, @NonNull String key, long defValue) {
        // The overload is chosen by the argument type. For example, setPreference(ctx, "k", 5)
        // stores an Integer, and getPreference(ctx, "k", 0L) then throws ClassCastException.
        return getSharedPreferences(app).getLong(key, defValue);
    }

    /**
     * Save a value and retrieve existing value from key
     *
     * @param app      app context
     * @param key      preference key
     * @param value    new value to set
     * @param defValue value if key does not exist
     * @return preference value
     */
    public static int getAndSetPreference(@NonNull Context app, @NonNull String key,
                                          int value, int defValue) {
        SharedPreferences sharedPrefs = getSharedPreferences(app);
        SharedPreferences.Editor sharePrefsEditor = sharedPrefs.edit();
        // getInt throws ClassCastException when the key was stored through another type's
        // overload.
        int previousValue = sharedPrefs.getInt(key, defValue);
        sharePrefsEditor.putInt(key, value);
        sharePrefsEditor.commit();
        return previousValue;
    }


    /**
     * Sets the preference key to a value.
     *
     * @param app   app context
     * @param key   preference key
     * @param value preference value
     */
    public static void setPreference(@NonNull Context app, @NonNull String key, int value) {
        SharedPreferences.Editor editor = getSharedPreferences(app).edit();
        editor.putInt(key, value);
        editor.commit();
    }


    /**
     * Retrieve an integer from key
     *
     * @param app      app context
     * @param key      preference key
     * @param defValue value if key does not exist
     * @return preference value
     */
    public static int getPreference(@NonNull Context app, @NonNull String key, int defValue) {
        return getSharedPreferences(app).getInt(key, defValue);
    }


    /**
     * Save a value and retrieve existing value from key
     *
     * @param app      app context
     * @param key      preference key
     * @param value    new value to set
     * @param defValue value if key does not exist
     * @return preference value
     */
    public static boolean getAndSetPreference(@NonNull Context app, @NonNull String key,
                                              boolean value, boolean defValue) {
        SharedPreferences sharedPrefs = getSharedPreferences(app);
        SharedPreferences.Editor sharePrefsEditor = sharedPrefs.edit();
        // getBoolean throws ClassCastException when the key was stored through another type's
        // overload.
        boolean previousValue = sharedPrefs.getBoolean(key, defValue);
        sharePrefsEditor.putBoolean(key, value);
        sharePrefsEditor.commit();
        return previousValue;
    }

    /**
     * Sets the preference key to a value.
     *
     * @param app   app context
     * @param key   preference key
     * @param value preference value
     */
    public static void setPreference(@NonNull Context app, @NonNull String key, boolean value) {
        SharedPreferences.Editor editor = getSharedPreferences(app).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }


    /**
     * Retrieve a boolean from key
     *
     * @param app      app context
     * @param key      preference key
     * @param defValue value if key does not exist
     * @return preference value
     */
    public static boolean getPreference(@NonNull Context app, @NonNull String key, boolean defValue) {
        return getSharedPreferences(app).getBoolean(key, defValue);
    }
}
