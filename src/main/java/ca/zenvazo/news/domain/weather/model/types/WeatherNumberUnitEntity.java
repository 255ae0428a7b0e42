/*
 * Lists the units attached to weather numbers, each with the display text that toString() returns
 * and that from() matches against.
 */
package ca.zenvazo.news.domain.weather.model.types;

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

  WeatherNumberUnitEntity(final String value) {
    mValue = value;
  }

  /**
   * The "Celcius" spelling is checked first so that it resolves to CELSIUS rather than CELCIUS.
   * Other input is compared case-insensitively with each display value, so "KM/H" gives KMH, and
   * null or no match gives UNKNOWN.
   */
  public static WeatherNumberUnitEntity from(final String value) {
    if (value != null && value.equalsIgnoreCase("Celcius")) {
      return CELSIUS;
    }
    for(WeatherNumberUnitEntity numberUnit : values()) {
      if(numberUnit.mValue.equalsIgnoreCase(value)) {
        return numberUnit;
      }
    }
    return UNKNOWN;
  }

  @Override
  public String toString() {
    return mValue;
  }

}
