/*
 * Maps English day names to a fixed set of constants, each with a long and a short label, plus
 * UNKNOWN for anything unrecognised.
 */
package ca.zenvazo.news.weather.model.types;

public enum WeatherDayOfWeekEntity {
    SUNDAY("Sunday", "Sun"),
    MONDAY("Monday", "Mon"),
    TUESDAY("Tuesday", "Tue"),
    WEDNESDAY("Wednesday", "Wed"),
    THURSDAY("Thursday", "Thur"),
    FRIDAY("Friday", "Fri"),
    SATURDAY("Saturday", "Sat"),
    UNKNOWN("", "");

    final String mLongName;
    final String mShortName;

    WeatherDayOfWeekEntity(final String aLongName, final String aShortName) {
        mLongName = aLongName;
        mShortName = aShortName;
    }

    /**
     * Scans the constants in declaration order and returns the first whose long name matches,
     * ignoring case. For example, "monday" gives MONDAY, while "Mon" gives UNKNOWN because short
     * names are not compared.
     */
    public static WeatherDayOfWeekEntity from(final String aLongName) {
        for (final WeatherDayOfWeekEntity item : values()) {
            // A null argument matches nothing, since equalsIgnoreCase returns false for null, and
            // falls through to UNKNOWN.
            if (item.mLongName.equalsIgnoreCase(aLongName)) {
                return item;
            }
        }

        // Return the default Unknown value if no match was found.
        return UNKNOWN;
    }

    public String getLongName() {
        return mLongName;
    }

    public String getShortName() {
        return mShortName;
    }
}
