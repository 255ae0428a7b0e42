/*
 * Names the parts of a day with long and short labels, parses a long label back to its constant,
 * and can prefix either label.
 */
package ca.zenvazo.news.weather.model.types;

public enum WeatherPartOfDayEntity {
    MORNING("Morning", "Morn"),
    AFTERNOON("Afternoon", "Aft"),
    EVENING("Evening", "Eve"),
    NIGHT("Night", "Night"),
    UNKNOWN("", "");

    final String mLongName;
    final String mShortName;

    WeatherPartOfDayEntity(final String aLongName, final String aShortName) {
        mLongName = aLongName;
        mShortName = aShortName;
    }

    /**
     * Matches on the long name only, ignoring case. For example, "evening" gives EVENING, while
     * "Eve" or null gives UNKNOWN.
     */
    public static WeatherPartOfDayEntity from(final String aLongName) {
        for (final WeatherPartOfDayEntity item : values()) {
            if (item.mLongName.equalsIgnoreCase(aLongName)) {
                return item;
            }
        }

        // Return the default Unknown value if no match was found.
        return UNKNOWN;
    }

    /**
     * With the prefix flag set, MORNING gives "T. Morning", and UNKNOWN gives just "T. ".
     */
    public String getLongName(boolean aIsPrefixed) {
        return (aIsPrefixed ? "T. " : "") + mLongName;
    }

    /**
     * Applies the same prefix rule to the short label; for example, NIGHT with the flag gives "T.
     * Night".
     */
    public String getShortName(boolean aIsPrefixed) {
        return (aIsPrefixed ? "T. " : "") + mShortName;
    }
}
