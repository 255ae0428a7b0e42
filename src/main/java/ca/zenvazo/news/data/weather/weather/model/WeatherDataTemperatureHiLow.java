/*
 * Maps an element carrying a high and a low temperature with a shared unit, using the same
 * two-step pattern as the single-value temperature. Simple XML fills the raw string fields, and
 * the @Commit hook then derives the public doubles and enum unit. Each missing bound defaults to
 * 0.
 */
package ca.zenvazo.news.data.weather.weather.model;

import ca.zenvazo.news.data.weather.weather.model.types.WeatherDataNumberUnit;
import ca.zenvazo.news.domain.util.NumberHelper;
import ca.zenvazo.news.domain.util.ValueHelper;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.core.Commit;

@Root(strict = false)
public class WeatherDataTemperatureHiLow {
    @Attribute(name = "ValueHi", required = false)
    private String _ValueHi;

    @Attribute(name = "ValueLow", required = false)
    private String _ValueLow;

    /**
     * Filled only by commit(), never directly from XML.
     */
    public WeatherDataNumberUnit Units;

    public double ValueHi;

    public double ValueLow;

    @Attribute(name = "Units")
    private String _Units;

    @Commit
    private void commit() {
        ValueHi = NumberHelper.nullToDefaultDouble(_ValueHi, 0);
        ValueLow = NumberHelper.nullToDefaultDouble(_ValueLow, 0);
        // Units becomes UNKNOWN only when both bounds are missing or empty; if only ValueHi="12"
        // is present, the Units attribute is still parsed and ValueLow stays 0.
        if (ValueHelper.nullToEmpty(_ValueHi).isEmpty() && ValueHelper.nullToEmpty(_ValueLow).isEmpty()) {
            Units = WeatherDataNumberUnit.UNKNOWN;
        }
        WeatherDataNumberUnit unit = Units;
        // Skips parsing when the branch above has already set UNKNOWN.
        Units = unit == null ? WeatherDataNumberUnit.from(_Units) : unit;
    }

    @Override
    public String toString() {
        return "WeatherDataTemperatureHiLow{" +
                "Units='" + Units + '\'' +
                ", ValueHi=" + ValueHi +
                ", ValueLow=" + ValueLow +
                '}';
    }
}
