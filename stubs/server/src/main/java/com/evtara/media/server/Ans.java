/*
 * Part of the replacement server: writes the data's stories, sections and images in the content
 * shapes that the app's arcxp models read (ArcxpCollectionItem, ArcxpItem, ArcxpItemResponse,
 * ArcxpTaxonomy, ArcxpPromoItem, ArcxpContentElement, ArcxpImage, ArcxpCollection, sections).
 */
package com.evtara.media.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.List;
import java.util.Locale;

final class Ans {
    /** The image signature the app passes back to the resizer; any value is accepted. */
    static final String IMAGE_AUTH = "local";

    private Ans() {
    }

    /** A story as a feed item; withBody adds its content elements, as the article endpoints give them. */
    static JsonObject item(Data data, JsonObject story, boolean withBody) {
        String id = story.get("id").getAsString();
        String type = story.get("type").getAsString();
        JsonObject item = new JsonObject();
        item.addProperty("_id", id);
        item.addProperty("type", type);
        item.addProperty("display_date", data.date(story).toString());
        item.add("headlines", basic(story.get("headline").getAsString()));
        item.add("subheadlines", basic(story.get("subheadline").getAsString()));
        item.add("description", basic(story.get("subheadline").getAsString()));
        JsonObject promoItems = new JsonObject();
        promoItems.add("basic", image(data, story.get("image").getAsString(), story.get("headline").getAsString(), "image"));
        item.add("promo_items", promoItems);
        item.add("taxonomy", taxonomy(data, story));
        JsonObject credits = new JsonObject();
        JsonArray by = new JsonArray();
        JsonObject author = new JsonObject();
        author.addProperty("name", story.get("author").getAsString());
        author.addProperty("url", "/author/" + slug(story.get("author").getAsString()) + "/");
        by.add(author);
        credits.add("by", by);
        item.add("credits", credits);
        String url = story.get("section").getAsString() + "/" + id + "/";
        item.addProperty("canonical_url", url);
        item.addProperty("website_url", url);
        item.addProperty("canonical_website", "news");
        if (type.equals("VIDEO")) {
            item.add("additional_properties", videoProperties(story));
        }
        JsonObject source = new JsonObject();
        source.addProperty("system", "local");
        item.add("source", source);
        if (withBody) {
            item.add("content_elements", contentElements(data, story));
        } else if (type.equals("GALLERY")) {
            item.add("content_elements", galleryImages(data, story));
        }
        return item;
    }

    static JsonArray items(Data data, List<JsonObject> stories) {
        JsonArray array = new JsonArray();
        stories.forEach(story -> array.add(item(data, story, false)));
        return array;
    }

    /** The article response: the story with its body, and related stories from its section. */
    static JsonObject itemResponse(Data data, JsonObject story) {
        JsonObject response = new JsonObject();
        response.add("story", item(data, story, true));
        JsonArray related = new JsonArray();
        String section = story.get("section").getAsString();
        String topSection = "/" + section.substring(1).split("/")[0];
        for (JsonObject other : data.sectionStories(topSection)) {
            if (other != story && related.size() < 5) {
                related.add(item(data, other, false));
            }
        }
        response.add("related_stories", related);
        return response;
    }

    /** A section as the navigation and shows endpoints list it. */
    static JsonObject section(Data data, JsonObject section) {
        JsonObject result = new JsonObject();
        result.addProperty("_id", section.get("id").getAsString());
        result.addProperty("name", section.get("name").getAsString());
        if (section.has("parent")) {
            result.addProperty("parent", section.get("parent").getAsString());
        }
        if (section.has("image")) {
            JsonObject image = new JsonObject();
            image.addProperty("show_image", data.imageUrl(section.get("image").getAsString()));
            image.addProperty("name", section.get("name").getAsString());
            image.addProperty("path", section.get("id").getAsString());
            image.addProperty("type", "show");
            result.add("image_content", image);
        }
        if (section.has("tagline")) {
            JsonObject site = new JsonObject();
            site.addProperty("site_tagline", section.get("tagline").getAsString());
            site.addProperty("site_about", section.get("about").getAsString());
            result.add("site", site);
        }
        return result;
    }

    static JsonObject image(Data data, String imageId, String caption, String type) {
        JsonObject image = new JsonObject();
        image.addProperty("type", type);
        image.addProperty("_id", imageId);
        image.addProperty("url", data.imageUrl(imageId));
        image.addProperty("width", 1600);
        image.addProperty("height", 900);
        JsonObject auth = new JsonObject();
        auth.addProperty("2", IMAGE_AUTH);
        image.add("auth", auth);
        image.addProperty("caption", caption);
        JsonObject credits = new JsonObject();
        JsonArray by = new JsonArray();
        JsonObject author = new JsonObject();
        author.addProperty("type", "author");
        author.addProperty("name", "Staff photographer");
        by.add(author);
        credits.add("by", by);
        image.add("credits", credits);
        return image;
    }

    private static JsonObject taxonomy(Data data, JsonObject story) {
        String sectionId = story.get("section").getAsString();
        JsonObject section = new JsonObject();
        section.addProperty("type", "section");
        section.addProperty("_id", sectionId);
        JsonObject known = data.sections.get(sectionId);
        section.addProperty("name", known != null ? known.get("name").getAsString() : sectionId);
        JsonObject taxonomy = new JsonObject();
        taxonomy.add("primary_section", section);
        JsonArray tags = new JsonArray();
        JsonArray keywords = new JsonArray();
        for (String tag : Data.strings(story.getAsJsonArray("tags"))) {
            JsonObject entry = new JsonObject();
            entry.addProperty("slug", tag);
            entry.addProperty("text", tag);
            tags.add(entry);
            keywords.add(tag);
        }
        taxonomy.add("tags", tags);
        taxonomy.add("seo_keywords", keywords);
        return taxonomy;
    }

    private static JsonObject videoProperties(JsonObject story) {
        JsonObject properties = new JsonObject();
        properties.addProperty("axisId", story.get("axisId").getAsString());
        properties.addProperty("axis_duration", story.get("duration").getAsInt());
        properties.addProperty("isLive", story.has("live") && story.get("live").getAsBoolean());
        return properties;
    }

    private static JsonArray contentElements(Data data, JsonObject story) {
        JsonArray elements = new JsonArray();
        for (String paragraph : Data.strings(story.getAsJsonArray("body"))) {
            JsonObject element = new JsonObject();
            if (paragraph.startsWith("## ")) {
                element.addProperty("type", "header");
                element.addProperty("content", paragraph.substring(3));
                element.addProperty("level", 2);
            } else {
                element.addProperty("type", "text");
                element.addProperty("content", paragraph);
            }
            elements.add(element);
        }
        if (story.has("video")) {
            JsonObject video = data.stories.get(story.get("video").getAsString());
            JsonObject element = new JsonObject();
            element.addProperty("type", "video");
            JsonObject promoItems = new JsonObject();
            promoItems.add("basic", image(data, video.get("image").getAsString(), video.get("headline").getAsString(), "image"));
            element.add("promo_items", promoItems);
            element.add("additional_properties", videoProperties(video));
            // the clip the embed plays, by the id the player asks for
            JsonObject source = new JsonObject();
            source.addProperty("source_id", video.get("axisId").getAsString());
            element.add("source", source);
            elements.add(element);
        }
        elements.addAll(galleryImages(data, story));
        return elements;
    }

    private static JsonArray galleryImages(Data data, JsonObject story) {
        JsonArray elements = new JsonArray();
        List<String> gallery = Data.strings(story.getAsJsonArray("gallery"));
        for (int i = 0; i < gallery.size(); i++) {
            elements.add(image(data, gallery.get(i), story.get("headline").getAsString() + " (" + (i + 1) + ")", "image"));
        }
        return elements;
    }

    private static JsonObject basic(String text) {
        JsonObject object = new JsonObject();
        object.addProperty("basic", text);
        return object;
    }

    static String slug(String text) {
        return text.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-").replaceAll("(^-|-$)", "");
    }
}
