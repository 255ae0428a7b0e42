/*
 * Part of the replacement server: the weather endpoints (city list, current conditions, hourly and
 * seven-day forecasts) under <weather base URL>/weather/, computed from each city's conditions and
 * daily forecast in data/weather.json, in the city's local time. Icons are the entries' "code" (the
 * weather API's codes, 0 tornado to 47; "icon" is the older app's own code).
 */
package com.evtara.media.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.evtara.media.server.NewsServer.Response;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;
import java.util.Locale;

final class WeatherRoutes {
    private static final DateTimeFormatter HOUR = DateTimeFormatter.ofPattern("h:mm a", Locale.ENGLISH);

    private WeatherRoutes() {
    }

    static void register(NewsServer server) {
        Data data = server.data;
        server.route("GET", "/weather/cities/?", request -> {
            JsonArray cities = new JsonArray();
            for (JsonObject city : data.cities.values()) {
                JsonObject entry = new JsonObject();
                entry.addProperty("city", city.get("city").getAsString());
                entry.addProperty("province", city.get("province").getAsString());
                JsonObject geoCode = new JsonObject();
                geoCode.add("latitude", city.get("latitude"));
                geoCode.add("longitude", city.get("longitude"));
                entry.add("geoCode", geoCode);
                entry.addProperty("cityId", city.get("cityId").getAsString());
                cities.add(entry);
            }
            JsonObject result = new JsonObject();
            result.add("cities", cities);
            return Response.json(result);
        });
        server.route("GET", "/weather/current/([^/]+)", request -> {
            JsonObject city = data.cities.get(request.group(1));
            return city == null ? null : Response.json(current(data, city));
        });
        server.route("GET", "/weather/hourly/([^/]+)", request -> {
            JsonObject city = data.cities.get(request.group(1));
            return city == null ? null : Response.json(hourly(data, city));
        });
        server.route("GET", "/weather/sevenday/([^/]+)", request -> {
            JsonObject city = data.cities.get(request.group(1));
            return city == null ? null : Response.json(sevenDay(data, city));
        });
    }

    private static JsonObject current(Data data, JsonObject city) {
        JsonObject now = city.getAsJsonObject("current");
        JsonObject today = city.getAsJsonArray("days").get(0).getAsJsonObject();
        JsonObject conditions = new JsonObject();
        conditions.addProperty("icon", now.get("code").getAsString());
        for (String name : new String[] {"feelsLike", "description", "temperature", "pop", "humidity",
                "windSpeed", "windDirection", "visibility", "uv", "pressure"}) {
            conditions.addProperty(name, now.get(name).getAsString());
        }
        conditions.addProperty("high", today.get("max").getAsString());
        conditions.addProperty("low", today.get("min").getAsString());
        conditions.addProperty("sunrise", city.get("sunrise").getAsString());
        conditions.addProperty("sunset", city.get("sunset").getAsString());
        JsonObject result = new JsonObject();
        result.addProperty("generatedTimestamp", data.now.toString());
        result.add("data", conditions);
        result.addProperty("city", city.get("city").getAsString());
        result.addProperty("province", city.get("province").getAsString());
        return result;
    }

    /** 25 hours from the current local hour; temperatures follow each day's low (3 am) and high (3 pm). */
    private static JsonObject hourly(Data data, JsonObject city) {
        LocalDateTime local = localNow(data, city).truncatedTo(ChronoUnit.HOURS);
        JsonArray days = city.getAsJsonArray("days");
        JsonArray details = new JsonArray();
        for (int i = 0; i < 25; i++) {
            LocalDateTime time = local.plusHours(i);
            int dayIndex = (int) ChronoUnit.DAYS.between(local.toLocalDate(), time.toLocalDate());
            JsonObject day = days.get(Math.min(dayIndex, days.size() - 1)).getAsJsonObject();
            double low = day.get("min").getAsDouble();
            double high = day.get("max").getAsDouble();
            double warmth = (1 - Math.cos(2 * Math.PI * (time.getHour() - 3) / 24.0)) / 2;
            JsonObject hour = new JsonObject();
            hour.addProperty("iconCode", (i == 0 ? city.getAsJsonObject("current") : day).get("code").getAsInt());
            hour.addProperty("pop", day.get("pop").getAsInt());
            hour.addProperty("temperature", (int) Math.round(low + (high - low) * warmth));
            hour.addProperty("validTimeLocal", time.format(HOUR));
            details.add(hour);
        }
        JsonObject result = new JsonObject();
        result.addProperty("timeStamp", data.now.toString());
        result.add("details", details);
        return result;
    }

    /** Today and the seven days after it. */
    private static JsonObject sevenDay(Data data, JsonObject city) {
        LocalDateTime local = localNow(data, city);
        JsonArray details = new JsonArray();
        JsonArray days = city.getAsJsonArray("days");
        for (int i = 0; i < days.size(); i++) {
            JsonObject day = days.get(i).getAsJsonObject();
            LocalDateTime date = local.plusDays(i);
            JsonObject entry = new JsonObject();
            entry.addProperty("iconCode", day.get("code").getAsInt());
            entry.addProperty("dayOfWeek", date.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH));
            entry.addProperty("validDateLocal", date.toLocalDate().toString());
            entry.addProperty("maxTemperature", day.get("max").getAsString());
            entry.addProperty("minTemperature", day.get("min").getAsString());
            entry.addProperty("pop", day.get("pop").getAsInt());
            entry.addProperty("description", day.get("description").getAsString());
            entry.addProperty("precipitation", day.get("precipitation").getAsDouble());
            entry.addProperty("precipitationType", day.get("type").getAsString());
            details.add(entry);
        }
        JsonObject result = new JsonObject();
        result.addProperty("timeStamp", data.now.toString());
        result.add("details", details);
        return result;
    }

    /** The city's local time, from its longitude (an hour for each 15 degrees). */
    private static LocalDateTime localNow(Data data, JsonObject city) {
        int offsetHours = (int) Math.round(city.get("longitude").getAsDouble() / 15);
        return LocalDateTime.ofInstant(data.now, ZoneOffset.ofHours(offsetHours));
    }
}
