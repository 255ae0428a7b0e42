/*
 * Part of the replacement server: the stock and market endpoints (quotes, charts, score cards,
 * company profiles, market movers and symbol search) under <stocks base URL>/<prefix>/api/stock/,
 * computed from the quotes in data/stocks.json.
 */
package com.evtara.media.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.evtara.media.server.NewsServer.Response;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Random;

final class MarketRoutes {
    private static final String API = "(?:/[^/]+)*/api/stock/";
    /** Chart times are UTC date-times without a zone. */
    private static final DateTimeFormatter TIMESTAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    /** Chart periods (the app's MarketChartTimePeriod api values): points and minutes between them. */
    private enum Period {
        ONE_DAY(27, 15), FIVE_DAYS(40, 60), ONE_MONTH(22, 1440), THREE_MONTHS(65, 1440), SIX_MONTHS(26, 10080),
        YTD(0, 10080), ONE_YEAR(52, 10080), THREE_YEARS(36, 43200), FIVE_YEARS(60, 43200);

        final int points;
        final int stepMinutes;

        Period(int points, int stepMinutes) {
            this.points = points;
            this.stepMinutes = stepMinutes;
        }
    }

    private MarketRoutes() {
    }

    static void register(NewsServer server) {
        Data data = server.data;
        server.route("GET", API + "infos", request -> {
            JsonArray result = new JsonArray();
            for (String symbol : split(request.param("symbol"))) {
                JsonObject quote = data.quotes.get(symbol);
                if (quote != null) {
                    result.add(info(data, quote));
                }
            }
            return Response.json(result);
        });
        server.route("GET", API + "chart", request -> {
            JsonObject quote = data.quotes.get(request.param("symbol"));
            Period period = period(request.param("period"));
            return quote == null || period == null ? null : Response.json(chart(data, quote, period));
        });
        server.route("GET", API + "scorecard", request -> {
            JsonObject quote = data.quotes.get(request.param("symbol"));
            return quote == null ? null : Response.json(scoreCard(quote));
        });
        server.route("GET", API + "company", request -> {
            JsonObject quote = data.quotes.get(request.param("symbol"));
            return quote == null || !quote.has("company") ? null : Response.json(company(quote));
        });
        server.route("GET", API + "movers", request -> {
            JsonObject market = data.quotes.get(request.param("symbol"));
            return market == null ? null : Response.json(movers(data, market, request.intParam("count", 5)));
        });
        server.route("GET", API + "search", request -> {
            String query = request.param("query") == null ? "" : request.param("query").toLowerCase(Locale.ROOT);
            JsonArray result = new JsonArray();
            for (JsonObject quote : data.quotes.values()) {
                String symbol = quote.get("symbol").getAsString();
                String name = quote.get("name").getAsString();
                if (!query.isEmpty() && (symbol.toLowerCase(Locale.ROOT).startsWith(query)
                        || name.toLowerCase(Locale.ROOT).contains(query))) {
                    JsonObject entry = new JsonObject();
                    entry.addProperty("id", symbol);
                    entry.addProperty("symbol", symbol);
                    entry.addProperty("name", name);
                    result.add(entry);
                }
            }
            return Response.json(result);
        });
    }

    static JsonObject info(Data data, JsonObject quote) {
        JsonObject info = new JsonObject();
        info.addProperty("symbol", quote.get("symbol").getAsString());
        info.addProperty("name", quote.get("name").getAsString());
        addChange(info, quote);
        info.addProperty("updateTimeUTC", data.now.toString());
        return info;
    }

    /** Price, net and percent change, as the quote endpoints give them (numbers as text). */
    private static void addChange(JsonObject into, JsonObject quote) {
        double price = quote.get("price").getAsDouble();
        double previous = quote.get("previousClose").getAsDouble();
        into.addProperty("price", format(price));
        into.addProperty("netChange", format(price - previous));
        into.addProperty("percentChange", format((price - previous) / previous * 100));
    }

    private static JsonObject chart(Data data, JsonObject quote, Period period) {
        double price = quote.get("price").getAsDouble();
        double previous = quote.get("previousClose").getAsDouble();
        LocalDateTime end = LocalDateTime.ofInstant(data.now, ZoneOffset.UTC);
        int points = period.points;
        if (period == Period.YTD) {
            points = Math.max(2, (int) ChronoUnit.WEEKS.between(end.withDayOfYear(1), end) + 1);
        }
        // a walk from a start price to today's price, the same for each symbol and period
        Random random = new Random((quote.get("symbol").getAsString() + period).hashCode());
        double years = points * (double) period.stepMinutes / 525_600;
        double start = period == Period.ONE_DAY ? previous : price * (1 + 0.25 * Math.sqrt(years) * random.nextGaussian());
        double[] walk = new double[points];
        for (int i = 1; i < points; i++) {
            walk[i] = walk[i - 1] + random.nextGaussian();
        }
        double volatility = Math.abs(price) * 0.004 * Math.sqrt(period.stepMinutes / 15.0);
        JsonArray series = new JsonArray();
        double close = start;
        for (int i = 0; i < points; i++) {
            double fraction = points == 1 ? 1 : i / (double) (points - 1);
            double open = close;
            close = start + (price - start) * fraction + volatility * (walk[i] - fraction * walk[points - 1]);
            JsonObject point = new JsonObject();
            point.addProperty("open", round(open));
            point.addProperty("high", round(Math.max(open, close) + volatility / 3));
            point.addProperty("low", round(Math.min(open, close) - volatility / 3));
            point.addProperty("close", round(close));
            if (quote.has("volume")) {
                point.addProperty("volume", quote.get("volume").getAsLong() / Math.max(1, period.points) * (8 + random.nextInt(5)) / 10);
            }
            point.addProperty("timestamp", end.minusMinutes((long) period.stepMinutes * (points - 1 - i)).format(TIMESTAMP));
            series.add(point);
        }
        JsonObject chart = new JsonObject();
        chart.addProperty("symbol", quote.get("symbol").getAsString());
        chart.addProperty("name", quote.get("name").getAsString());
        chart.addProperty("updateTimeUTC", data.now.toString());
        chart.add("data", series);
        return chart;
    }

    private static JsonObject scoreCard(JsonObject quote) {
        JsonObject card = new JsonObject();
        card.addProperty("symbol", quote.get("symbol").getAsString());
        card.addProperty("open", text(quote, "open"));
        card.addProperty("high", text(quote, "high"));
        card.addProperty("low", text(quote, "low"));
        card.addProperty("volume", quote.has("volume") ? quote.get("volume").getAsLong() : null);
        card.addProperty("yearHigh", text(quote, "yearHigh"));
        card.addProperty("yearLow", text(quote, "yearLow"));
        card.addProperty("currency", Data.string(quote, "currency", null));
        card.addProperty("exchange", Data.string(quote, "exchange", ""));
        card.addProperty("earningsPerShare", text(quote, "eps"));
        card.addProperty("priceToEarningsRatio", text(quote, "pe"));
        card.addProperty("marketCap", quote.has("marketCap") ? quote.get("marketCap").getAsLong() : null);
        card.addProperty("yield", text(quote, "yield"));
        return card;
    }

    private static JsonObject company(JsonObject quote) {
        JsonObject company = quote.getAsJsonObject("company");
        JsonObject result = new JsonObject();
        result.addProperty("symbol", quote.get("symbol").getAsString());
        result.addProperty("description", company.get("description").getAsString());
        result.add("executiveOfficers", company.get("officers"));
        result.add("address", company.get("address"));
        result.addProperty("webAddress", Data.string(company, "web", null));
        result.addProperty("industrySector", Data.string(company, "sector", null));
        result.addProperty("industryGroup", Data.string(company, "group", null));
        result.addProperty("phoneNumber", Data.string(company, "phone", null));
        return result;
    }

    /** The stocks of a market index that rose most, fell most and traded most. */
    private static JsonObject movers(Data data, JsonObject market, int count) {
        String marketSymbol = market.get("symbol").getAsString();
        List<JsonObject> stocks = new ArrayList<>();
        for (JsonObject quote : data.quotes.values()) {
            if (marketSymbol.equals(Data.string(quote, "market", null))) {
                stocks.add(quote);
            }
        }
        Comparator<JsonObject> byChange = Comparator.comparingDouble(MarketRoutes::percentChange);
        JsonObject info = new JsonObject();
        info.add("PERCENT_GAINERS", moverList(stocks.stream().filter(s -> percentChange(s) > 0)
                .sorted(byChange.reversed()).limit(count).toList()));
        info.add("PERCENT_LOSERS", moverList(stocks.stream().filter(s -> percentChange(s) < 0)
                .sorted(byChange).limit(count).toList()));
        info.add("MOST_ACTIVE", moverList(stocks.stream()
                .sorted(Comparator.comparingLong((JsonObject s) -> s.get("volume").getAsLong()).reversed())
                .limit(count).toList()));
        JsonObject result = new JsonObject();
        result.addProperty("updateTimeUTC", data.now.toString());
        result.add("marketInfo", info);
        return result;
    }

    private static JsonArray moverList(List<JsonObject> quotes) {
        JsonArray list = new JsonArray();
        for (JsonObject quote : quotes) {
            JsonObject entry = new JsonObject();
            entry.addProperty("symbol", quote.get("symbol").getAsString());
            entry.addProperty("name", quote.get("name").getAsString());
            addChange(entry, quote);
            list.add(entry);
        }
        return list;
    }

    private static double percentChange(JsonObject quote) {
        double previous = quote.get("previousClose").getAsDouble();
        return (quote.get("price").getAsDouble() - previous) / previous;
    }

    private static Period period(String value) {
        for (Period period : Period.values()) {
            if (period.name().equals(value)) {
                return period;
            }
        }
        return null;
    }

    private static List<String> split(String symbols) {
        return symbols == null ? List.of() : List.of(symbols.split(","));
    }

    private static String text(JsonObject quote, String name) {
        return quote.has(name) ? format(quote.get(name).getAsDouble()) : null;
    }

    private static String format(double value) {
        return String.format(Locale.ROOT, Math.abs(value) < 10 ? "%.4f" : "%.2f", value)
                .replaceAll("(\\.\\d\\d)0+$", "$1");
    }

    private static double round(double value) {
        return Math.round(value * 10_000) / 10_000.0;
    }
}
