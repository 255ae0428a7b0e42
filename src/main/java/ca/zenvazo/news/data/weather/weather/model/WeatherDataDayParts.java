package ca.zenvazo.news.data.weather.weather.model;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * DTO for weather data indicating the weather for different times of the day.
 *
 */
@Root(strict = false)
public class WeatherDataDayParts {

    /**
     * Inline: Day entries sit directly inside DayParts with no wrapping list element. Unknown
     * siblings are skipped because strict is false.
     */
    @ElementList(entry = "Day", inline = true)
    public List<WeatherDataDayPartsDay> Days;



    @Override
    public String toString() {

        final StringBuilder contents = new StringBuilder();

        contents.append("WeatherDataDayParts{Days=").append(this.Days);
        contents.append('}');

        return contents.toString();
    }



}
