/*
 * Reshapes a newsfeed response before Gson binds it. Sections nested under
 * ResponseData.NewsSections are flattened into a single root-level Items array, and ResponseData
 * is removed. The edited tree is then handed to the delegate adapter that Gson would otherwise use
 * for the root type, and DataTypeAdapterFactory supplies that delegate. Parse, argument and
 * unsupported-shape errors all leave read as IOException, and writing is refused.
 */
package ca.zenvazo.news.data.retrofit.adapters;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import io.reactivex.annotations.NonNull;

import java.io.IOException;

/**
 * TypeAdapter for root of newfeed of type <code>ContentDataRoot</code>.
 *
 */
public class ContentDataRootTypeAdapter<T> extends TypeAdapter<T> {

    /**
     * Used only to read the incoming JSON into a JsonElement tree.
     */
    private final Gson mGson;
    /**
     * Gson's own adapter for the root type. It binds the edited tree to the object.
     */
    private final TypeAdapter mDelegate;

    public ContentDataRootTypeAdapter(final Gson gson, final TypeAdapter<T> delegate) {

        mGson = gson;
        mDelegate = delegate;
    }

    @Override
    @SuppressWarnings("NullableProblems")
    public void write(@NonNull final JsonWriter out, @NonNull final T value) throws IOException {
        // Serialization is not supported, and the error is wrapped as IOException.
        throw new IOException(
                new UnsupportedOperationException("Write operation not supported")
        );
    }

    @Override
    @SuppressWarnings({"NullableProblems", "unchecked"})
    public T read(@NonNull final JsonReader in) throws IOException {
        try {

            // Root
            final JsonElement sectionElements = mGson.getAdapter(JsonElement.class).read(in);
            // A non-object root, such as an array, is rejected. The catch below turns that
            // rejection into an IOException.
            if (!sectionElements.isJsonObject()) {
                throw new UnsupportedOperationException(
                        "Element was not of the expected type [" + sectionElements.getClass() + "]"
                );
            }
            // This is the same object as sectionElements, so the edits below change the tree that
            // is passed to the delegate.
            final JsonObject rootObject = sectionElements.getAsJsonObject();

            // Response data
            JsonObject mediaItem = rootObject.get("ResponseData") instanceof JsonObject
                    ? rootObject.getAsJsonObject("ResponseData") : null;

            // If ResponseData is missing or is not an object, the tree goes to the delegate
            // unchanged.
            if (mediaItem != null) {

                // Newfeed sections
                JsonArray newsSections = mediaItem.get("NewsSections") instanceof JsonArray
                        ? mediaItem.getAsJsonArray("NewsSections") : null;
                // If NewsSections is missing or is not an array, nothing is moved and ResponseData
                // stays in place.
                if (newsSections != null) {

                    // Flatten the items of all sections into a single root-level list
                    JsonArray newsItems = new JsonArray();
                    // Sections that are not objects, or whose Items is missing or not an array,
                    // are skipped. Two sections with 2 and 3 items give one array of 5, in section
                    // order.
                    for (JsonElement newsSection : newsSections) {
                        if (newsSection.isJsonObject()) {

                            JsonObject newsSectionObject = (JsonObject) newsSection;
                            if (newsSectionObject.has("Items") && newsSectionObject.get("Items").isJsonArray()) {
                                JsonArray sectionItems = newsSectionObject.getAsJsonArray("Items");
                                // Items are appended in their original order and are not checked
                                // or filtered.
                                newsItems.addAll(sectionItems);
                            }
                        }
                    }
                    // Removing ResponseData leaves the delegate with only the flattened Items as
                    // section data. JsonObject.add replaces any Items key the root already had.
                    rootObject.remove("ResponseData");
                    rootObject.add("Items", newsItems);
                }
            }
            // The delegate's fromJsonTree works from the edited tree, not from the reader, which
            // has already been consumed.
            return (T) mDelegate.fromJsonTree(sectionElements);

        /* Can propagate ("soft failures")
         * - IOException
         */

        /* Can remap ("hard failures")
         * - JsonIOException:       Extends JsonParseException
         * - JsonSyntaxException:   Extends JsonParseException
         * - IllegalArgumentException
         * - UnsupportedOperationException
         */

        } catch (JsonParseException | IllegalArgumentException | UnsupportedOperationException e) {
            // Hard failures become IOException, so callers see one checked failure type. An
            // IOException raised while reading passes through without being wrapped.
            throw new IOException(e);
        }
    }
}
