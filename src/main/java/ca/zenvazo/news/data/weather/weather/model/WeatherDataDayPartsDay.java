/*
 * Simple XML model for one day inside DayParts. It holds an ID, a date and an inline list of Part
 * elements. The Name attribute arrives as raw text and is converted to a WeatherDayOfWeekEntity in
 * the @Commit hook.
 */
package ca.zenvazo.news.data.weather.weather.model;

import ca.zenvazo.news.weather.model.types.WeatherDayOfWeekEntity;

import java.util.Calendar;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.core.Commit;

/**
 * DTO for weather data indicating the weather of the day.
 *
 */
@Root(strict = false)
public class WeatherDataDayPartsDay {

    /**
     * Required attribute, kept as text.
     */
    @Attribute(name = "ID")
    public String ID;

    /**
     * Raw day name. commit reads it.
     */
    @Attribute(name = "Name")
    private String _Name;

    /**
     * Not bound to XML, so it is null after reading until commit fills it.
     */
    public WeatherDayOfWeekEntity Name;

    @Attribute(name = "Date")
    public Calendar Date;

    /**
     * Inline means the Part elements sit directly under Day, with no wrapper element.
     */
    @ElementList(entry = "Part", inline = true)
    public List<WeatherDataDayPartsDayPart> Parts;


    @Commit
    private void commit() {

        // Name is null after each fresh read, so the conversion from _Name runs once per element.
        if (Name == null) {
            Name = WeatherDayOfWeekEntity.from(_Name);
        }
    }

    @Override
    public String toString() {

        final StringBuilder contents = new StringBuilder();

        contents.append("WeatherDataDayPartsDay{ID='").append(this.ID).append('\'');
        contents.append(", Name=").append(this.Name);
        contents.append(", Date=").append(this.Date);
        contents.append(", Parts=").append(this.Parts);
        contents.append('}');

        return contents.toString();
    }
}
