/*
 * Parses part-of-day names from text into constants, matching case-insensitively and falling back
 * to UNKNOWN when nothing matches.
 */
package ca.zenvazo.news.data.weather.weather.model.types;

public enum WeatherDataPartOfDay {
    MORNING("Morning"),
    AFTERNOON("Afternoon"),
    EVENING("Evening"),
    NIGHT("Night"),
    UNKNOWN("");

    /**
     * Wire text for each constant, also returned by toString().
     */
    final String mValue;

    WeatherDataPartOfDay(String mValue) {
        this.mValue = mValue;
    }

    public static WeatherDataPartOfDay from(String text) {
        for (WeatherDataPartOfDay weatherDataPartOfDay : WeatherDataPartOfDay.values()) {
            // "evening" and "EVENING" both resolve to EVENING; null never matches and ends at
            // UNKNOWN.
            if (weatherDataPartOfDay.mValue.equalsIgnoreCase(text)) {
                return weatherDataPartOfDay;
            }
        }

        return UNKNOWN;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
