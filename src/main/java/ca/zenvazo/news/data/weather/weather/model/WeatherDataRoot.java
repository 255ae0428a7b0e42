/*
 * Simple XML model for the Weather root element. It holds location attributes, the generation
 * time, sunrise and sunset, and the required current-conditions, forecast and day-parts sections.
 * Unknown content is ignored because strict is false. After reading, the @Commit hook copies the
 * year, month and day of DateGenerated onto SunRise and SunSet. Those two values therefore depend
 * on DateGenerated having been parsed first.
 */
package ca.zenvazo.news.data.weather.weather.model;

import java.util.Calendar;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.core.Commit;

/**
 * DTO for the root of weather data.
 *
 */
@Root(name = "Weather", strict = false)
@SuppressWarnings("ALL")
public class WeatherDataRoot {

    /**
     * Required attribute. It is the source of the calendar date that commit copies onto sunrise
     * and sunset.
     */
    @Attribute(name = "DateGenerated")
    public Calendar DateGenerated;

    @Attribute(name = "Country")
    public String Country;

    @Attribute(name = "Province")
    public String Province;

    @Attribute(name = "Region")
    public String Region;

    @Attribute(name = "City")
    public String City;

    @Attribute(name = "Id")
    public String Id;

    @Attribute(name = "StationIcao")
    public String StationIcao;

    /**
     * SunRise and SunSet are required attributes. They are parsed like any other Calendar and then
     * re-dated in commit.
     */
    @Attribute(name = "SunRise")
    public Calendar SunRise;

    @Attribute(name = "SunSet")
    public Calendar SunSet;

    /**
     * CurrentWeatherConditions, Forecast and DayParts are required elements, so a document that
     * lacks any of them fails to deserialize.
     */
    @Element(name = "CurrentWeatherConditions")
    public WeatherDataCurrentWeatherConditions CurrentWeatherConditions;

    @Element(name = "Forecast")
    public WeatherDataForecast Forecast;

    @Element(name = "DayParts")
    public WeatherDataDayParts DayParts;


    @Override
    public String toString() {

        final StringBuilder contents = new StringBuilder();

        contents.append("WeatherDataRoot{DateGenerated=").append(this.DateGenerated);
        contents.append(", Country='").append(this.Country).append('\'');
        contents.append(", Province='").append(this.Province).append('\'');
        contents.append(", Region='").append(this.Region).append('\'');
        contents.append(", City='").append(this.City).append('\'');
        contents.append(", Id='").append(this.Id).append('\'');
        contents.append(", StationIcao='").append(this.StationIcao).append('\'');
        contents.append(", SunRise=").append(this.SunRise);
        contents.append(", SunSet=").append(this.SunSet);
        contents.append(", CurrentWeatherConditions=").append(this.CurrentWeatherConditions);
        contents.append(", Forecast=").append(this.Forecast);
        contents.append(", DayParts=").append(this.DayParts);
        contents.append('}');

        return contents.toString();
    }



    /**
     * Runs after every annotated field is populated, so DateGenerated, SunRise and SunSet are all
     * read by then.
     */
    @Commit
    private void commit() {

        // Without a generation date, sunrise and sunset keep whatever date their parse gave them.
        if (this.DateGenerated == null) {
            return;
        }

        // Sunrise and sunset only carry a time; move them onto the generation date
        if (this.SunRise != null) {

            // The year, month and day are taken from DateGenerated in its own zone and set on
            // SunRise in SunRise's zone. Hour, minute and second are not changed.
            this.SunRise.set(Calendar.YEAR, this.DateGenerated.get(Calendar.YEAR));
            this.SunRise.set(Calendar.MONTH, this.DateGenerated.get(Calendar.MONTH));
            this.SunRise.set(Calendar.DAY_OF_MONTH, this.DateGenerated.get(Calendar.DAY_OF_MONTH));
        }

        // Same date copy as for SunRise. A null SunSet is left null.
        if (this.SunSet != null) {

            this.SunSet.set(Calendar.YEAR, this.DateGenerated.get(Calendar.YEAR));
            this.SunSet.set(Calendar.MONTH, this.DateGenerated.get(Calendar.MONTH));
            this.SunSet.set(Calendar.DAY_OF_MONTH, this.DateGenerated.get(Calendar.DAY_OF_MONTH));
        }
    }
}
