/*
 * Simple XML model for the forecast block. It holds the required start and end attributes and an
 * inline list of Day elements, each read into a WeatherDataForecastDay.
 */
package ca.zenvazo.news.data.weather.weather.model;

import java.util.Calendar;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.core.Commit;

/**
 * DTO for weather data concerning the weather forecast.
 *
 */
@Root(strict = false)
@SuppressWarnings("ALL")
public class WeatherDataForecast {

    /**
     * Required attributes. Their text needs a Calendar transform on the serializer.
     */
    @Attribute(name = "StartDate")
    public Calendar StartDate;

    @Attribute(name = "EndDate")
    public Calendar EndDate;

    /**
     * Inline means each Day element sits directly under Forecast, with no wrapper element.
     */
    @ElementList(entry = "Day", inline = true)
    public List<WeatherDataForecastDay> Days;



    @Override
    public String toString() {

        final StringBuilder contents = new StringBuilder();

        contents.append("WeatherDataForecast{StartDate=").append(this.StartDate);
        contents.append(", EndDate=").append(this.EndDate);
        contents.append(", Days=").append(this.Days);
        contents.append('}');

        return contents.toString();
    }



    @Commit
    private void commit() {

    }
}
