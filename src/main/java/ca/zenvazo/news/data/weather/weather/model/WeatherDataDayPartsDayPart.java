/*
 * Simple XML model for one named part of a day. It holds a required Temperature and an optional
 * Graphic and Description. Two values are derived in the @Commit hook after reading: the part name
 * as a WeatherDataPartOfDay from the Name attribute, and an int Graphic from the raw Graphic text.
 */
package ca.zenvazo.news.data.weather.weather.model;

import ca.zenvazo.news.data.weather.weather.model.types.WeatherDataPartOfDay;
import ca.zenvazo.news.domain.util.NumberHelper;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.core.Commit;

/**
 * DTO for weather data indicating the conditions of a part of the day.
 *
 */
@Root(strict = false)
public class WeatherDataDayPartsDayPart {

    /**
     * Raw Name attribute. commit reads it.
     */
    @Attribute(name = "Name")
    private String _Name;

    /**
     * Not bound to XML. It is set by commit through WeatherDataPartOfDay.from.
     */
    public WeatherDataPartOfDay Name;

    @Element(name = "Temperature")
    public WeatherDataTemperature Temperature;

    /**
     * Raw optional Graphic text. It is used only in commit.
     */
    @Element(name = "Graphic", required = false)
    private String _Graphic;

    public int Graphic;

    @Element(name = "Description", required = false)
    public String Description;

    /**
     * Runs after all annotated fields are read, so _Name and _Graphic are available.
     */
    @Commit
    private void commit() {

        if (Name == null) {
            Name = WeatherDataPartOfDay.from(_Name);
        }

        // The raw text is converted with NumberHelper.nullToDefaultInt, using 0 as the default
        // argument.
        Graphic = NumberHelper.nullToDefaultInt(_Graphic, 0);
    }

    @Override
    public String toString() {

        final StringBuilder contents = new StringBuilder();

        contents.append("WeatherDataDayPartsDayPart{");
        contents.append(", Name=").append(this.Name);
        contents.append(", Temperature=").append(this.Temperature);
        contents.append(", Graphic=").append(this.Graphic);
        contents.append(", Description='").append(this.Description).append('\'');
        contents.append('}');

        return contents.toString();
    }

}
