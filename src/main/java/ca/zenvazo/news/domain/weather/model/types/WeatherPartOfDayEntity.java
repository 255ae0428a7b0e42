/*
 * Lists the parts of the day, with long names used for lookup, short names used for display, and
 * an UNKNOWN fallback.
 */
package ca.zenvazo.news.domain.weather.model.types;

public enum WeatherPartOfDayEntity {

  MORNING("Morning", "Morn"),
  AFTERNOON("Afternoon", "Aft"),
  EVENING("Evening", "Eve"),
  NIGHT("Night", "Night"),
  UNKNOWN("", "");

  final String mLongName;
  final String mShortName;

  WeatherPartOfDayEntity(final String longName, final String shortName) {
    mLongName = longName;
    mShortName = shortName;
  }

  /**
   * Compares the input case-insensitively with each long name, so "evening" gives EVENING, and
   * null or no match gives UNKNOWN.
   */
  public static WeatherPartOfDayEntity from(final String longName) {
    for(WeatherPartOfDayEntity dayOfWeek : values()) {
      if(dayOfWeek.mLongName.equalsIgnoreCase(longName)) {
        return dayOfWeek;
      }
    }
    return UNKNOWN;
  }

  /**
   * When prefixed is true, "T. " is added in front, so AFTERNOON gives "T. Aft"; when it is false,
   * the result is just "Aft".
   */
  public String getShortName(final boolean prefixed) {
    return (prefixed ? "T. " : "") + mShortName;
  }

}
