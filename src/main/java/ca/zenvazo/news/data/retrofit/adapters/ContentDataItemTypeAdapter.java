/*
 * Deserializes one JSON news item for Gson by parsing it into a JsonElement tree and checking
 * which keys its object carries. No fields are mapped onto a ContentDataItem. read requires an
 * object root and then branches on whether itemType is present. With itemType, every path ends in
 * an UnsupportedOperationException. Without it, the result is null unless a check on the type
 * value throws first, and Media objects that lack Authentication also give null. The parsed tree
 * is kept in the rootElement and rootObject fields, and writing is refused.
 */
package ca.zenvazo.news.data.retrofit.adapters;

import ca.zenvazo.news.data.newsmaster.content.model.ContentDataItem;
import ca.zenvazo.news.domain.util.ValueHelper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import io.reactivex.annotations.NonNull;

import java.io.IOException;

/**
 * TypeAdapter for the {@link ContentDataItem} class.
 *
 */
public class ContentDataItemTypeAdapter extends TypeAdapter<ContentDataItem> {

    /**
     * JSON key and value names that read checks. Key lookups through isContentType are
     * case-sensitive, which is why both casings of the type key are listed.
     */
    protected static final String TYPE_FIELD_LOWERCASE = "type";
    protected static final String TYPE_FIELD_CAPITALIZED = "Type";
    protected static final String CLIP_TYPE_FIELD = "clip";
    protected static final String VIDEO_TYPE_FIELD = "VIDEO";
    protected static final String SHOW_EPISODE_TYPE_FIELD = "showEpisode";
    protected static final String ITEM_TYPE_FIELD = "itemType";
    protected static final String AUTHENTICATION = "Authentication";
    protected static final String MEDIA_FIELD = "Media";

    /**
     * Used only to obtain Gson's JsonElement adapter, so the whole item is first read into a tree.
     */
    protected final Gson mGson;
    /**
     * Overwritten on every read call, so this field and rootObject hold the element from the most
     * recent read.
     */
    protected JsonElement rootElement;
    protected JsonObject rootObject;

    /**
     * The Gson instance passed in should be the one whose factory created this adapter, so that
     * JsonElement parsing uses its settings.
     */
    public ContentDataItemTypeAdapter(final Gson gson) {
        mGson = gson;
    }

    @Override
    @SuppressWarnings("NullableProblems")
    public void write(@NonNull final JsonWriter out, @NonNull final ContentDataItem value) throws IOException {
        // Serialization is not supported. The UnsupportedOperationException is wrapped so that
        // callers only have to handle IOException.
        throw new IOException(
                new UnsupportedOperationException("Write operation not supported")
        );
    }

    /**
     * Consumes exactly one JSON value from the reader, whatever its shape, before any check runs.
     * A rejected element therefore does not leave the stream in the middle of a value.
     */
    @Override
    @SuppressWarnings("NullableProblems")
    public ContentDataItem read(@NonNull final JsonReader in) throws IOException {

        // Parse
        rootElement = mGson.getAdapter(JsonElement.class).read(in);

        // Confirm expected structure
        if (!rootElement.isJsonObject()) {
            // Arrays, primitives and a JSON null root are all rejected here. The message names the
            // element class, for example JsonArray.
            throw new UnsupportedOperationException(
                    "Element was not of the expected type [" + rootElement.getClass() + "]"
            );
        }
        // Safe after the check above. It is also kept in the field that later checks read from.
        rootObject = rootElement.getAsJsonObject();

        // Only the presence of the key is tested. An itemType of JSON null still enters this
        // branch.
        if (isContentType(rootObject, ITEM_TYPE_FIELD)) {

            // Confirm Field is of required type and non-empty
            final JsonElement itemTypeElement = rootObject.get(ITEM_TYPE_FIELD);
            // A JSON string or number goes to the message path. An object, array or JSON null
            // value falls through to the else branch.
            if (itemTypeElement.isJsonPrimitive()) {
                // The value goes through ValueHelper.requireValue with a message naming the field
                // before it is reported.
                final String itemType = ValueHelper.requireValue(
                        itemTypeElement.getAsString(),
                        ITEM_TYPE_FIELD + " cannot be null or empty"
                );

                // No itemType value is accepted. For example, "itemType":"article" ends here with
                // the message Unrecognized itemType = [article].
                throw new UnsupportedOperationException(
                        "Unrecognized " + ITEM_TYPE_FIELD + " = [" + itemType + "]"
                );

            } else {
                // For example, "itemType":{} or "itemType":null reaches this throw, and the
                // message gives the element class.
                throw new UnsupportedOperationException(
                        ITEM_TYPE_FIELD + " was not of the required type [" + itemTypeElement.getClass() + "]"
                );
            }
        } else {

            // This check runs before any type key is looked at, so such an object returns null
            // even if it also has a type.
            if (isContentType(rootObject, MEDIA_FIELD)) {

                // Media items without authentication are skipped
                if (!isContentType(rootObject, AUTHENTICATION)) {
                    return null;
                }
            }

            // Accepts either casing of the type key.
            if (isContentType(rootObject, TYPE_FIELD_CAPITALIZED) || isContentType(rootObject, TYPE_FIELD_LOWERCASE)) {

                final JsonElement typeElement;

                // When both keys exist, the capitalized Type value is the one used.
                if (isContentType(rootObject, TYPE_FIELD_CAPITALIZED)) {
                    typeElement = rootObject.get(TYPE_FIELD_CAPITALIZED);
                } else {
                    typeElement = rootObject.get(TYPE_FIELD_LOWERCASE);
                }
                if (!typeElement.isJsonPrimitive()) {

                    // Confirm Field is of content type
                    if (!typeElement.getAsString().equalsIgnoreCase(VIDEO_TYPE_FIELD)) {
                        throw new UnsupportedOperationException(
                                VIDEO_TYPE_FIELD +
                                        " was not of the required type [" + typeElement.getClass() + "]" +
                                        " or value [" + typeElement.getAsString() + "]"
                        );
                    }

                    // Confirm Field is of show episode type
                    if (!typeElement.getAsString().equalsIgnoreCase(SHOW_EPISODE_TYPE_FIELD)) {
                        throw new UnsupportedOperationException(
                                SHOW_EPISODE_TYPE_FIELD +
                                        " was not of the required type [" + typeElement.getClass() + "]" +
                                        " or value [" + typeElement.getAsString() + "]"
                        );
                    }

                    // Confirm Field is of clip type
                    if (!typeElement.getAsString().equalsIgnoreCase(CLIP_TYPE_FIELD)) {
                        throw new UnsupportedOperationException(
                                CLIP_TYPE_FIELD +
                                        " was not of the required type [" + typeElement.getClass() + "]" +
                                        " or value [" + typeElement.getAsString() + "]"
                        );
                    }
                }
            }

            // Every object without itemType that gets past the media and type checks ends here
            // with null.
            return null;
        }
    }

    // ---------------------------------------------------------------------------------------------
    // HELPERS
    // ---------------------------------------------------------------------------------------------

    protected boolean isContentType(@NonNull final JsonObject rootObject, @NonNull final String key) {
        // This is a presence test on the key only, so a member whose value is JSON null counts as
        // present.
        return rootObject.has(key);
    }
}
