/*
 * Part of the replacement server: the endpoints the older app reads, from the same stories, videos,
 * sections and cities (and data/oldapp.json for its categories, local sections, tabs, breaking-news
 * colours, analytics views, popularity and traffic). Its news service (configuration, categories,
 * news, videos, local news, recommended, shows and episodes, weather cities, snapshot), its content
 * API configuration, weather (XML by city, current conditions by coordinates), breaking-news alerts
 * (XML), analytics views, AMP addresses, most-popular lists and its web pages. The older app names
 * https hosts: it reaches them through this server as its proxy (see Front).
 */
package com.evtara.media.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.evtara.media.server.NewsServer.Request;
import com.evtara.media.server.NewsServer.Response;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class OldAppRoutes {
    private static final String SERVICE = "/NewsMasterService\\.svc/[^/]+/[^/]+";
    private static final DateTimeFormatter XML_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'");
    private static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("hh:mm:ss a", Locale.ENGLISH);

    private final Data data;
    private final JsonObject app;

    private OldAppRoutes(Data data) {
        this.data = data;
        this.app = JsonParser.parseString(new String(Data.bytes("oldapp.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    static void register(NewsServer server) {
        OldAppRoutes routes = new OldAppRoutes(server.data);
        Data data = server.data;
        server.route("GET", SERVICE + "/getAppConfig", request -> Response.json(routes.appConfig()));
        server.route("GET", SERVICE + "/(GetCategories|GetVideoCategories)", request ->
                Response.json(responseData(routes.categories(request.group(1).equals("GetCategories") ? "newsCategories" : "videoCategories"))));
        server.route("GET", SERVICE + "/GetLocalCategories", request -> {
            JsonObject local = routes.localSection(request.param("city"));
            if (local == null) {
                return null;
            }
            JsonObject categories = new JsonObject();
            JsonArray news = new JsonArray();
            news.add(category(0, local.get("city").getAsString(), false));
            categories.add("NewsCategories", items(news));
            categories.add("VideoCategories", items(new JsonArray()));
            JsonArray list = new JsonArray();
            list.add(categories);
            JsonObject result = new JsonObject();
            result.add("ResponseData", list);
            return Response.json(result);
        });
        server.route("GET", SERVICE + "(?:/([^/]+))?/GetNews", request -> {
            List<JsonObject> stories = request.group(1) != null ? routes.localStories(request.group(1)) : routes.categoryStories("newsCategories", request.param("sector"));
            return stories == null ? null : Response.json(responseData(routes.articles(stories)));
        });
        server.route("GET", SERVICE + "(?:/([^/]+))?/GetVideos", request -> {
            List<JsonObject> videos = request.group(1) != null ? routes.localStories(request.group(1)) : routes.categoryStories("videoCategories", request.param("sector"));
            if (videos == null) {
                return null;
            }
            JsonArray items = new JsonArray();
            videos.stream().filter(story -> story.has("axisId")).forEach(video -> items.add(routes.video(video)));
            // a video gallery of the category: one item with a content package per video
            if (request.group(1) == null) {
                routes.galleries(request.param("sector")).forEach(items::add);
            }
            return Response.json(responseData(items));
        });
        server.route("GET", SERVICE + "/GetRecommended", request -> {
            JsonArray items = new JsonArray();
            for (JsonElement article : routes.articles(data.collectionStories("editors-picks"))) {
                JsonObject entry = new JsonObject();
                entry.add("RelatedStory", article);
                items.add(entry);
            }
            return Response.json(responseData(items));
        });
        server.route("GET", SERVICE + "/GetAppSnapshot", request -> {
            JsonObject sections = JsonParser.parseString(String.valueOf(request.param("sections"))).getAsJsonObject();
            JsonArray items = new JsonArray();
            for (String sector : Data.strings(sections.getAsJsonArray("Sections"))) {
                List<JsonObject> stories = routes.categoryStories("newsCategories", sector);
                if (stories != null) {
                    routes.articles(stories).forEach(items::add);
                }
            }
            JsonObject result = new JsonObject();
            result.add("Items", items);
            return Response.json(result);
        });
        server.route("GET", SERVICE + "/GetShows", request -> {
            JsonArray shows = new JsonArray();
            data.capiCollections.values().stream().filter(show -> show.has("image")).forEach(show -> shows.add(routes.show(show)));
            return Response.json(responseData(shows));
        });
        server.route("GET", SERVICE + "/GetEpisodes", request -> {
            JsonObject show = data.capiCollections.get(String.valueOf(request.param("contentid")));
            if (show == null || !show.has("image")) {
                return null;
            }
            JsonArray episodes = new JsonArray();
            for (String id : Data.strings(show.getAsJsonArray("items"))) {
                JsonObject video = data.videosByAxisId.get(id);
                JsonObject episode = Capi.content(data, video, show);
                episode.addProperty("Id", id);
                episode.addProperty("ShortDesc", video.get("subheadline").getAsString());
                JsonArray packages = routes.contentPackages(video);
                // an episode's package names the episode, its show (Desc) and when it aired, as the episode list reads them
                JsonObject episodePackage = packages.get(0).getAsJsonObject();
                episodePackage.addProperty("Name", video.get("headline").getAsString());
                episodePackage.addProperty("Desc", show.get("name").getAsString());
                episodePackage.addProperty("ScheduleStartDateTime", data.date(video).toString());
                episode.add("ContentPackages", packages);
                episodes.add(episode);
            }
            return Response.json(responseData(episodes));
        });
        server.route("GET", SERVICE + "/GetWeatherCities", request -> {
            JsonObject result = new JsonObject();
            result.add("WeatherCities", routes.weatherCities());
            return Response.json(result);
        });

        // the content API's configuration and content search, as the older app reads them
        server.route("GET", "/capi/config/[^/]+/[^/]+", request -> Response.json(routes.capiConfig()));
        server.route("GET", "/capi/destinations/[^/]+/platforms/[^/]+/contents", request -> {
            String search = String.valueOf(request.param("$search")).toLowerCase(Locale.ROOT);
            JsonArray items = new JsonArray();
            for (JsonObject video : data.videosByAxisId.values()) {
                String text = (video.get("headline").getAsString() + " " + Data.strings(video.getAsJsonArray("tags"))).toLowerCase(Locale.ROOT);
                if (request.param("$search") == null || text.contains(search)) {
                    items.add(Capi.content(data, video, Capi.collectionOf(data, video.get("axisId").getAsString())));
                }
            }
            JsonObject result = new JsonObject();
            result.add("Items", items);
            return Response.json(result);
        });

        server.route("GET", "/o46/export/weather/([^/]+)\\.xml", request -> {
            JsonObject city = data.cities.get(request.group(1));
            return city == null ? null : Response.bytes("application/xml; charset=utf-8", routes.weatherXml(city).getBytes(StandardCharsets.UTF_8));
        });
        server.route("GET", "/bin/feeds/currentWeather\\.(-?[0-9_]+)\\*(-?[0-9_]+)\\.html", request -> {
            JsonObject city = routes.nearestCity(Double.parseDouble(request.group(1).replace('_', '.')), Double.parseDouble(request.group(2).replace('_', '.')));
            JsonObject current = city.getAsJsonObject("current");
            JsonObject weather = new JsonObject();
            weather.addProperty("description", current.get("description").getAsString());
            weather.addProperty("icon", current.get("icon").getAsInt());
            weather.addProperty("temperature", current.get("temperature").getAsDouble());
            JsonObject result = new JsonObject();
            result.add("data", weather);
            return Response.json(result);
        });
        server.route("GET", "/feeds/xml/breakingNewsAlerts", request -> Response.bytes("application/xml; charset=utf-8",
                routes.breakingNewsXml().getBytes(StandardCharsets.UTF_8)));
        server.route("GET", "/chartbeat/[a-z0-9]+-chartbeat\\.json", request -> {
            JsonObject result = new JsonObject();
            result.add("items", routes.app.get("chartbeat"));
            return Response.json(result);
        });
        server.route("GET", "/bin/feeds/ampWebViewServlet", request -> {
            JsonObject story = data.stories.get(String.valueOf(request.param("polopolyId")));
            if (story == null) {
                return null;
            }
            String url = "https://www.news-portal.example" + story.get("section").getAsString() + "/" + story.get("id").getAsString();
            JsonObject result = new JsonObject();
            result.addProperty("ampUrl", url + "?amp");
            result.addProperty("canonicalUrl", url);
            return Response.json(result);
        });
        server.route("GET", "/api/recommendation/v[0-9]+/mostPopular/(articles|videos)", request ->
                Response.json(routes.mostPopular(request.group(1).equals("videos"), request.intParam("pageSize", 10))));

        // the web pages the older app opens in its web views (their hosts map to /web)
        server.route("GET", "/web/more/mobile-travel-times", request -> routes.trafficPage());
        server.route("GET", "/web/(?:weather/.*|feedbackWebAPI/webview/?|Accessibility_services)", request -> page("News",
                "<p>This page is served by the local development server.</p>"));
    }

    private JsonObject appConfig() {
        JsonObject configuration = new JsonObject();
        configuration.addProperty("currentVersionCode", "11.1.0");
        configuration.addProperty("minVersionCode", "1.0.0");
        configuration.addProperty("adUnitPhone", "/0000/news-dev/phone");
        configuration.addProperty("adUnitTablet", "/0000/news-dev/tablet");
        JsonArray navigation = new JsonArray();
        app.getAsJsonArray("newsCategories").forEach(category -> navigation.add(category.getAsJsonObject().get("title")));
        configuration.add("navigationSections", navigation);
        JsonObject tabs = new JsonObject();
        tabs.add("homePageTabItems", app.get("homePageTabs"));
        configuration.add("homePageTabs", tabs);
        JsonArray locals = new JsonArray();
        for (JsonElement element : app.getAsJsonArray("localSections")) {
            JsonObject local = element.getAsJsonObject();
            JsonObject city = data.cities.get(local.get("weatherCityId").getAsString());
            JsonObject entry = new JsonObject();
            entry.addProperty("city", local.get("city").getAsString());
            // the app puts its image host before these paths
            entry.addProperty("imageUrl", "/images/" + local.get("image").getAsString() + ".png");
            entry.addProperty("tabletImageUrl", "/images/" + local.get("image").getAsString() + ".png");
            entry.addProperty("weatherCityId", city.get("cityId").getAsString());
            entry.addProperty("weatherCityName", city.get("city").getAsString());
            entry.add("latitude", city.get("latitude"));
            entry.add("longitude", city.get("longitude"));
            entry.addProperty("province", city.get("province").getAsString());
            locals.add(entry);
        }
        configuration.add("localSections", locals);
        configuration.add("weatherCities", weatherCities());
        configuration.addProperty("stockQuoteDelayMessage", "Quotes are delayed by at least 15 minutes.");
        configuration.addProperty("minNumberOfTriggerEvents", 5);
        configuration.addProperty("minNumberOfAppLaunches", 3);
        configuration.addProperty("minElapseTime", 7);
        configuration.addProperty("disablePrompt", false);
        JsonObject app = new JsonObject();
        app.add("DestinationConfiguration", configuration);
        JsonObject result = new JsonObject();
        result.add("Configuration", app);
        return result;
    }

    private JsonArray categories(String kind) {
        JsonArray items = new JsonArray();
        for (JsonElement element : app.getAsJsonArray(kind)) {
            JsonObject category = element.getAsJsonObject();
            items.add(category(category.get("id").getAsInt(), category.get("title").getAsString(),
                    category.has("default") && category.get("default").getAsBoolean()));
        }
        return items;
    }

    private static JsonObject category(int id, String title, boolean isDefault) {
        JsonObject category = new JsonObject();
        category.addProperty("Title", title);
        category.addProperty("ContentID", id);
        JsonObject friendlyName = new JsonObject();
        friendlyName.addProperty("URL", title.replace(" ", "+"));
        category.add("FriendlyName", friendlyName);
        category.addProperty("isDefault", isDefault);
        category.addProperty("inMyFeed", isDefault);
        category.addProperty("inNews", true);
        return category;
    }

    /**
     * The stories of a category, by its title or friendly name; a show's articles are asked for as the
     * show's name and its news category's title ("The Evening Report Top Stories"); null for none.
     */
    private List<JsonObject> categoryStories(String kind, String sector) {
        for (JsonElement element : app.getAsJsonArray(kind)) {
            JsonObject category = element.getAsJsonObject();
            String title = category.get("title").getAsString();
            if (sector != null && (title.equalsIgnoreCase(sector) || title.replace(" ", "+").equalsIgnoreCase(sector))) {
                return category.has("collection") ? data.collectionStories(category.get("collection").getAsString())
                        : data.sectionStories(category.get("section").getAsString());
            }
        }
        for (JsonObject show : data.capiCollections.values()) {
            String title = show.has("newsCategory") ? show.get("name").getAsString() + " " + show.get("newsCategory").getAsString() : null;
            if (sector != null && title != null && (title.equalsIgnoreCase(sector) || title.replace(" ", "+").equalsIgnoreCase(sector))) {
                return categoryStories(kind, show.get("newsCategory").getAsString());
            }
        }
        return null;
    }

    private JsonObject localSection(String city) {
        for (JsonElement element : app.getAsJsonArray("localSections")) {
            if (element.getAsJsonObject().get("city").getAsString().equalsIgnoreCase(String.valueOf(city))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private List<JsonObject> localStories(String city) {
        JsonObject local = localSection(city);
        return local == null ? null : data.sectionStories(local.get("section").getAsString());
    }

    private JsonArray articles(List<JsonObject> stories) {
        JsonArray articles = new JsonArray();
        for (JsonObject story : stories) {
            if (story.has("axisId")) {
                continue;
            }
            String date = data.date(story).toString();
            JsonObject article = new JsonObject();
            article.addProperty("DateTime", date);
            article.addProperty("CreatedDate", date);
            article.addProperty("ModifiedDate", date);
            article.addProperty("ContentID", story.get("id").getAsString());
            article.addProperty("Url", data.baseUrl + story.get("section").getAsString() + "/" + story.get("id").getAsString());
            article.addProperty("Headline", story.get("headline").getAsString());
            article.addProperty("CreditLine", story.get("author").getAsString());
            article.addProperty("Byline", story.get("author").getAsString());
            article.addProperty("Teaser", story.get("subheadline").getAsString());
            StringBuilder body = new StringBuilder();
            Data.strings(story.getAsJsonArray("body")).forEach(paragraph -> body.append(paragraph.startsWith("## ")
                    ? "<h2>" + paragraph.substring(3) + "</h2>" : "<p>" + paragraph + "</p>"));
            article.addProperty("Body", body.toString());
            JsonObject section = data.sections.get(story.get("section").getAsString());
            JsonArray names = new JsonArray();
            names.add(section.get("name").getAsString());
            article.add("CategoryNames", names);
            article.addProperty("section", section.get("name").getAsString());
            article.addProperty("ImageUrl", data.imageUrl(story.get("image").getAsString()));
            article.addProperty("PageURL", data.baseUrl + story.get("section").getAsString() + "/" + story.get("id").getAsString());
            // the page the older app's article reader opens (its feeds leave out articles without one)
            article.addProperty("ampUrl", data.baseUrl + story.get("section").getAsString() + "/" + story.get("id").getAsString() + "?amp");
            article.addProperty("Keywords", String.join(",", Data.strings(story.getAsJsonArray("tags"))));
            article.addProperty("Type", "article");
            article.addProperty("itemType", "article");
            if (story.has("video")) {
                JsonObject video = data.stories.get(story.get("video").getAsString());
                JsonArray ids = new JsonArray();
                ids.add(video.get("axisId").getAsInt());
                article.add("AxisVideoID", ids);
                JsonArray captions = new JsonArray();
                captions.add(video.get("headline").getAsString());
                article.add("AxisVideoCaption", captions);
                JsonArray thumbnails = new JsonArray();
                thumbnails.add(data.imageUrl(video.get("image").getAsString()));
                article.add("AxisVideoThumbnailSmall", thumbnails);
                article.add("AxisVideoThumbnailMedium", thumbnails);
                article.add("AxisVideoThumbnailLarge", thumbnails);
                article.addProperty("AxisVideoCount", 1);
            }
            if (story.has("gallery")) {
                JsonArray gallery = new JsonArray();
                for (String image : Data.strings(story.getAsJsonArray("gallery"))) {
                    JsonObject entry = new JsonObject();
                    entry.addProperty("Type", "image");
                    entry.addProperty("Url", data.imageUrl(image));
                    entry.addProperty("Width", 1600);
                    entry.addProperty("Height", 900);
                    entry.addProperty("Caption", story.get("headline").getAsString());
                    gallery.add(entry);
                }
                article.add("gallery", gallery);
            }
            article.addProperty("moreFrom", false);
            articles.add(article);
        }
        return articles;
    }

    private JsonObject video(JsonObject video) {
        String date = data.date(video).toString();
        JsonObject item = new JsonObject();
        item.addProperty("BroadcastDateandTime", date);
        item.addProperty("LastModifiedDateTime", date);
        item.addProperty("Id", video.get("axisId").getAsInt());
        item.addProperty("Name", video.get("headline").getAsString());
        item.addProperty("Type", video.has("live") && video.get("live").getAsBoolean() ? "stream" : "episode");
        item.addProperty("Desc", video.get("subheadline").getAsString());
        item.addProperty("ShortDesc", video.get("subheadline").getAsString());
        item.addProperty("Keywords", String.join(",", Data.strings(video.getAsJsonArray("tags"))));
        String image = data.imageUrl(video.get("image").getAsString());
        item.addProperty("ThumbnailUrl", image);
        item.addProperty("MediumThumbnailUrl", image);
        item.addProperty("LargeThumbnailUrl", image);
        item.addProperty("Duration", video.get("duration").getAsDouble());
        item.add("ContentPackages", contentPackages(video));
        item.addProperty("isLive", video.has("live") && video.get("live").getAsBoolean());
        return item;
    }

    /** The video galleries (data/oldapp.json) shown in a video category, by its title or friendly name. */
    private JsonArray galleries(String sector) {
        JsonArray items = new JsonArray();
        for (JsonElement element : app.getAsJsonArray("videoGalleries")) {
            JsonObject gallery = element.getAsJsonObject();
            String category = gallery.get("category").getAsString();
            if (sector == null || !(category.equalsIgnoreCase(sector) || category.replace(" ", "+").equalsIgnoreCase(sector))) {
                continue;
            }
            JsonArray packages = new JsonArray();
            java.time.Instant newest = java.time.Instant.EPOCH;
            for (String id : Data.strings(gallery.getAsJsonArray("videos"))) {
                JsonObject video = data.videosByAxisId.get(id);
                // each video's package names it, as a gallery's items are read from their packages
                JsonObject contentPackage = contentPackages(video).get(0).getAsJsonObject();
                contentPackage.addProperty("Name", video.get("headline").getAsString());
                contentPackage.addProperty("Desc", video.get("subheadline").getAsString());
                contentPackage.addProperty("ScheduleStartDateTime", data.date(video).toString());
                packages.add(contentPackage);
                newest = data.date(video).isAfter(newest) ? data.date(video) : newest;
            }
            JsonObject item = new JsonObject();
            item.addProperty("AxisMediaID", gallery.get("id").getAsString());
            item.addProperty("Name", gallery.get("title").getAsString());
            item.addProperty("ShortDesc", gallery.get("description").getAsString());
            item.addProperty("Desc", gallery.get("description").getAsString());
            item.addProperty("ThumbnailUrl", packages.get(0).getAsJsonObject().get("ThumbnailUrl").getAsString());
            item.addProperty("LastModifiedDateTime", newest.toString());
            item.add("ContentPackages", packages);
            items.add(item);
        }
        return items;
    }

    private JsonArray contentPackages(JsonObject video) {
        JsonObject contentPackage = new JsonObject();
        // the package's id is the content the older app hands its player to stream (the content API's content id)
        contentPackage.addProperty("Id", video.get("axisId").getAsInt());
        contentPackage.addProperty("Type", "video");
        contentPackage.addProperty("Name", "HLS");
        contentPackage.addProperty("Duration", video.get("duration").getAsDouble());
        contentPackage.addProperty("ThumbnailUrl", data.imageUrl(video.get("image").getAsString()));
        contentPackage.addProperty("isLive", video.has("live") && video.get("live").getAsBoolean());
        JsonArray packages = new JsonArray();
        packages.add(contentPackage);
        return packages;
    }

    private JsonObject show(JsonObject collection) {
        String image = data.imageUrl(collection.get("image").getAsString());
        JsonObject poster = new JsonObject();
        poster.addProperty("URL", image);
        poster.addProperty("Width", 1280);
        poster.addProperty("Height", 720);
        JsonObject show = new JsonObject();
        show.addProperty("ContentID", collection.get("id").getAsString());
        show.addProperty("Title", collection.get("name").getAsString());
        show.addProperty("Description", "Episodes of " + collection.get("name").getAsString() + ".");
        show.addProperty("AxisMediaIc", collection.get("id").getAsString());
        show.add("Image", poster);
        show.add("ShowPoster", poster);
        if (collection.has("newsCategory")) {
            JsonObject newsCategory = new JsonObject();
            newsCategory.addProperty("Title", collection.get("newsCategory").getAsString());
            show.add("NewsCategory", newsCategory);
        }
        return show;
    }

    private JsonArray weatherCities() {
        JsonArray cities = new JsonArray();
        for (JsonObject city : data.cities.values()) {
            JsonObject entry = new JsonObject();
            entry.addProperty("cityCode", city.get("cityId").getAsString());
            entry.addProperty("cityName", city.get("city").getAsString());
            entry.addProperty("province", city.get("province").getAsString());
            entry.add("latitude", city.get("latitude"));
            entry.add("longitude", city.get("longitude"));
            cities.add(entry);
        }
        return cities;
    }

    private JsonObject capiConfig() {
        JsonObject text = new JsonObject();
        text.addProperty("en", "A news app built for local development.");
        JsonObject messages = new JsonObject();
        messages.add("about", text);
        messages.add("termsandconditions", text);
        messages.add("privacypolicy", text);
        JsonArray questions = new JsonArray();
        app.getAsJsonArray("faq").forEach(questions::add);
        JsonObject video = new JsonObject();
        video.add("item", questions);
        JsonObject english = new JsonObject();
        english.add("video", video);
        JsonObject faq = new JsonObject();
        faq.add("en", english);
        JsonObject resources = new JsonObject();
        resources.add("Messages", messages);
        resources.add("FAQ", faq);
        JsonObject settings = new JsonObject();
        JsonArray live = new JsonArray();
        data.videosByAxisId.values().stream().filter(v -> v.has("live") && v.get("live").getAsBoolean()).forEach(v -> {
            JsonObject stream = new JsonObject();
            stream.addProperty("name", v.get("headline").getAsString());
            stream.addProperty("id", v.get("axisId").getAsString());
            live.add(stream);
        });
        JsonObject liveItems = new JsonObject();
        liveItems.add("LiveVideoContent", live);
        settings.add("LiveVideoItems", liveItems);
        settings.addProperty("EnableMParticle", false);
        settings.addProperty("EnableAdobeAnalytics", false);
        JsonObject destination = new JsonObject();
        destination.add("Resources", resources);
        destination.add("Settings", settings);
        JsonObject globalMessages = new JsonObject();
        JsonObject offline = new JsonObject();
        offline.addProperty("en", "You are offline.");
        globalMessages.add("offline", offline);
        // the error messages the older app shows, by their codes
        String[][] errors = {{"ERM-17", "You are offline. Check your connection and try again."},
                {"ERM-08", "This content is not available."}, {"ERM-09.0", "The content could not be loaded."},
                {"ERM-13", "Please update the app to continue."}, {"IFM-08", "A new version of the app is available."}};
        for (String[] error : errors) {
            JsonObject message = new JsonObject();
            message.addProperty("en", error[1]);
            globalMessages.add(error[0], message);
        }
        JsonObject globalResources = new JsonObject();
        globalResources.add("Messages", globalMessages);
        JsonObject global = new JsonObject();
        global.add("Resources", globalResources);
        JsonObject configuration = new JsonObject();
        configuration.add("GlobalConfiguration", global);
        configuration.add("DestinationConfiguration", destination);
        JsonObject result = new JsonObject();
        result.add("Configuration", configuration);
        return result;
    }

    /** A city's weather as the XML feed gives it: current conditions, the days ahead and their parts. */
    private String weatherXml(JsonObject city) {
        int offset = (int) Math.round(city.get("longitude").getAsDouble() / 15);
        LocalDateTime local = LocalDateTime.ofInstant(data.now, ZoneOffset.ofHours(offset));
        JsonObject now = city.getAsJsonObject("current");
        JsonArray days = city.getAsJsonArray("days");
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n");
        xml.append("<Weather DateGenerated=\"").append(LocalDateTime.ofInstant(data.now, ZoneOffset.UTC).format(XML_TIME))
                .append("\" Country=\"CA\" Province=\"").append(city.get("province").getAsString())
                .append("\" Region=\"").append(escape(city.get("city").getAsString())).append("\" City=\"")
                .append(escape(city.get("city").getAsString())).append("\" Id=\"").append(city.get("cityId").getAsString())
                .append("\" StationIcao=\"XXXX\" SunRise=\"").append(clock(city.get("sunrise").getAsString()))
                .append("\" SunSet=\"").append(clock(city.get("sunset").getAsString())).append("\">");
        xml.append("<CurrentWeatherConditions LiveFromDate=\"").append(LocalDateTime.ofInstant(data.now, ZoneOffset.UTC).format(XML_TIME))
                .append("\" LiveUntilDate=\"").append(LocalDateTime.ofInstant(data.now, ZoneOffset.UTC).plusHours(1).format(XML_TIME)).append("\">")
                .append("<Graphic>").append(now.get("icon").getAsString()).append("</Graphic>")
                .append("<Description>").append(escape(now.get("description").getAsString())).append("</Description>")
                .append("<Visibility Units=\"km\">").append(now.get("visibility").getAsString()).append("</Visibility>")
                .append("<RainPop Units=\"%\">").append(now.get("pop").getAsString()).append("</RainPop>")
                .append("<UVIndex>").append(now.get("uv").getAsString()).append("</UVIndex>")
                .append("<Humidity Units=\"%\">").append(now.get("humidity").getAsString()).append("</Humidity>")
                .append("<Temperature Units=\"Celsius\" Value=\"").append(now.get("temperature").getAsString()).append("\">")
                .append("<WindChill Units=\"Celsius\" Value=\"").append(now.get("feelsLike").getAsString()).append("\"/>")
                .append("<Humidex Units=\"Celsius\" Value=\"").append(now.get("temperature").getAsString()).append("\"/></Temperature>")
                .append("<Barometer><Pressure Units=\"kpA\">").append(now.get("pressure").getAsString()).append("</Pressure></Barometer>")
                .append(wind(now.get("windSpeed").getAsString(), now.get("windDirection").getAsString()))
                .append("</CurrentWeatherConditions>");
        xml.append("<Forecast StartDate=\"").append(local.toLocalDate()).append("\" EndDate=\"")
                .append(local.toLocalDate().plusDays(days.size() - 1)).append("\">");
        StringBuilder parts = new StringBuilder("<DayParts>");
        for (int i = 0; i < days.size(); i++) {
            JsonObject day = days.get(i).getAsJsonObject();
            String name = local.plusDays(i).getDayOfWeek().getDisplayName(java.time.format.TextStyle.FULL, Locale.ENGLISH);
            String date = local.toLocalDate().plusDays(i).toString();
            xml.append("<Day Name=\"").append(name).append("\" Date=\"").append(date).append("\">")
                    .append("<Temperature Units=\"Celsius\" ValueHi=\"").append(day.get("max").getAsString())
                    .append("\" ValueLow=\"").append(day.get("min").getAsString()).append("\"/>")
                    .append("<Graphic>").append(day.get("icon").getAsString()).append("</Graphic>")
                    .append("<Description>").append(escape(day.get("description").getAsString())).append("</Description>")
                    .append(wind(now.get("windSpeed").getAsString(), now.get("windDirection").getAsString()))
                    .append("</Day>");
            if (i < 2) {
                parts.append("<Day ID=\"").append(i).append("\" Name=\"").append(name).append("\" Date=\"").append(date).append("\">");
                double low = day.get("min").getAsDouble();
                double high = day.get("max").getAsDouble();
                String[][] dayParts = {{"Morning", "0.35"}, {"Afternoon", "1"}, {"Evening", "0.6"}, {"Night", "0"}};
                for (String[] part : dayParts) {
                    parts.append("<Part Name=\"").append(part[0]).append("\"><Temperature Units=\"Celsius\" Value=\"")
                            .append(Math.round(low + (high - low) * Double.parseDouble(part[1]))).append("\"/><Graphic>")
                            .append(day.get("icon").getAsString()).append("</Graphic><Description>")
                            .append(escape(day.get("description").getAsString())).append("</Description></Part>");
                }
                parts.append("</Day>");
            }
        }
        xml.append("</Forecast>").append(parts).append("</DayParts></Weather>");
        return xml.toString();
    }

    private static String wind(String speed, String cardinal) {
        return "<Wind><Speed Units=\"km/h\">" + speed + "</Speed><WindCardinal>" + cardinal + "</WindCardinal></Wind>";
    }

    private static String clock(String hoursMinutes) {
        return java.time.LocalTime.parse(hoursMinutes).format(CLOCK);
    }

    private JsonObject nearestCity(double latitude, double longitude) {
        return data.cities.values().stream().min(Comparator.comparingDouble(city ->
                Math.hypot(city.get("latitude").getAsDouble() - latitude, city.get("longitude").getAsDouble() - longitude))).orElseThrow();
    }

    /** The breaking-news collection's stories as active alerts. */
    private String breakingNewsXml() {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<Elements>");
        for (JsonObject story : data.collectionStories(app.get("breakingNewsCollection").getAsString())) {
            xml.append("<BreakingNewsElement><backgroundColor>#B03A2E</backgroundColor><fontColor>#FFFFFF</fontColor>")
                    .append("<parent>news</parent><title>").append(escape(story.get("headline").getAsString())).append("</title>")
                    .append("<link>").append(data.baseUrl).append(story.get("section").getAsString()).append("/").append(story.get("id").getAsString())
                    .append("</link><isActive>true</isActive><type>article</type><contentId>").append(story.get("id").getAsString())
                    .append("</contentId></BreakingNewsElement>");
        }
        return xml.append("</Elements>").toString();
    }

    /** The most viewed stories or videos (views from data/oldapp.json), most viewed first. */
    private JsonObject mostPopular(boolean videos, int pageSize) {
        JsonObject views = app.getAsJsonObject("views");
        List<String> ids = new ArrayList<>(views.keySet());
        ids.removeIf(id -> data.stories.get(id).has("axisId") != videos);
        ids.sort(Comparator.comparingLong((String id) -> views.get(id).getAsLong()).reversed());
        JsonArray content = new JsonArray();
        for (String id : ids.subList(0, Math.min(ids.size(), Math.max(0, pageSize)))) {
            JsonObject story = data.stories.get(id);
            JsonObject item = new JsonObject();
            item.addProperty("itemId", videos ? story.get("axisId").getAsString() : id);
            item.addProperty("itemType", videos ? "axisContentId" : "articleId");
            item.addProperty("modelVersion", 2);
            item.addProperty("thumbnail", data.imageUrl(story.get("image").getAsString()));
            item.addProperty("title", story.get("headline").getAsString());
            item.addProperty("lastModifiedDateTime", data.date(story).toString());
            item.addProperty("canonicalUrl", data.baseUrl + story.get("section").getAsString() + "/" + id);
            item.addProperty("sectionName", data.sections.get(story.get("section").getAsString()).get("name").getAsString().toLowerCase(Locale.ROOT));
            item.addProperty("site", "news");
            item.addProperty("nbViews", views.get(id).getAsString());
            content.add(item);
        }
        JsonObject result = new JsonObject();
        result.add("content", content);
        return result;
    }

    private Response trafficPage() {
        StringBuilder rows = new StringBuilder("<table>");
        for (JsonElement element : app.getAsJsonArray("traffic")) {
            JsonObject route = element.getAsJsonObject();
            int minutes = route.get("minutes").getAsInt();
            int usual = route.get("usual").getAsInt();
            rows.append("<tr><td>").append(escape(route.get("route").getAsString())).append("</td><td>").append(minutes)
                    .append(" min</td><td>").append(minutes > usual ? "+" + (minutes - usual) + " min" : "usual").append("</td></tr>");
        }
        return page("Travel times", rows.append("</table>").toString());
    }

    private static Response page(String title, String body) {
        return Response.bytes("text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject responseData(JsonArray items) {
        JsonObject result = new JsonObject();
        result.add("ResponseData", items(items));
        return result;
    }

    private static JsonObject items(JsonArray items) {
        JsonObject result = new JsonObject();
        result.add("Items", items);
        return result;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
