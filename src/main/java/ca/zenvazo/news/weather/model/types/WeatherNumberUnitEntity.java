package ca.zenvazo.news.weather.model.types;

public enum WeatherNumberUnitEntity {
    CELSIUS("Celsius"),
    CELCIUS("Celcius"),
    FAHRENHEIT("Fahrenheit"),
    DEGREES("Degrees"),
    PERCENT("%"),
    KMH("km/h"),
    KPA("kpA"),
    UNKNOWN("");

    final String mValue;

    WeatherNumberUnitEntity(final String aValue) {
        mValue = aValue;
    }

    /**
     * Case-insensitive match on the display value, e.g. "KM/H" gives KMH. Null or unmatched text
     * gives UNKNOWN.
     */
    public static WeatherNumberUnitEntity from(final String aValue) {
        // The misspelled unit is mapped to the correctly spelled one.
        if (aValue != null && aValue.equalsIgnoreCase("Celcius")) {
            // Because of this check, from() never returns CELCIUS.
            return CELSIUS;
        }

        for (final WeatherNumberUnitEntity item : values()) {
            if (item.mValue.equalsIgnoreCase(aValue)) {
                return item;
            }
        }

        // Return the default Unknown value if no match was found.
        return UNKNOWN;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
