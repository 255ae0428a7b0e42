/*
 * Converts AudienceMatchingResponse to and from a JSON object whose required "items" field maps
 * string keys to string arrays, for example {"items":{"k":["a","b"]}}. The map is encoded and
 * decoded by a Moshi adapter for Map<String, List<String>>, built once from the supplied Moshi.
 * fromJson skips unknown keys and throws when "items" is null or absent. toJson throws on a null
 * response.
 */
package com.welredor.android.thirdparty.api.model

import androidx.compose.runtime.internal.StabilityInferred

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class AudienceMatchingResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AudienceMatchingResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("items")

    /**
     * The nested parameterized type lets Moshi pick adapters for the map and for each inner string
     * list.
     */
    private val mapOfStringListOfStringAdapter: JsonAdapter<Map<String, List<String>>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
        Types.newParameterizedType(List::class.java, String::class.java)),
        emptySet(), "items")

    override fun fromJson(reader: JsonReader): AudienceMatchingResponse {
        var items: Map<String, List<String>>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A literal null for "items" throws, while {} as the value gives an empty map.
                0 -> items = mapOfStringListOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items",
                    "items", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The object must have contained "items"; otherwise missingProperty throws.
        return AudienceMatchingResponse(
            items = items ?: throw Util.missingProperty("items", "items", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AudienceMatchingResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        mapOfStringListOfStringAdapter.toJson(writer, value_.items)
        writer.endObject()
    }

    /**
     * 46 matches the length of "GeneratedJsonAdapter(AudienceMatchingResponse)".
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("AudienceMatchingResponse").append(')')
    }
}
