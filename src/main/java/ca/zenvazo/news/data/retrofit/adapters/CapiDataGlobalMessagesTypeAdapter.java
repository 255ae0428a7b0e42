/*
 * Turns a JSON object whose values are multilingual text objects into CapiDataGlobalMessages,
 * keeping only the English text for each key. read first parses the whole input into a tree with
 * the Gson JsonElement adapter, then converts each member on its own with the same Gson instance.
 * Writing always fails with an IOException.
 */
package ca.zenvazo.news.data.retrofit.adapters;

import ca.zenvazo.news.data.capi.model.CapiDataGlobalMessages;
import ca.zenvazo.news.data.capi.model.MultiLangTextObj;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * GlobalMessages TypeAdapter
 */
@Instrumented
public class CapiDataGlobalMessagesTypeAdapter extends TypeAdapter<CapiDataGlobalMessages> {

    private final Gson mGson;

    /**
     * Constructs an instance of the GlobalMessages TypeAdapter.
     *
     * @param gson The Gson instance to use for custom serialization and deserialization.
     */
    public CapiDataGlobalMessagesTypeAdapter(final Gson gson) {
        mGson = gson;
    }


    @Override
    public void write(JsonWriter out, CapiDataGlobalMessages value) throws IOException {
        // The unsupported-operation error is wrapped in IOException so it fits the exception type
        // that TypeAdapter.write declares.
        throw new IOException(new UnsupportedOperationException("Write operation not supported"));
    }

    @Override
    public CapiDataGlobalMessages read(JsonReader in) throws IOException {
        try {
            // STEP #1 - parse the GlobalMessages root object
            final JsonElement rootElement = mGson.getAdapter(JsonElement.class).read(in);

            JsonObject globalMessages;

            // A root that is not an object, such as an array or the literal null (read as
            // JsonNull), throws here and reaches the caller as an IOException.
            if (rootElement.isJsonObject()) {
                globalMessages = rootElement.getAsJsonObject();
            } else {
                throw new UnsupportedOperationException("Element was not of the expected type [" + rootElement.getClass() + "]");
            }

            // STEP #2 - convert all translated messages to simple strings (English text only)
            final Map<String, String> messages = new LinkedHashMap<>(globalMessages.entrySet().size());

            for (final Map.Entry<String, JsonElement> entry : globalMessages.entrySet()) {
                // Each member is converted separately, so a member that does not fit
                // MultiLangTextObj is dropped and the others are still returned.
                try {
                    final MultiLangTextObj multiLangTextObj = mGson.fromJson(entry.getValue(), MultiLangTextObj.class);
                    // A member whose conversion yields null is left out entirely. A missing
                    // English text still keeps the key, with a null value.
                    if (multiLangTextObj != null) {
                        messages.put(entry.getKey(), multiLangTextObj.en);
                    }
                } catch (JsonParseException e) {
                    // ignore the message
                }
            }

            return new CapiDataGlobalMessages(messages);
        } catch (JsonParseException | IllegalArgumentException | UnsupportedOperationException e) {
            // Parse, argument and unsupported-type errors are all rethrown as IOException, so
            // callers handle a single checked type.
            throw new IOException(e);
        }
    }
}
