/*
 * Simple XML model for a barometer block. Because strict is false, unknown child elements are
 * ignored.
 */
package ca.zenvazo.news.data.weather.weather.model;

import ca.zenvazo.news.data.weather.weather.model.attributes.WeatherDataUnitsWithBodyValue;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * DTO for barometer weather data.
 *
 */
@Root(strict = false)
public class WeatherDataBarometer {

    /**
     * Optional. It stays null when the Pressure element is missing.
     */
    @Element(name = "Pressure", required = false)
    public WeatherDataUnitsWithBodyValue Pressure;

    /**
     * Optional. It stays null when the Direction element is missing.
     */
    @Element(name = "Direction", required = false)
    public WeatherDataUnitsWithBodyValue Direction;


    /**
     * Debug text that lists both values. A missing value prints as null.
     */
    @Override
    public String toString() {

        final StringBuilder contents = new StringBuilder();

        contents.append("WeatherDataBarometer{Pressure=").append(this.Pressure);
        contents.append(", Direction=").append(this.Direction);
        contents.append('}');

        return contents.toString();
    }

}
