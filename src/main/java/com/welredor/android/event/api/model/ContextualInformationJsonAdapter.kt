/*
 * Converts ContextualInformation to and from JSON with Moshi, using a separate adapter for each
 * property's type, resolved once at construction. fromJson walks the object once, sends each known
 * key to its adapter by index, skips unknown keys and leaves absent ones null. toJson writes the
 * three keys in a fixed order, and any null value goes to the writer's null handling.
 */
package com.welredor.android.event.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ContextualInformationJsonAdapter(moshi: Moshi) : JsonAdapter<ContextualInformation>() {
  /**
   * The order here sets the indexes 0 to 2 that the when branches in fromJson rely on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("activations", "contextual_data",
      "cohorts")

  private val nullableMapOfStringListOfStringAdapter: JsonAdapter<Map<String, List<String>>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java,
      String::class.java, Types.newParameterizedType(List::class.java, String::class.java)),
      emptySet(), "activations")

  /**
   * The element type is Any, so Moshi's standard object adapter decodes the values as plain maps,
   * lists, strings, Doubles, booleans or null.
   */
  private val nullableMapOfStringNullableAnyAdapter: JsonAdapter<Map<String, Any?>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java,
      String::class.java, Any::class.java), emptySet(), "contextualData")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "cohorts")

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ContextualInformation").append(')')
  }

  override fun fromJson(reader: JsonReader): ContextualInformation {
      var activations: Map<String, List<String>>? = null
      var contextualData: Map<String, Any?>? = null
      var cohorts: List<String>? = null
      reader.beginObject()
      while (reader.hasNext()) {
          // If a key is repeated, the later value overwrites the earlier one.
          when (reader.selectName(options)) {
              0 -> {
                  activations = nullableMapOfStringListOfStringAdapter.fromJson(reader)
              }
              1 -> {
                  contextualData = nullableMapOfStringNullableAnyAdapter.fromJson(reader)
              }
              2 -> {
                  cohorts = nullableListOfStringAdapter.fromJson(reader)
              }
              -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  // Both the name and its whole value, nested or not, must be consumed to keep the
                  // reader in step.
                  reader.skipValue()
              }
          }
      }
      reader.endObject()
      return ContextualInformation(
          activations = activations,
          contextualData = contextualData,
          cohorts = cohorts
      )
  }

  override fun toJson(writer: JsonWriter, value_: ContextualInformation?) {
      if (value_ == null) {
          // The top-level value must be non-null, and wrapping the adapter with nullSafe handles a
          // null one.
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("activations")
      nullableMapOfStringListOfStringAdapter.toJson(writer, value_.activations)
      writer.name("contextual_data")
      // If contextualData is null, the writer's serializeNulls setting decides whether
      // "contextual_data" appears at all.
      nullableMapOfStringNullableAnyAdapter.toJson(writer, value_.contextualData)
      writer.name("cohorts")
      nullableListOfStringAdapter.toJson(writer, value_.cohorts)
      writer.endObject()
  }
}
