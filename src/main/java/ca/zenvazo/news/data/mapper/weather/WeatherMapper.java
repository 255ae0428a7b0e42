/*
 * Turns a parsed Weather API response tree into a WeatherEntity holding current conditions, day
 * parts and a multi-day forecast. The forecast is mapped first because the current-conditions step
 * searches its days for today's date to take that day's high and low. Failures are handled
 * differently by section: a null or fully unmappable forecast aborts the whole mapping with
 * DomainEntityException, temperature, wind, barometer and unit values fall back to EMPTY_INSTANCE,
 * and day parts fall back to an empty list. The private helpers are overloads of from, chosen by
 * the static type of the argument.
 */
package ca.zenvazo.news.data.mapper.weather;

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
import ca.zenvazo.news.domain.weather.model.WeatherEntity;
import ca.zenvazo.news.domain.weather.model.common.WeatherTemperatureEntity;
import ca.zenvazo.news.domain.weather.model.common.WeatherUnitNumberValueEntity;
import ca.zenvazo.news.domain.weather.model.currentconditions.WeatherBarometerEntity;
import ca.zenvazo.news.domain.weather.model.currentconditions.WeatherCurrentConditionsEntity;
import ca.zenvazo.news.domain.weather.model.currentconditions.WeatherWindEntity;
import ca.zenvazo.news.domain.weather.model.dayparts.WeatherDayPartEntity;
import ca.zenvazo.news.domain.weather.model.forecast.WeatherForecastDayEntity;
import ca.zenvazo.news.domain.weather.model.forecast.WeatherForecastEntity;
import ca.zenvazo.news.domain.weather.model.forecast.WeatherTemperatureHighLowEntity;
import ca.zenvazo.news.domain.weather.model.types.WeatherDayOfWeekEntity;
import ca.zenvazo.news.domain.weather.model.types.WeatherNumberUnitEntity;
import ca.zenvazo.news.domain.weather.model.types.WeatherPartOfDayEntity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Maps objects from the Weather API
 * to the domain entities.
 */
public class WeatherMapper {

    private final String TAG = WeatherMapper.class.getSimpleName();
    private final LogUtils mLog;

    public WeatherMapper(LogUtils log) {
        mLog = log;
    }

    /**
     * Only public entry point. NullPointerException from a null root or null forecast, and
     * NumberFormatException from the wind chill and humidex parsing, are logged and wrapped in
     * DomainEntityException.
     */
    public WeatherEntity from(WeatherDataRoot from) throws DomainEntityException {
        mLog.d(TAG, "from called with: from = [" + from + "]");
        try {
            // Must run before the current-conditions step, which reads the forecast days; a null
            // Forecast throws NullPointerException inside the forecast overload, which is not
            // caught there and reaches the catch below.
            final WeatherForecastEntity forecast = from(from.Forecast);
            final WeatherEntity.Builder builder = WeatherEntity.newBuilder();

            builder.withCity(from.City);
            builder.withSunRise(from.SunRise);
            builder.withSunSet(from.SunSet);
            builder.withCurrentConditions(from(from.CurrentWeatherConditions, forecast));
            builder.withDayParts(from(from.DayParts));
            builder.withForecast(forecast);

            return builder.build();

        } catch (NullPointerException | NumberFormatException ex) {
            mLog.e(TAG, "from: " + ex.getMessage(), ex);
            throw new DomainEntityException(ex);
        }
    }

    /**
     * Today's high/low comes from the first forecast day whose calendar date matches now; if none
     * matches, EMPTY_INSTANCE is kept. Example: forecast days D and D+1 with the device clock on
     * D+1 picks the second day's temperature.
     */
    private WeatherCurrentConditionsEntity from(WeatherDataCurrentWeatherConditions from, WeatherForecastEntity forecast) throws DomainEntityException {
        // Calendar.getInstance reads the current time in the device's default time zone and
        // locale, so "today" follows the device setting.
        final Calendar today = Calendar.getInstance();
        WeatherTemperatureHighLowEntity temperatureHighLow = WeatherTemperatureHighLowEntity.EMPTY_INSTANCE;
        for (WeatherForecastDayEntity day : forecast.getDays()) {
            // Year, month and day of month are compared one by one because Calendar.equals would
            // also compare the time of day and calendar settings, so same-day entries would not
            // match.
            if (    day.getDate().get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
                    day.getDate().get(Calendar.MONTH) == today.get(Calendar.MONTH) &&
                    day.getDate().get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH))
            {
                temperatureHighLow = day.getTemperature();
                break;
            }
        }
        final WeatherCurrentConditionsEntity.Builder builder = WeatherCurrentConditionsEntity.newBuilder();

        // This temperature mapping swallows its own errors and returns EMPTY_INSTANCE.
        builder.withTemperature(from(from.Temperature));
        builder.withGraphic(from.Graphic);
        builder.withDescription(from.Description);
        builder.withHumidity(from(from.Humidity));
        builder.withWind(from(from.Wind));
        builder.withBarometer(from(from.Barometer));
        builder.withTemperatureHighLow(temperatureHighLow);
        builder.withCityDataDate(from.LiveFromDate);
        // A missing Temperature, WindChill or Humidex leaves the value at 0.
        builder.withWindChild(from.Temperature == null || from.Temperature.WindChill == null || from.Temperature.WindChill.Value == null
                ? 0 : Integer.valueOf(from.Temperature.WindChill.Value));
        builder.withHumidex(from.Temperature == null || from.Temperature.Humidex == null || from.Temperature.Humidex.Value == null
                ? 0 : Integer.valueOf(from.Temperature.Humidex.Value));

        return builder.build();
    }

    /**
     * A null input throws NullPointerException, which is not caught here; a DomainEntityException
     * from the days list or the builder is rewrapped.
     */
    private WeatherForecastEntity from(WeatherDataForecast from) throws DomainEntityException {
        try {
            final WeatherForecastEntity.Builder builder = WeatherForecastEntity.newBuilder();

            builder.withStartDate(from.StartDate);
            builder.withEndDate(from.EndDate);
            builder.withDays(from(from.Days));

            return builder.build();

        } catch (DomainEntityException ex) {
            throw new DomainEntityException(ex);
        }
    }

    /**
     * A day whose build fails is dropped silently, but a null list, null day or null Name throws
     * NullPointerException past the inner catch and fails the whole forecast. If no day survives,
     * IllegalStateException is raised, so an empty forecast is never returned; both cases become
     * DomainEntityException.
     */
    private List<WeatherForecastDayEntity> from(List<WeatherDataForecastDay> from) throws DomainEntityException {
        try {
            final List<WeatherForecastDayEntity> to = new ArrayList<>();
            for (final WeatherDataForecastDay item : from) {
                try {
                    final WeatherForecastDayEntity.Builder builder = WeatherForecastDayEntity.newBuilder();

                    builder.withDayOfWeek(WeatherDayOfWeekEntity.from(item.Name.toString()));
                    builder.withDate(item.Date);
                    builder.withTemperature(from(item.Temperature));
                    builder.withGraphic(item.Graphic);
                    builder.withDescription(item.Description);
                    builder.withWind(from(item.Wind));

                    to.add(builder.build());
                } catch (DomainEntityException ex) {
                    // Skip days that cannot be mapped
                }
            }
            if (to.isEmpty()) {
                throw new IllegalStateException("Empty result set");
            }
            return to;

        } catch (NullPointerException | IllegalStateException ex) {
            throw new DomainEntityException(ex);
        }
    }

    /**
     * Never throws: any NullPointerException or DomainEntityException gives EMPTY_INSTANCE. A null
     * input or null Units throws NullPointerException, which the inner catch does not handle, so
     * the whole temperature becomes empty, not just its unit value.
     */
    private WeatherTemperatureEntity from(WeatherDataTemperature from) {
        try {
            WeatherUnitNumberValueEntity unitValue;
            try {
                final WeatherUnitNumberValueEntity.Builder builder = WeatherUnitNumberValueEntity.newBuilder();
                builder.withUnit(WeatherNumberUnitEntity.from(from.Units.toString()));
                builder.withValue(from.Value);
                unitValue = builder.build();
            } catch (DomainEntityException ex) {
                // Only a failed unit lookup or build lands here; the rest of the temperature is
                // still mapped with an empty main value.
                unitValue = WeatherUnitNumberValueEntity.EMPTY_INSTANCE;
            }

            final WeatherTemperatureEntity.Builder builder = WeatherTemperatureEntity.newBuilder();
            builder.withUnitValue(unitValue);
            builder.withDewPoint(from(from.Dewpoint));
            // Only the number is kept for wind chill, humidex and heat index; a missing sub-value
            // contributes the value held by WeatherUnitNumberValueEntity.EMPTY_INSTANCE instead of
            // failing.
            builder.withWindChill(from(from.WindChill).getValue());
            builder.withHumidx(from(from.Humidex).getValue());
            builder.withHeatIndex(from(from.HeatIndex).getValue());

            return builder.build();

        } catch (NullPointerException | DomainEntityException ex) {
            // skip error, return empty
        }
        return WeatherTemperatureEntity.EMPTY_INSTANCE;
    }

    /**
     * A null input, null Units, or a DomainEntityException from the unit lookup or the build
     * yields EMPTY_INSTANCE, the same value used when no forecast day matches today.
     */
    private WeatherTemperatureHighLowEntity from(WeatherDataTemperatureHiLow from) {
        try {
            final WeatherTemperatureHighLowEntity.Builder builder = WeatherTemperatureHighLowEntity.newBuilder();

            builder.withUnit(WeatherNumberUnitEntity.from(from.Units.toString()));
            builder.withHighValue(from.ValueHi);
            builder.withLowValue(from.ValueLow);

            return builder.build();

        } catch (NullPointerException | DomainEntityException ex) {
            // skip error, return empty
        }
        return WeatherTemperatureHighLowEntity.EMPTY_INSTANCE;
    }

    /**
     * Pressure and direction go through the unit-value overloads, which never throw; a null
     * barometer yields EMPTY_INSTANCE.
     */
    private WeatherBarometerEntity from(WeatherDataBarometer from) {
        try {
            final WeatherBarometerEntity.Builder builder = WeatherBarometerEntity.newBuilder();

            builder.withPressure(from(from.Pressure));
            builder.withDirection(from(from.Direction));

            return builder.build();

        } catch (NullPointerException | DomainEntityException ex) {
            // skip error, return empty
        }
        return WeatherBarometerEntity.EMPTY_INSTANCE;
    }

    /**
     * Same fallback rule as the barometer; WindCardinal is copied as given.
     */
    private WeatherWindEntity from(WeatherDataWind from) {
        try {
            final WeatherWindEntity.Builder builder = WeatherWindEntity.newBuilder();

            builder.withSpeed(from(from.Speed));
            builder.withDirection(from(from.Direction));
            builder.withWindCardinal(from.WindCardinal);

            return builder.build();

        } catch (NullPointerException | DomainEntityException ex) {
            // skip error, return empty
        }
        return WeatherWindEntity.EMPTY_INSTANCE;
    }

    /**
     * Flattens every part of every day into one list. Any failure (null data, a part whose
     * temperature has no known unit, or a total other than five) logs a warning and empties the
     * list, so callers get all five parts or none. Example: days with 3 and 2 parts give 5 and
     * pass; two days with 3 parts each give 6 and return empty.
     */
    private List<WeatherDayPartEntity> from(WeatherDataDayParts from) {
        final List<WeatherDayPartEntity> to = new ArrayList<>();
        try {
            for (final WeatherDataDayPartsDay day : from.Days) {
                for (final WeatherDataDayPartsDayPart item : day.Parts) {
                    final WeatherTemperatureEntity temperature = from(item.Temperature);
                    // The temperature overload never throws, so an UNKNOWN unit is the only sign
                    // here that it could not be mapped; this check turns that into a failure for
                    // the whole list.
                    if (temperature.getUnitValue().getUnit().equals(WeatherNumberUnitEntity.UNKNOWN)) {
                        throw new IllegalStateException("Missing temperature for day = [" + day + "]");
                    }
                    final WeatherDayPartEntity.Builder builder = WeatherDayPartEntity.newBuilder();

                    builder.withId(day.ID);
                    builder.withDate(day.Date);
                    builder.withTemperature(temperature);
                    builder.withGraphic(item.Graphic);
                    builder.withDescription(item.Description);
                    builder.withPartOfDay(WeatherPartOfDayEntity.from(item.Name.toString()));

                    to.add(builder.build());
                }
            }
            // Exactly five day parts are expected, anything else is treated as incomplete
            if (to.size() != 5) {
                final String partialDetail = "Expected = [5], found = [" + to.size() + "]";
                throw new IllegalStateException("Incomplete result set. " + partialDetail + ". Returning empty result set.");
            }

        } catch (NullPointerException | IllegalStateException | DomainEntityException ex) {
            mLog.w(TAG, "Empty weather day parts: " + ex.getMessage(), ex);
            // Clearing drops parts added before the failure, so a partial list is never returned.
            to.clear();
        }
        return to;
    }

    /**
     * A null Value becomes 0.0 through nullToDefaultDouble instead of failing; a null input or
     * null Units yields EMPTY_INSTANCE.
     */
    private WeatherUnitNumberValueEntity from(WeatherDataUnitsWithAttributeValue from) {
        try {
            final WeatherUnitNumberValueEntity.Builder builder = WeatherUnitNumberValueEntity.newBuilder();

            builder.withUnit(WeatherNumberUnitEntity.from(from.Units.toString()));
            builder.withValue(NumberHelper.nullToDefaultDouble(from.Value, 0.0));

            return builder.build();

        } catch (NullPointerException | DomainEntityException ex) {
            // skip error, return empty
        }
        return WeatherUnitNumberValueEntity.EMPTY_INSTANCE;
    }

    /**
     * Same rules as the attribute-value overload above; which one runs depends on the static type
     * of the field passed in.
     */
    private WeatherUnitNumberValueEntity from(WeatherDataUnitsWithBodyValue from) {
        try {
            final WeatherUnitNumberValueEntity.Builder builder = WeatherUnitNumberValueEntity.newBuilder();

            builder.withUnit(WeatherNumberUnitEntity.from(from.Units.toString()));
            builder.withValue(NumberHelper.nullToDefaultDouble(from.Value, 0.0));

            return builder.build();

        } catch (NullPointerException | DomainEntityException ex) {
            // skip error, return empty
        }
        return WeatherUnitNumberValueEntity.EMPTY_INSTANCE;
    }

}
