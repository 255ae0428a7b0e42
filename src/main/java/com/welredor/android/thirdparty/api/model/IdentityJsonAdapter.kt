/*
 * Reads and writes Identity as a JSON object with two required string fields, "tag" and "id". Both
 * go through a single Moshi String adapter. fromJson fills whichever keys appear, in any order,
 * skips other keys, and throws if either value is null or missing. toJson writes tag first and
 * then id, and rejects a null Identity.
 */
package com.welredor.android.thirdparty.api.model

import androidx.compose.runtime.internal.StabilityInferred

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class IdentityJsonAdapter(moshi: Moshi) : JsonAdapter<Identity>() {
    /**
     * The selectName index follows this order: 0 is "tag" and 1 is "id".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tag", "id")

    /**
     * This one String adapter decodes and encodes both tag and id.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "tag")

    override fun fromJson(reader: JsonReader): Identity {
        var tag: String? = null
        var id: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> tag = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tag", "tag", reader)
                1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Fields are checked in order, so {"id":"x"} fails on tag before id is looked at.
        return Identity(
            tag = tag ?: throw Util.missingProperty("tag", "tag", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Identity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The output order is fixed as tag then id, whatever order the input used.
        writer.name("tag")
        stringAdapter.toJson(writer, value_.tag)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    /**
     * 30 is the exact length of "GeneratedJsonAdapter(Identity)".
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Identity").append(')')
    }
}
