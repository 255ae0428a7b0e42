package com.dralanor.coffeeshop.util.locale;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import java.util.Locale;

public class LocaleHelper {

    private static final String PREF_LOCALE = "pref_locale";

    /**
     * @param context
     * @return Shared preferences which stores user selected locale
     */
    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("pref_locale", Context.MODE_PRIVATE);
    }

    /**
     * @param context
     * @return Locale object created from country & language code stored in preferences
     */
    public static Locale getLocale(Context context) {
        // The fallback uses the same language_COUNTRY form that Locale.toString() produces, e.g.
        // "fr_CA", or just "fr" when the default locale has no country.
        StringBuilder defaultLocale = new StringBuilder(Locale.getDefault().getLanguage());
        if (Locale.getDefault().getCountry() != null && !Locale.getDefault().getCountry().isEmpty()) {
            defaultLocale.append("_").append(Locale.getDefault().getCountry());
        }

        return localeFromString(getPreferences(context).getString(PREF_LOCALE, defaultLocale.toString()));
    }

    public static Context getLocalizedContext(Context context) {
        Configuration localizedConfig = new Configuration(context.getResources().getConfiguration());
        localizedConfig.setLocale(getLocale(context));
        // Returns a new context using the stored locale; the passed context and the process
        // default locale are left unchanged.
        return context.createConfigurationContext(localizedConfig);
    }

    /**
     * Applies the locale stored in preferences to the default locale and the resources.
     *
     * @param context
     */
    public static void loadLocale(Context context) {
        // load locale only if there are data in preferences - otherwise use default device locale
        SharedPreferences prefs = getPreferences(context);
        // Without a stored choice nothing is changed, and the device locale stays in effect.
        if (prefs.contains(PREF_LOCALE)) {
            Locale locale = getLocale(context);

            // Both the JVM default locale and the resources' live configuration are replaced.
            Locale.setDefault(locale);

            Configuration configuration = context.getResources().getConfiguration();
            configuration.locale = locale;
            context.getResources().updateConfiguration(configuration,
                    context.getResources().getDisplayMetrics());
        }

    }

    /**
     * @param locale
     * @return parsed Locale object
     */
    public static Locale localeFromString(String locale) {
        // Limit -1 keeps trailing empty parts, so "en_" yields two parts and a Locale with an
        // empty country.
        String[] parts = locale.split("_", -1);
        if (parts.length == 1) {
            return new Locale(parts[0]);
        } else if (parts.length == 2 || parts.length == 3 && parts[2].startsWith("#")) {
            return new Locale(parts[0], parts[1]);
        } else {
            return new Locale(parts[0], parts[1], parts[2]);
        }
    }

    /**
     * @param context
     * @param locale  object represents user's language & country
     */
    public static void setLocale(Context context, Locale locale) {
        SharedPreferences prefs = getPreferences(context);
        // apply() writes to disk asynchronously, but loadLocale reads the in-memory value, so it
        // already sees the new locale.
        prefs.edit().putString(PREF_LOCALE, locale.toString()).apply();
        loadLocale(context);
    }
}
