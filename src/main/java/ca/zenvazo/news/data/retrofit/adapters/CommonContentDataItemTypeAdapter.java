/*
 * Chooses a concrete ContentDataItem subtype for a JSON object based on which keys it carries,
 * then has Gson deserialize the same tree into that class. read checks the keys in a fixed order:
 * itemType, then EpisodeURL, then Media without Authentication, then Type or type. Shapes it does
 * not recognize yield null instead of an error, while bad values under a recognized key throw
 * UnsupportedOperationException. The parsed tree is stored in the rootElement and rootObject
 * fields, which each read call overwrites before using them.
 */
package ca.zenvazo.news.data.retrofit.adapters;

import ca.zenvazo.news.data.mostpopular.model.MostPopularArticleDataItem;
import ca.zenvazo.news.data.mostpopular.model.MostPopularVideoDataItem;
import ca.zenvazo.news.data.newsmaster.content.model.ContentDataItem;
import ca.zenvazo.news.data.newsmaster.content.model.clip.ClipDataItem;
import ca.zenvazo.news.data.newsmaster.content.model.news.NewsArticleDataItem;
import ca.zenvazo.news.data.newsmaster.content.model.news.NewsVideoDataItem;
import ca.zenvazo.news.data.newsmaster.content.model.showepisodes.ShowEpisodesDataItem;
import ca.zenvazo.news.data.newsmaster.content.model.shows.ShowsDataItem;
import ca.zenvazo.news.data.newsmaster.content.model.video.VideoDataItem;
import ca.zenvazo.news.domain.util.ValueHelper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.io.IOException;

@Instrumented
public class CommonContentDataItemTypeAdapter extends TypeAdapter<ContentDataItem> {

    protected final Gson mGson;
    /**
     * Both tree fields are rewritten at the start of every read and hold only the most recent
     * input.
     */
    protected JsonElement rootElement;
    protected JsonObject rootObject;

    CommonContentDataItemTypeAdapter(final Gson gson) {
        mGson = gson;
    }

    @Override
    public void write(final JsonWriter out, final ContentDataItem value) throws IOException {
        // Serialization is not supported. The error is wrapped in IOException to match the
        // declared signature.
        throw new IOException(new UnsupportedOperationException("Write operation not supported"));
    }

    @Override
    public ContentDataItem read(final JsonReader in) throws IOException {
        // STEP #1 - parse root element
        rootElement = mGson.getAdapter(JsonElement.class).read(in);

        // STEP #2 - parse content item root object
        if (rootElement.isJsonObject()) {
            rootObject = rootElement.getAsJsonObject();
        } else {
            // This exception is not caught in read, so it reaches the caller unchecked rather than
            // as an IOException.
            throw new UnsupportedOperationException("Element was not of the expected type [" + rootElement.getClass() + "]");
        }

        // STEP #3 - determine if a corresponding item type exists
        if (isContentType(rootObject, "itemType")) {

            // STEP #4 - parse item type
            final JsonElement itemTypeElement = rootObject.get("itemType");

            // STEP #5 - item type should be a simple JSON primitive (java string)
            if (itemTypeElement.isJsonPrimitive()) {

                // STEP #6 - marshal value to java string representation of itemType CAPI property
                final String itemType = itemTypeElement.getAsString();
                ValueHelper.requireValue(itemType, "itemType cannot be null or empty");

                // STEP #7 - determine instance of ContentDataItem that should be used
                if (itemType.equalsIgnoreCase("article")) {
                    return mGson.fromJson(rootElement, NewsArticleDataItem.class);
                } else if (itemType.equalsIgnoreCase("articleId")) {
                    return mGson.fromJson(rootElement, MostPopularArticleDataItem.class);
                } else if (itemType.equalsIgnoreCase("video")) {
                    return mGson.fromJson(rootElement, NewsVideoDataItem.class);
                } else if (itemType.equalsIgnoreCase("axisContentId")) {
                    return mGson.fromJson(rootElement, MostPopularVideoDataItem.class);
                } else {
                    // handle unexpected item type
                    throw new UnsupportedOperationException("Unrecognized itemType = [" + itemType + "]");
                }
            } else {
                // handle unexpected item type
                throw new UnsupportedOperationException("itemType was not of the required type [" + itemTypeElement.getClass() + "]");
            }
        } // Handle Articles
        else if (isContentType(rootObject, "EpisodeURL")) {
            // STEP #4 - parse episode URL
            final JsonElement episodeUrlElement = rootObject.get("EpisodeURL");

            // STEP #5 - episode URL should be a simple JSON primitive (java string) or null
            if (episodeUrlElement.isJsonPrimitive() || episodeUrlElement instanceof JsonNull) {
                return mGson.fromJson(rootElement, ShowsDataItem.class);
            } else {
                throw new UnsupportedOperationException("EpisodeURL was not of the required type [" + rootObject.get("EpisodeURL").getClass() + "]");
            }
        } // Handle Shows
        else if (isContentType(rootObject, "Media") && !isContentType(rootObject, "Authentication")) {
            return null;
            // Handle concierge items
        } else if (isContentType(rootObject, "Type") || isContentType(rootObject, "type")) {
            final JsonElement itemTypeElement;
            // When both spellings are present, "Type" wins over "type".
            if (isContentType(rootObject, "Type")) {
                itemTypeElement = rootObject.get("Type");
            } else {
                itemTypeElement = rootObject.get("type");
            }

            if (itemTypeElement.isJsonPrimitive()) {

                // Order matters for "segment". With a Duration key it maps to VideoDataItem;
                // without one it falls through to ShowEpisodesDataItem, because the episode check
                // also accepts "segment".
                if (isVideoDataItemInstance(rootObject, itemTypeElement)) {
                    return getVideoDataItemInstance(rootObject);
                } else if (isShowEpisodeDataIteminstance(itemTypeElement)) {
                    return getShowEpisodeDataItemInstance(rootObject);
                } else if (isClipDataItemInstance(itemTypeElement)) {
                    return getClipDataItemInstance(rootObject);
                } else {
                    // A primitive type value that matches none of the three checks, for example
                    // "podcast", gives null.
                    return null;
                }
            } else {
                // No string equals all three words, so any non-primitive Type that reaches these
                // checks ends in an exception: either from getAsString itself or from the first
                // comparison that fails.
                if (!itemTypeElement.getAsString().equalsIgnoreCase("VIDEO")) {
                    throw new UnsupportedOperationException("VIDEO" + " was not of the required type [" + itemTypeElement.getClass() + "] or value [" + itemTypeElement.getAsString() + "]");
                }
                if (!itemTypeElement.getAsString().equalsIgnoreCase("showEpisode")) {
                    throw new UnsupportedOperationException("showEpisode" + " was not of the required type [" + itemTypeElement.getClass() + "] or value [" + itemTypeElement.getAsString() + "]");
                }
                if (!itemTypeElement.getAsString().equalsIgnoreCase("clip")) {
                    throw new UnsupportedOperationException("clip" + " was not of the required type [" + itemTypeElement.getClass() + "] or value [" + itemTypeElement.getAsString() + "]");
                }
            }

            return null;
        } // should return null for all other unrecognized types
        else {
            // An object with none of the known keys yields null, so callers of read must accept a
            // null item.
            return null;
        }
    }

    private VideoDataItem getVideoDataItemInstance(JsonObject root) {
        return mGson.fromJson(root, VideoDataItem.class);
    }

    private ShowEpisodesDataItem getShowEpisodeDataItemInstance(JsonObject root) {
        return mGson.fromJson(root, ShowEpisodesDataItem.class);
    }

    private ClipDataItem getClipDataItemInstance(JsonObject root) {
        return mGson.fromJson(root, ClipDataItem.class);
    }

    /**
     * Only "clip", compared ignoring case, selects ClipDataItem.
     */
    private boolean isClipDataItemInstance(JsonElement typeElement) {
        return typeElement.getAsString().equalsIgnoreCase("clip");
    }

    private boolean isShowEpisodeDataIteminstance(JsonElement typeElement) {
        // The non-short-circuit | runs every comparison, but the result is the same as with ||:
        // true if any of the six words matches, ignoring case.
        return typeElement.getAsString().equalsIgnoreCase("showEpisode") |
                typeElement.getAsString().equalsIgnoreCase("episode") |
                typeElement.getAsString().equalsIgnoreCase("segment") |
                typeElement.getAsString().equalsIgnoreCase("promo") |
                typeElement.getAsString().equalsIgnoreCase("series") |
                typeElement.getAsString().equalsIgnoreCase("extra");
    }

    private boolean isVideoDataItemInstance(JsonObject root, JsonElement typeElement) {
        // "VIDEO", "stream" and "story" always match. "segment" matches only if the object also
        // has a Duration key.
        return typeElement.getAsString().equalsIgnoreCase("VIDEO") |
                (typeElement.getAsString().equalsIgnoreCase("segment") &&
                        root.has("Duration")) |
                typeElement.getAsString().equalsIgnoreCase("stream") |
                typeElement.getAsString().equalsIgnoreCase("story");
    }

    /**
     * Checks only that the key is present, whatever its value, including JSON null.
     */
    protected boolean isContentType(final JsonObject rootObject, final String key) {
        return rootObject.has(key);
    }
}
