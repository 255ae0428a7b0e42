/*
 * Lists the days of the week with their English long names, plus an UNKNOWN fallback, and looks
 * them up by long name through from().
 */
package ca.zenvazo.news.domain.weather.model.types;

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

  WeatherDayOfWeekEntity(final String longName, final String shortName) {
    mLongName = longName;
  }

  /**
   * Compares the input case-insensitively with each long name, so "monday" gives MONDAY. Short
   * forms such as "Mon" are not matched, and null or an unmatched name gives UNKNOWN.
   */
  public static WeatherDayOfWeekEntity from(final String longName) {
    for(WeatherDayOfWeekEntity dayOfWeek : values()) {
      if(dayOfWeek.mLongName.equalsIgnoreCase(longName)) {
        return dayOfWeek;
      }
    }
    return UNKNOWN;
  }

  public String getLongName() {
    return mLongName;
  }

}
