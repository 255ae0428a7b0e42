/*
 * Converts AudienceMatchingRequestBody to and from a JSON object with one required "identities"
 * array, for example {"identities":[{"tag":"t","id":"1"}]}. The array is handed to a Moshi adapter
 * for List<Identity>, which is fetched once at construction. fromJson throws if "identities" is
 * null or absent, and toJson throws on a null body.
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
class AudienceMatchingRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<AudienceMatchingRequestBody>() {
    /**
     * selectName returns 0 for "identities" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("identities")

    private val listOfIdentityAdapter: JsonAdapter<List<Identity>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Identity::class.java), emptySet(),
            "identities")

    override fun fromJson(reader: JsonReader): AudienceMatchingRequestBody {
        var identities: List<Identity>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An explicit JSON null throws here instead of counting as absent. A repeated key
                // overwrites the earlier list.
                0 -> identities = listOfIdentityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("identities",
                    "identities", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped along with their whole value, so extra fields never
                    // fail the parse.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object with no "identities" key, such as {}, throws missingProperty here.
        return AudienceMatchingRequestBody(
            identities = identities ?: throw Util.missingProperty("identities", "identities", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AudienceMatchingRequestBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("identities")
        listOfIdentityAdapter.toJson(writer, value_.identities)
        writer.endObject()
    }

    /**
     * 49 is exactly the length of "GeneratedJsonAdapter(AudienceMatchingRequestBody)".
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("AudienceMatchingRequestBody").append(')')
    }
}
