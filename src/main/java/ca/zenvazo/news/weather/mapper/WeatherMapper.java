/*
 * Turns the weather web service's data tree (WeatherDataRoot and its nested blocks) into the
 * domain WeatherEntity. The root method maps the forecast first and passes it to the
 * current-conditions mapping, which copies today's high and low out of it; day parts are mapped on
 * their own. Small pieces such as temperature, wind, barometer and unit values fall back to an
 * EMPTY_INSTANCE when fields are missing, and the day-part list falls back to empty. A forecast
 * with no usable day, a failing entity builder, or a wind-chill or humidex value Integer.valueOf
 * can't parse ends in DomainEntityException. The only state shared between calls is the injected
 * logger.
 */
package ca.zenvazo.news.weather.mapper;

import ca.zenvazo.news.data.weather.weather.model.WeatherDataBarometer;
import ca.zenvazo.news.data.weather.weather.model.WeatherDataCurrentWeatherConditions;
import ca.zenvazo.news.data.weather.weather.model.WeatherDataDayParts;
import ca.zenvazo.news.data.weather.weather.model.WeatherDataDayPartsDay;
import ca.zenvazo.news.data.weather.weather.model.WeatherDataDayPartsDayPart;
import ca.zenvazo.news.data.weather.weather.model.WeatherDataForecast;
import ca.zenvazo.news.data.weather.weather.model.WeatherDataForecastDay;
import ca.zenvazo.news.data.weather.weather.model.WeatherDataRoot;
import ca.zenvazo.news.data.weather.weather.model.WeatherDataTemperature;
import ca.zenvazo.news.data.weather.weather.model.WeatherDataTemperatureHiLow;
import ca.zenvazo.news.data.weather.weather.model.WeatherDataWind;
import ca.zenvazo.news.data.weather.weather.model.attributes.WeatherDataUnitsWithAttributeValue;
import ca.zenvazo.news.data.weather.weather.model.attributes.WeatherDataUnitsWithBodyValue;
import ca.zenvazo.news.domain.exception.DomainEntityException;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.domain.util.NumberHelper;
import ca.zenvazo.news.weather.model.WeatherEntity;
import ca.zenvazo.news.weather.model.common.WeatherTemperatureEntity;
import ca.zenvazo.news.weather.model.common.WeatherUnitNumberValueEntity;
import ca.zenvazo.news.weather.model.currentconditions.WeatherBarometerEntity;
import ca.zenvazo.news.weather.model.currentconditions.WeatherCurrentConditionsEntity;
import ca.zenvazo.news.weather.model.currentconditions.WeatherWindEntity;
import ca.zenvazo.news.weather.model.dayparts.WeatherDayPartEntity;
import ca.zenvazo.news.weather.model.forecast.WeatherForecastDayEntity;
import ca.zenvazo.news.weather.model.forecast.WeatherForecastEntity;
import ca.zenvazo.news.weather.model.forecast.WeatherTemperatureHighLowEntity;
import ca.zenvazo.news.weather.model.types.WeatherDayOfWeekEntity;
import ca.zenvazo.news.weather.model.types.WeatherNumberUnitEntity;
import ca.zenvazo.news.weather.model.types.WeatherPartOfDayEntity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import lombok.SneakyThrows;

/**
 * This class is responsible for weather data mapping.
 */
public class WeatherMapper {

    /**
     * Log tag, the class's simple name, passed to every log call in this class.
     */
    private final String TAG = WeatherMapper.class.getSimpleName();

    /**
     * Injected logger: the root mapping logs its input and any failure it wraps, and the day-part
     * mapping logs why it returned an empty list.
     */
    private final LogUtils mLog;


    public WeatherMapper(LogUtils log){
        mLog = log;
    }

    public WeatherEntity from(WeatherDataRoot from) throws DomainEntityException {
        mLog.d(TAG, "from called with: from = [" + from + "]");
        try {
            // Built before the entity builder chain because the current-conditions mapping needs
            // it to look up today's high/low; the same instance is then stored as the entity's
            // forecast.
            final WeatherForecastEntity forecastEntity = from(from.Forecast);
            return WeatherEntity.newBuilder()
                    .withCity(from.City)
                    .withSunRise(from.SunRise)
                    .withSunSet(from.SunSet)
                    .withCurrentConditions(from(from.CurrentWeatherConditions, forecastEntity))
                    .withDayParts(from(from.DayParts))
                    .withForecast(forecastEntity)
                    .build();
        }catch (NullPointerException | NumberFormatException e){
            mLog.e(TAG, "from: " + e.getMessage(), e);
            throw new DomainEntityException(e);
        }
    }

    /**
     * Maps the web service weather data into the domain current conditions entity. The forecast entity
     * is used to extract the current day high/low temperatures.
     * @param from the web service data.
     * @param forecast the forecast entity (for the high/low).
     * @return the current conditions entity.
     */
    @SneakyThrows
    private WeatherCurrentConditionsEntity from(WeatherDataCurrentWeatherConditions from, WeatherForecastEntity forecast){
        // Calendar.getInstance uses the JVM's default time zone. The loop below compares only
        // year, month and day, so the clock time of each forecast date is ignored.
        final Calendar now = Calendar.getInstance();

        // Stays EMPTY_INSTANCE when no forecast day falls on today, for example when the forecast
        // starts tomorrow; if several days match, the first one wins.
        WeatherTemperatureHighLowEntity temperatureHighLow = WeatherTemperatureHighLowEntity.EMPTY_INSTANCE;
        for (WeatherForecastDayEntity day : forecast.getDays()) {
            if (day.getDate().get(Calendar.YEAR) == now.get(Calendar.YEAR) &&
                    day.getDate().get(Calendar.MONTH) == now.get(Calendar.MONTH) &&
                    day.getDate().get(Calendar.DAY_OF_MONTH) == now.get(Calendar.DAY_OF_MONTH)) {
                temperatureHighLow = day.getTemperature();
                break;
            }
        }


        // Wind chill and humidex are read from the raw temperature block, not from the mapped
        // temperature. A missing block, sub-block or value gives 0; otherwise Integer.valueOf
        // converts it, and if that throws NumberFormatException the root method wraps it. Every
        // other sub-mapper here catches its own failures and returns an empty instance.
        return WeatherCurrentConditionsEntity.newBuilder()
                .withTemperature(from(from.Temperature))
                .withGraphic(from.Graphic)
                .withDescription(from.Description)
                .withHumidity(from(from.Humidity))
                .withWind(from(from.Wind))
                .withBarometer(from(from.Barometer))
                .withTemperatureHighLow(temperatureHighLow)
                .withCityDataDate(from.LiveFromDate)
                .withWindChild(from.Temperature == null || from.Temperature.WindChill == null || from.Temperature.WindChill.Value == null
                        ? 0 : Integer.valueOf(from.Temperature.WindChill.Value))
                .withHumidex(from.Temperature == null || from.Temperature.Humidex == null || from.Temperature.Humidex.Value == null
                        ? 0 : Integer.valueOf(from.Temperature.Humidex.Value))
                .build();
    }

    @SneakyThrows
    private WeatherForecastEntity from(WeatherDataForecast from){
        try {
            return WeatherForecastEntity.newBuilder()
                    .withStartDate(from.StartDate)
                    .withEndDate(from.EndDate)
                    .withDays(from(from.Days))
                    .build();
        } catch (DomainEntityException e) {
            throw new DomainEntityException(e);
        }
    }

    /**
     * Builds one entity per forecast day, in input order. A day whose builder or day-of-week
     * lookup throws DomainEntityException is dropped, but a NullPointerException, such as a null
     * list or a day with a null Name, aborts the whole list. For example, 7 days with 2 rejected
     * give 5 entries; if every day is rejected, the IllegalStateException below becomes
     * DomainEntityException, so a returned list is never empty.
     */
    @SneakyThrows
    private List from(List<WeatherDataForecastDay> from){
        try {
            final List result = new ArrayList();
            for (WeatherDataForecastDay day : from) {
                try {
                    result.add(WeatherForecastDayEntity.newBuilder()
                            .withDayOfWeek(WeatherDayOfWeekEntity.from(day.Name.toString()))
                            .withDate(day.Date)
                            .withTemperature(from(day.Temperature))
                            .withGraphic(day.Graphic)
                            .withDescription(day.Description)
                            .withWind(from(day.Wind))
                            .build()
                    );
                } catch (DomainEntityException e) {
                    //Just skip this lame day
                }
            }
            if(result.isEmpty()){
                throw new IllegalStateException("Empty result set");
            }
            return result;
        }catch (NullPointerException | IllegalStateException e){
            throw new DomainEntityException(e);
        }
    }


    /**
     * Two stages. A null block or null Units returns EMPTY_INSTANCE at once, while a unit the
     * lookup or builder rejects only blanks the unit value and mapping goes on.
     */
    private WeatherTemperatureEntity from(WeatherDataTemperature from){
        WeatherUnitNumberValueEntity unitValue;
        try {
            unitValue = WeatherUnitNumberValueEntity.newBuilder()
                    .withUnit(WeatherNumberUnitEntity.from(from.Units.toString()))
                    .withValue(from.Value)
                    .build();
        } catch (DomainEntityException e) {
            unitValue = WeatherUnitNumberValueEntity.EMPTY_INSTANCE;
        } catch (NullPointerException e) {
            return WeatherTemperatureEntity.EMPTY_INSTANCE;
        }
        // Adds dew point, wind chill, humidex and heat index through the unit-value mappers; a
        // NullPointerException or DomainEntityException here discards everything, including a good
        // unit value from the first stage, and returns EMPTY_INSTANCE.
        try {
            return WeatherTemperatureEntity.newBuilder()
                    .withUnitValue(unitValue)
                    .withDewPoint(from(from.Dewpoint))
                    .withWindChill(from(from.WindChill).getValue())
                    .withHumidx(from(from.Humidex).getValue())
                    .withHeatIndex(from(from.HeatIndex).getValue())
                    .build();
        } catch (NullPointerException | DomainEntityException e) {
            return WeatherTemperatureEntity.EMPTY_INSTANCE;
        }
    }

    /**
     * A null block, null Units or a value the builder rejects gives EMPTY_INSTANCE, so a bad
     * high/low doesn't drop its forecast day.
     */
    private WeatherTemperatureHighLowEntity from(WeatherDataTemperatureHiLow from){
        try {
            return WeatherTemperatureHighLowEntity.newBuilder()
                    .withUnit(WeatherNumberUnitEntity.from(from.Units.toString()))
                    .withHighValue(from.ValueHi)
                    .withLowValue(from.ValueLow)
                    .build();
        } catch (NullPointerException | DomainEntityException e) {
            return WeatherTemperatureHighLowEntity.EMPTY_INSTANCE;
        }
    }

    /**
     * The pressure and direction mappers already return empty unit values on their own failures,
     * so what reaches this catch is something like a null block or a DomainEntityException from
     * the builder; either gives EMPTY_INSTANCE.
     */
    private WeatherBarometerEntity from(WeatherDataBarometer from){
        try {
            return WeatherBarometerEntity.newBuilder()
                    .withPressure(from(from.Pressure))
                    .withDirection(from(from.Direction))
                    .build();
        } catch (NullPointerException | DomainEntityException e) {
            return WeatherBarometerEntity.EMPTY_INSTANCE;
        }
    }

    /**
     * Same fallback as the barometer: a null wind block or a builder failure yields
     * EMPTY_INSTANCE. The cardinal direction is passed through without conversion.
     */
    private WeatherWindEntity from(WeatherDataWind from){
        try {
            return WeatherWindEntity.newBuilder()
                    .withSpeed(from(from.Speed))
                    .withDirection(from(from.Direction))
                    .withWindCardinal(from.WindCardinal)
                    .build();
        } catch (NullPointerException | DomainEntityException e) {
            return WeatherWindEntity.EMPTY_INSTANCE;
        }
    }

    /**
     * Flattens every day's parts into one list, day by day and then part by part, and keeps it
     * only when it holds exactly 5 entries. A part whose temperature reports the UNKNOWN unit, a
     * null field, or a rejected builder or part-of-day name clears the list, so callers get either
     * 5 parts or an empty list, never a partial one.
     */
    private List from(WeatherDataDayParts from){
        final List result = new ArrayList();
        try {
            for (WeatherDataDayPartsDay day : from.Days) {
                for (WeatherDataDayPartsDayPart part : day.Parts) {
                    WeatherTemperatureEntity temperature = from(part.Temperature);
                    if(temperature.getUnitValue().getUnit().equals(WeatherNumberUnitEntity.UNKNOWN)){
                        throw new IllegalStateException("Missing temperature for day = [" + day + "]");
                    }
                    result.add(
                            WeatherDayPartEntity.newBuilder()
                                    .withId(day.ID)
                                    .withDate(day.Date)
                                    .withTemperature(temperature)
                                    .withGraphic(part.Graphic)
                                    .withDescription(part.Description)
                                    .withPartOfDay(WeatherPartOfDayEntity.from(part.Name.toString()))
                                    .build());
                }
            }
            // Counted across all days: 2 days of 2 parts give 4 and 3 days of 2 give 6, and both
            // are discarded; one day of 2 parts plus one of 3 gives 5 and is kept.
            if(result.size() !=  5){
                throw new IllegalStateException("Incomplete result set. Expected = [5], found = [" + result.size() + "]. Returning empty result set.");
            }
        }catch (NullPointerException | IllegalStateException | DomainEntityException e){
            mLog.w(TAG, "Empty weather day parts: " + e.getMessage(), e);
            result.clear();
        }
        return result;
    }

    /**
     * A null Units or a unit the lookup rejects gives EMPTY_INSTANCE; Value goes through
     * nullToDefaultDouble with 0.0 as the default. This overload and the body-value one below
     * differ only in input type.
     */
    private WeatherUnitNumberValueEntity from(WeatherDataUnitsWithAttributeValue from){
       try {
           return WeatherUnitNumberValueEntity.newBuilder()
                    .withUnit(WeatherNumberUnitEntity.from(from.Units.toString()))
                    .withValue(NumberHelper.nullToDefaultDouble(from.Value, 0.0))
                    .build();
        } catch (NullPointerException | DomainEntityException e) {
            return WeatherUnitNumberValueEntity.EMPTY_INSTANCE;
        }
    }

    /**
     * Same rules as the attribute-value overload above: null or rejected Units gives
     * EMPTY_INSTANCE, and Value goes through nullToDefaultDouble with default 0.0.
     */
    private WeatherUnitNumberValueEntity from(WeatherDataUnitsWithBodyValue from){
        try {
            return WeatherUnitNumberValueEntity.newBuilder()
                    .withUnit(WeatherNumberUnitEntity.from(from.Units.toString()))
                    .withValue(NumberHelper.nullToDefaultDouble(from.Value, 0.0))
                    .build();
        } catch (NullPointerException | DomainEntityException e) {
            return WeatherUnitNumberValueEntity.EMPTY_INSTANCE;
        }
    }

}
