/*
 * Converts QueryState to and from JSON for Moshi. Reading first decodes the whole value with
 * kotlinx.serialization from a peeked copy of the JSON. If that throws SerializationException, it
 * reads the same object field by field with the Moshi adapters passed in. Writing always encodes
 * with kotlinx.serialization and places the resulting JSON text into the writer as a raw value.
 */
package com.welredor.android.common.moshi

import com.welredor.queryengine.queries.QueryResult
import com.welredor.queryengine.queries.QueryState
import com.welredor.queryengine.state.CRDTState
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import kotlinx.serialization.SerializationException
import okio.buffer
import okio.source

// object because the functions have `@FromJson` and `@ToJson` function annotations
@Suppress("TooGenericExceptionCaught")
internal object QueryStateAdapter {

    /**
     * The position of each name gives the index that selectName returns, and the when branches
     * below depend on it, so reordering these names sends keys to the wrong branch.
     */
    private val propertyOptions = JsonReader.Options.of("checksum", "state", "result", "activations")

    @FromJson
    fun fromJson(
        reader: JsonReader,
        stringAdapter: JsonAdapter<String>,
        mapOfStringAnyAdapter: JsonAdapter<Map<String, Any>>,
        mapOfStringSetOfStringAdapter: JsonAdapter<Map<String, Set<String>>>,
        stateAdapter: JsonAdapter<CRDTState>
    ) = try {
        // Decoding reads from peekJson, so the real reader is advanced only after decoding
        // succeeds; on failure the fallback below starts at the beginning of the same value.
        kotlinx
            .serialization
            .json
            .Json
            .decodeFromString(QueryState.serializer(), reader.peekJson().nextSource().readUtf8())
            .also { reader.nextSource() }
    } catch (serE: SerializationException) {
        // In the fallback, state defaults to CRDTState.`null`, so a missing or null "state" is
        // accepted, while checksum, result and activations are required.
        var checksum: String? = null
        var state: CRDTState = CRDTState.`null`
        var result: QueryResult? = null
        var activations: Map<String, Set<String>>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(propertyOptions)) {
                // An explicit JSON null for checksum throws at once instead of leaving it unset.
                0 -> checksum = stringAdapter.fromJson(reader) ?: throw unexpectedNull("checksum", "checksum", reader)
                1 -> state = stateAdapter.fromJson(reader) ?: CRDTState.`null`
                // The result object is read as a generic map and only its "result" key is used; a
                // missing or non-Boolean entry becomes false, e.g. {"result":"yes"} gives
                // QueryResult(false).
                2 -> result = QueryResult(
                    (mapOfStringAnyAdapter.fromJson(reader) ?: throw unexpectedNull("result", "result", reader))[
                        "result"
                    ] as? Boolean ?: false
                )
                3 -> activations = mapOfStringSetOfStringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "activations",
                    "activations",
                    reader
                )
                else -> {
                    // Unknown keys are skipped with their values, so extra fields do not break
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Required keys that never appeared throw missingProperty only after the whole object has
        // been consumed.
        QueryState(
            checksum = checksum ?: throw missingProperty("checksum", "checksum", reader),
            state = state,
            result = result ?: throw missingProperty("result", "result", reader),
            activations = activations ?: throw missingProperty("activations", "activations", reader)
        )
    }

    @ToJson
    fun toJson(
        writer: JsonWriter,
        value: QueryState?
    ) {
        if (value != null) {
            writer.value(
                kotlinx
                    .serialization
                    .json
                    .Json
                    .encodeToString(QueryState.serializer(), value)
                    .byteInputStream()
                    .source()
                    .buffer()
            )
        } else {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
    }
}
