/*
 * Holds a reading whose number sits in a Value attribute, keeping it as raw text, and turns the
 * optional Units attribute into the enum in a @Commit hook.
 */
package ca.zenvazo.news.data.weather.weather.model.attributes;

import ca.zenvazo.news.data.weather.weather.model.types.WeatherDataNumberUnit;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.core.Commit;

@Root(strict = false)
public class WeatherDataUnitsWithAttributeValue {
    /**
     * No name is given, so the attribute name is taken from the field, "Value"; the text is kept
     * unparsed.
     */
    @Attribute(required = false)
    public String Value;

    public WeatherDataNumberUnit Units;

    @Attribute(name = "Units", required = false)
    private String _Units;

    @Commit
    private void commit() {
        WeatherDataNumberUnit unit = Units;
        // When the Units attribute is absent, _Units is null and from() returns UNKNOWN, so Units
        // is never left null after commit.
        Units = unit == null ? WeatherDataNumberUnit.from(_Units) : unit;
    }

    @Override
    public String toString() {
        return "WeatherDataUnitsWithAttributeValue{" +
                "Units=" + Units +
                ", Value=" + Value +
                '}';
    }
}
