/*
 * Moshi adapter that converts QueryState to and from a JSON object with six required keys. Reading
 * matches each name against a prebuilt options table and decodes the value with a per-type
 * delegate adapter. It builds QueryState only after the object closes. Writing emits all six keys
 * in a fixed order, and the delegates are created once in the constructor and reused on every
 * call.
 */
package com.welredor.android.engine.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class QueryStateJsonAdapter(
    moshi: Moshi
) : JsonAdapter<QueryState>() {
    /**
     * Order must match the branches in fromJson: selectName returns 0 for id through 5 for
     * activations, and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "tags", "checksum", "state",
            "result", "activations")

    /**
     * Reused for both id and checksum.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "tags")

    /**
     * Serves both state and result, whose map values may be any JSON type, including null.
     */
    private val mapOfStringAnyAdapter: JsonAdapter<Map<String, Any?>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
            emptySet(), "state")

    private val mapOfStringListOfStringAdapter: JsonAdapter<Map<String, List<String>>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            Types.newParameterizedType(List::class.java, String::class.java)), emptySet(), "activations")

    /**
     * Names the target type so the adapter is identifiable in debug output.
     */
    override fun toString(): String =buildString(32) {
			append("GeneratedJsonAdapter(").append("QueryState").append(')')
		}

    /**
     * Keys may come in any order, and if one repeats, the later value overwrites the earlier. An
     * explicit JSON null throws unexpectedNull at once, while a key never seen throws
     * missingProperty only after endObject.
     */
    override fun fromJson(reader: JsonReader): QueryState {
        var id: String? = null
        var tags: List<String>? = null
        var checksum: String? = null
        var state: Map<String, Any?>? = null
        var result: Map<String, Any?>? = null
        var activations: Map<String, List<String>>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    tags = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags", "tags", reader)
                }
                2 -> {
                    checksum = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("checksum", "checksum",
                            reader)
                }
                3 -> {
                    state = mapOfStringAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state",
                            reader)
                }
                4 -> {
                    result = mapOfStringAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result",
                            reader)
                }
                5 -> {
                    activations = mapOfStringListOfStringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("activations", "activations", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value leaves the reader positioned at the
                    // next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"id":"q","tags":[]} gets through the loop but fails here with
        // missingProperty for checksum.
        return QueryState(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            tags = tags ?: throw Util.missingProperty("tags", "tags", reader),
            checksum = checksum ?: throw Util.missingProperty("checksum", "checksum", reader),
            state = state ?: throw Util.missingProperty("state", "state", reader),
            result = result ?: throw Util.missingProperty("result", "result", reader),
            activations = activations ?: throw Util.missingProperty("activations", "activations", reader)
        )
    }

    /**
     * A null value is rejected unless the adapter is wrapped with nullSafe, and keys are written
     * in the same order as the options table.
     */
    override fun toJson(writer: JsonWriter, value: QueryState?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("tags")
        listOfStringAdapter.toJson(writer, value.tags)
        writer.name("checksum")
        stringAdapter.toJson(writer, value.checksum)
        writer.name("state")
        mapOfStringAnyAdapter.toJson(writer, value.state)
        writer.name("result")
        mapOfStringAnyAdapter.toJson(writer, value.result)
        writer.name("activations")
        mapOfStringListOfStringAdapter.toJson(writer, value.activations)
        writer.endObject()
    }
}
