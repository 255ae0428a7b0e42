/*
 * Converts Activations to and from JSON with Moshi, mapping the snake_case keys onto the two
 * properties. Both properties share one list-of-string adapter, which is resolved from the Moshi
 * instance when the adapter is built. Reading tolerates missing and unknown keys, and writing
 * always visits both keys in a fixed order.
 */
package com.welredor.android.event.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ActivationsJsonAdapter(moshi: Moshi) : JsonAdapter<Activations>() {
  /**
   * The position of each name is the index that selectName returns, so it must match the branches
   * in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("target_dfp", "appnexus_adserver")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "targetDfp")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("Activations").append(')')
  }

  override fun fromJson(reader: JsonReader): Activations {
      var targetDfp: List<String>? = null
      var appnexusAdserver: List<String>? = null
      reader.beginObject()
      while (reader.hasNext()) {
          // A key that appears twice keeps its last value, and a key that never appears leaves its
          // property null.
          when (reader.selectName(options)) {
              0 -> {
                  targetDfp = nullableListOfStringAdapter.fromJson(reader)
              }
              1 -> {
                  appnexusAdserver = nullableListOfStringAdapter.fromJson(reader)
              }
              -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
              }
          }
      }
      reader.endObject()
      return Activations(
          targetDfp = targetDfp,
          appnexusAdserver = appnexusAdserver
      )
  }

  override fun toJson(writer: JsonWriter, value_: Activations?) {
      if (value_ == null) {
          // Only a non-null top-level object can be written, while the lists inside it may be
          // null.
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("target_dfp")
      // A null list goes to the writer's null handling, so the key shows up only if the writer
      // serializes nulls.
      nullableListOfStringAdapter.toJson(writer, value_.targetDfp)
      writer.name("appnexus_adserver")
      nullableListOfStringAdapter.toJson(writer, value_.appnexusAdserver)
      writer.endObject()
  }
}
