/*
 * Maps a temperature XML element with Simple XML: an optional Value attribute, a required Units
 * attribute and optional Dewpoint, WindChill, Humidex and HeatIndex child elements. The raw
 * attribute strings land in the private underscore fields. After the element is read, the @Commit
 * hook turns them into the public numeric Value and enum Units. Callers should read only the
 * public fields, which hold their final values once commit has run.
 */
package ca.zenvazo.news.data.weather.weather.model;

import ca.zenvazo.news.data.weather.weather.model.attributes.WeatherDataUnitsWithAttributeValue;
import ca.zenvazo.news.data.weather.weather.model.types.WeatherDataNumberUnit;
import ca.zenvazo.news.domain.util.NumberHelper;
import ca.zenvazo.news.domain.util.ValueHelper;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.core.Commit;

/**
 * strict = false lets the parser skip elements and attributes that have no field here instead of
 * failing.
 */
@Root(strict = false)
public class WeatherDataTemperature {
    @Element(name = "Dewpoint", required = false)
    public WeatherDataUnitsWithAttributeValue Dewpoint;

    @Element(name = "WindChill", required = false)
    public WeatherDataUnitsWithAttributeValue WindChill;

    @Element(name = "Humidex", required = false)
    public WeatherDataUnitsWithAttributeValue Humidex;

    @Element(name = "HeatIndex", required = false)
    public WeatherDataUnitsWithAttributeValue HeatIndex;

    /**
     * Not mapped from XML directly; commit() fills it from _Units, or sets UNKNOWN when there is
     * no value.
     */
    public WeatherDataNumberUnit Units;

    public double Value;

    @Attribute(name = "Units")
    private String _Units;

    @Attribute(name = "Value", required = false)
    private String _Value;

    /**
     * Runs after all fields are read, so both _Value and _Units are available together.
     */
    @Commit
    private void commit() {
        // Passes 0 as the fallback, so a missing Value leaves 0 here; the Units check below is
        // what tells that case apart from a real zero.
        Value = NumberHelper.nullToDefaultDouble(_Value, 0);
        // A missing or empty Value forces UNKNOWN even when a Units attribute was given, e.g.
        // Units="Celsius" with no Value gives UNKNOWN, while Value="-3" gives CELSIUS.
        if (ValueHelper.nullToEmpty(_Value).isEmpty()) {
            Units = WeatherDataNumberUnit.UNKNOWN;
        }
        WeatherDataNumberUnit unit = Units;
        // _Units is parsed only while Units is still null, so the UNKNOWN set above is not
        // overwritten.
        Units = unit == null ? WeatherDataNumberUnit.from(_Units) : unit;
    }

    @Override
    public String toString() {
        return "WeatherDataTemperature{" +
                "Units=" + Units +
                ", Value=" + Value +
                ", Dewpoint=" + Dewpoint +
                ", WindChill=" + WindChill +
                ", Humidex=" + Humidex +
                ", HeatIndex=" + HeatIndex +
                '}';
    }
}
