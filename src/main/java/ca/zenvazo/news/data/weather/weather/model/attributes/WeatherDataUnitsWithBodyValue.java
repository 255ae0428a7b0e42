/*
 * Holds a reading whose number is the element's text body, e.g. a Speed element whose text is the
 * number and whose Units attribute names the unit. The raw attribute becomes the enum in a @Commit
 * hook.
 */
package ca.zenvazo.news.data.weather.weather.model.attributes;

import ca.zenvazo.news.data.weather.weather.model.types.WeatherDataNumberUnit;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;
import org.simpleframework.xml.core.Commit;

@Root(strict = false)
public class WeatherDataUnitsWithBodyValue {
    @Text(required = false)
    public String Value;

    public WeatherDataNumberUnit Units;

    @Attribute(name = "Units", required = false)
    private String _Units;

    @Commit
    private void commit() {
        WeatherDataNumberUnit unit = Units;
        // from(null) falls through to UNKNOWN, so a missing Units attribute still yields a
        // non-null enum.
        Units = unit == null ? WeatherDataNumberUnit.from(_Units) : unit;
    }

    @Override
    public String toString() {
        return "WeatherDataUnitsWithBodyValue{" +
                "Units='" + Units + '\'' +
                ", Value='" + Value + '\'' +
                '}';
    }
}
