/*
 * Maps a wind XML element to its speed, its optional direction and its optional cardinal text,
 * each read by Simple XML.
 */
package ca.zenvazo.news.data.weather.weather.model;

import ca.zenvazo.news.data.weather.weather.model.attributes.WeatherDataUnitsWithBodyValue;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class WeatherDataWind {
    /**
     * Required by default, so a Wind element without Speed makes deserialization fail.
     */
    @Element(name = "Speed")
    public WeatherDataUnitsWithBodyValue Speed;

    @Element(name = "Direction", required = false)
    public WeatherDataUnitsWithBodyValue Direction;

    @Element(name = "WindCardinal", required = false)
    public String WindCardinal;

    @Override
    public String toString() {
        return "WeatherDataWind{" +
                "Speed=" + Speed +
                ", Direction=" + Direction +
                ", WindCardinal='" + WindCardinal + '\'' +
                '}';
    }
}
