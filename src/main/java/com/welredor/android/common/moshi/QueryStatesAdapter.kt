/*
 * Reads and writes QueryStates as a bare JSON object that maps keys to QueryState values. Each
 * entry is handled by the map adapter Moshi supplies, and the queries map is the only thing
 * written or read.
 */
package com.welredor.android.common.moshi

import com.welredor.queryengine.queries.QueryState
import com.welredor.queryengine.queries.QueryStates
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import com.squareup.moshi.internal.Util.missingProperty

// object because the functions have `@FromJson` and `@ToJson` function annotations
internal object QueryStatesAdapter {

    @FromJson
    fun fromJson(
        reader: JsonReader,
        mapOfStringQueryStateAdapter: JsonAdapter<Map<String, QueryState>?>
    ): QueryStates = QueryStates.create(
        queries =
            mapOfStringQueryStateAdapter.fromJson(reader) ?: throw missingProperty("queries", "queries", reader)
    )

    @ToJson
    fun toJson(
        writer: JsonWriter,
        value: QueryStates?,
        mapOfStringQueryStateAdapter: JsonAdapter<Map<String, QueryState>?>
    ) {
        if (value != null) {
            // Only the queries map is written, which mirrors fromJson reading a bare map.
            mapOfStringQueryStateAdapter.toJson(writer, value.queries)
        } else {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
    }
}
