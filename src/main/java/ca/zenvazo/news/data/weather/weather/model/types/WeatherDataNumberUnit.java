/*
 * Lists the measurement units the weather XML can name. Each constant carries the exact text the
 * feed uses. from() matches incoming text case-insensitively and falls back to UNKNOWN, so parsing
 * never yields null.
 */
package ca.zenvazo.news.data.weather.weather.model.types;

public enum WeatherDataNumberUnit {
    CELSIUS("Celsius"),
    FAHRENHEIT("Fahrenheit"),
    DEGREES("Degrees"),
    PERCENT("%"),
    KMH("km/h"),
    KPA("kpA"),
    UNKNOWN("");

    /**
     * The wire text for each constant; toString() returns it as well.
     */
    final String mValue;

    WeatherDataNumberUnit(String mValue) {
        this.mValue = mValue;
    }

    public static WeatherDataNumberUnit from(String text) {
        // Checked before the loop because no constant's text is "Celcius".
        if (text != null && text.equalsIgnoreCase("Celcius")) {
            // Also accept the misspelling "Celcius"
            return WeatherDataNumberUnit.CELSIUS;
        } else {
            for (WeatherDataNumberUnit weatherDataPartOfDay : WeatherDataNumberUnit.values()) {
                // equalsIgnoreCase(null) is false, so null text matches nothing and ends at
                // UNKNOWN; "CELSIUS" or "celsius" both give CELSIUS.
                if (weatherDataPartOfDay.mValue.equalsIgnoreCase(text)) {
                    return weatherDataPartOfDay;
                }
            }
        }

        return UNKNOWN;
    }

    @Override
    public String toString() {
        // Returns the wire text, e.g. "km/h" for KMH, not the constant name.
        return mValue;
    }
}
