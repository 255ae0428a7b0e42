/*
 * Simple XML model for the current-conditions block of a weather document. Both date attributes
 * and the RainPop, Humidity, Temperature, Barometer and Wind elements are required, and the other
 * elements may be absent. Graphic arrives as raw text in _Graphic and is turned into an int by the
 * @Commit hook after reading, so the public Graphic field is only valid once deserialization has
 * finished.
 */
package ca.zenvazo.news.data.weather.weather.model;

import ca.zenvazo.news.data.weather.weather.model.attributes.WeatherDataUnitsWithBodyValue;
import ca.zenvazo.news.domain.util.NumberHelper;

import java.util.Calendar;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.core.Commit;

/**
 * DTO for weather data representing the current weather conditions.
 *
 */
@Root(strict = false)
public class WeatherDataCurrentWeatherConditions {

    /**
     * Required attribute. Its text needs a Calendar transform on the serializer.
     */
    @Attribute(name = "LiveFromDate")
    public Calendar LiveFromDate;

    @Attribute(name = "LiveUntilDate")
    public Calendar LiveUntilDate;

    /**
     * Raw text of the optional Graphic element. It is read only by commit.
     */
    @Element(name = "Graphic", required = false)
    private String _Graphic;

    /**
     * Not bound to XML. commit sets it from _Graphic after the element is read.
     */
    public int Graphic;

    @Element(name = "Description", required = false)
    public String Description;

    @Element(name = "Visibility", required = false)
    public WeatherDataUnitsWithBodyValue Visibility;

    /**
     * Required. A document without RainPop fails to deserialize.
     */
    @Element(name = "RainPop")
    public WeatherDataUnitsWithBodyValue RainPop;

    @Element(name = "AirQuality", required = false)
    public WeatherDataUnitsWithBodyValue AirQuality;

    @Element(name = "UVIndex", required = false)
    public WeatherDataUnitsWithBodyValue UVIndex;

    @Element(name = "Humidity")
    public WeatherDataUnitsWithBodyValue Humidity;

    @Element(name = "Temperature")
    public WeatherDataTemperature Temperature;

    @Element(name = "Barometer")
    public WeatherDataBarometer Barometer;

    @Element(name = "Wind")
    public WeatherDataWind Wind;


    /**
     * Simple XML calls this after all annotated fields are populated.
     */
    @Commit
    private void commit() {

        // The raw text is converted with NumberHelper.nullToDefaultInt, using 0 as the default
        // argument.
        Graphic = NumberHelper.nullToDefaultInt(_Graphic, 0);
    }

    /**
     * Debug text that includes the converted Graphic value.
     */
    @Override
    public String toString() {

        final StringBuilder contents = new StringBuilder();

        contents.append("WeatherDataCurrentWeatherConditions{LiveFromDate=").append(this.LiveFromDate);
        contents.append(", LiveUntilDate=").append(this.LiveUntilDate);
        contents.append(", Graphic=").append(this.Graphic);
        contents.append(", Description='").append(this.Description).append('\'');
        contents.append(", Visibility=").append(this.Visibility);
        contents.append(", RainPop=").append(this.RainPop);
        contents.append(", AirQuality=").append(this.AirQuality);
        contents.append(", UVIndex=").append(this.UVIndex);
        contents.append(", Humidity=").append(this.Humidity);
        contents.append(", Temperature=").append(this.Temperature);
        contents.append(", Barometer=").append(this.Barometer);
        contents.append(", Wind=").append(this.Wind);
        contents.append('}');

        return contents.toString();
    }
}
