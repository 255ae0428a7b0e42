/*
 * Simple XML model for one forecast day. It holds a Date attribute, a required hi/low Temperature
 * and Wind, and an optional Graphic and Description. Two values are derived in the @Commit hook
 * after reading: the day name as a WeatherDayOfWeekEntity from the Name attribute, and an int
 * Graphic from the raw Graphic text.
 */
package ca.zenvazo.news.data.weather.weather.model;

import ca.zenvazo.news.weather.model.types.WeatherDayOfWeekEntity;
import ca.zenvazo.news.domain.util.NumberHelper;

import java.util.Calendar;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.core.Commit;

/**
 * DTO for weather data concerning a day's forecast.
 *
 */
@Root(strict = false)
@SuppressWarnings("ALL")
public class WeatherDataForecastDay {

    /**
     * Raw day name attribute. It is used only by commit.
     */
    @Attribute(name = "Name")
    private String _Name;

    /**
     * Not bound to XML. commit fills it.
     */
    public WeatherDayOfWeekEntity Name;

    @Attribute(name = "Date")
    public Calendar Date;

    /**
     * Uses the hi/low temperature model rather than the single-value WeatherDataTemperature.
     */
    @Element(name = "Temperature")
    public WeatherDataTemperatureHiLow Temperature;

    /**
     * Raw optional Graphic text, converted in commit.
     */
    @Element(name = "Graphic", required = false)
    private String _Graphic;

    public int Graphic;

    @Element(name = "Description", required = false)
    public String Description;

    @Element(name = "Wind")
    public WeatherDataWind Wind;

    /**
     * Runs after all annotated fields are populated.
     */
    @Commit
    private void commit() {

        // Name is null after each fresh read, so the conversion from _Name runs.
        if (Name == null) {
            Name = WeatherDayOfWeekEntity.from(_Name);
        }

        // The raw text is converted with NumberHelper.nullToDefaultInt, using 0 as the default
        // argument.
        Graphic = NumberHelper.nullToDefaultInt(_Graphic, 0);
    }

    @Override
    public String toString() {

        final StringBuilder contents = new StringBuilder();

        contents.append("WeatherDataForecastDay{Name=").append(this.Name);
        contents.append(", Date=").append(this.Date);
        contents.append(", Temperature=").append(this.Temperature);
        contents.append(", Graphic=").append(this.Graphic);
        contents.append(", Description='").append(this.Description).append('\'');
        contents.append(", Wind=").append(this.Wind);
        contents.append('}');

        return contents.toString();
    }
}
