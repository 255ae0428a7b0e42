/*
 * Resolves configuration values from a JSON object in which any key may be overridden per platform
 * and form factor. The constructor's platform and form factor fix an ordered list of section
 * names, from most specific to "default". Each protected helper looks for its key inside those
 * sections in that order and returns the first value found. If no section has it, the helper reads
 * the key from the top level. Concrete serializers supply the KSerializer members and call these
 * helpers while decoding.
 */
package com.evtara.media.configoverride.annotations.serializer

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.floatOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull

/**
 * OverrideSerializer is an abstract class that implements KSerializer<T>.
 * It provides functionality for deserializing JSON objects based on platform and form factor.
 *
 * @param T The type of objects this serializer handles.
 * @property platform The platform (e.g. Android, ...)
 * @property formFactor The form factor (e.g. Phone, Tablet, ...)
 */
public abstract class OverrideSerializer<T>(
  public val platform: ConfigOverridePlatform,
  public val formFactor: ConfigOverrideFormFactor,
) : KSerializer<T> {

  /**
   * Section names as they appear as keys in the JSON; lookupKeys is built from them.
   */
  private companion object {
    const val ANDROID = "android"
    const val IOS = "ios"
    const val IOS_TABLET = "iosTablet"
    const val IOS_PHONE = "iosPhone"
    const val ANDROID_TABLET = "androidTablet"
    const val ANDROID_PHONE = "androidPhone"
    const val TABLET = "tablet"
    const val PHONE = "phone"
    const val DEFAULT = "default"

    /**
     * Decodes each entry of obj with strategy, and a decoding error is thrown rather than skipped,
     * so one bad entry fails the whole map.
     */
    @OptIn(ExperimentalSerializationApi::class)
    private fun <R> decodeJsonMap(
      json: Json,
      strategy: DeserializationStrategy<R>,
      obj: JsonObject,
    ): Map<String, R?> =
      obj.keys.mapNotNull { key ->
        val element = obj[key]
        // entries that are missing or decode to null are left out
        element?.let { json.decodeFromJsonElement(deserializer = strategy, element = it) }
          ?.let { key to it }
      }.toMap()
  }

  /**
   * Combined section name, e.g. ANDROID with TABLET gives androidTablet.
   */
  private val formFactorPlatformKey: String =
    when (platform) {
      ConfigOverridePlatform.ANDROID -> {
        when (formFactor) {
          ConfigOverrideFormFactor.TABLET -> ANDROID_TABLET
          ConfigOverrideFormFactor.PHONE -> ANDROID_PHONE
        }
      }

      ConfigOverridePlatform.IOS -> {
        when (formFactor) {
          ConfigOverrideFormFactor.TABLET -> IOS_TABLET
          ConfigOverrideFormFactor.PHONE -> IOS_PHONE
        }
      }
    }

  private val platformKey: String =
    when (platform) {
      ConfigOverridePlatform.ANDROID -> ANDROID
      ConfigOverridePlatform.IOS -> IOS
    }

  private val formFactorKey: String =
    when (formFactor) {
      ConfigOverrideFormFactor.TABLET -> TABLET
      ConfigOverrideFormFactor.PHONE -> PHONE
    }

  /**
   * Search order for every helper; for IOS with PHONE it is iosPhone, ios, phone, default, so a
   * value under iosPhone wins over one under ios or default.
   */
  private val lookupKeys: List<String> =
    listOf(
      formFactorPlatformKey,
      platformKey,
      formFactorKey,
      DEFAULT,
    )

  /**
   * A present section or value that is not a JSON object throws from jsonObject instead of being
   * skipped.
   */
  protected fun deserializeJsonObject(
    decodedJson: JsonObject,
    key: String,
  ): JsonObject? {
    lookupKeys.forEach {
      val candidate = decodedJson[it]?.jsonObject?.get(key)?.jsonObject
      if (candidate != null) {
        return candidate
      }
    }
    // Removing JSON nulls makes a top-level null return null instead of throwing.
    return decodedJson.filterValues { it !is JsonNull }[key]?.jsonObject
  }

  /**
   * The first section holding the key wins even when its array is empty, and every item is decoded
   * with strategy.
   */
  protected fun <R> deserializeJsonArray(
    decodedJson: JsonObject,
    key: String,
    json: Json,
    strategy: DeserializationStrategy<R>,
  ): List<R>? {
    lookupKeys.forEach {
      val candidate = decodedJson[it]?.jsonObject?.get(key)?.jsonArray
      if (candidate != null) {
        return candidate.map { item -> json.decodeFromJsonElement(strategy, item) }
      }
    }
    val fallback = decodedJson.filterValues { it !is JsonNull }[key]?.jsonArray
    return fallback?.map {
      json.decodeFromJsonElement(strategy, it)
    }
  }

  /**
   * Any element counts as a match here, so a JSON null inside a section is passed to strategy,
   * while a top-level null is skipped.
   */
  protected fun <R : Any> deserializeJsonObject(
    decodedJson: JsonObject,
    key: String,
    json: Json,
    strategy: DeserializationStrategy<R>,
  ): R? {
    lookupKeys.forEach {
      val candidate = decodedJson[it]?.jsonObject?.get(key)
      if (candidate != null) {
        return json.decodeFromJsonElement(strategy, candidate)
      }
    }
    return decodedJson.filterValues { it !is JsonNull }[key]?.let {
      json.decodeFromJsonElement(strategy, it)
    }
  }

  /**
   * Overrides can sit at two levels. For iOS phone and {"colors":{"ios":{"a":1},"b":2}}, no outer
   * section has colors, but the map itself has an ios entry, so the result is {a=1}. Without that
   * entry every entry of the map would be decoded.
   */
  protected fun <R : Any> deserializeMapObject(
    decodedJson: JsonObject,
    key: String,
    json: Json,
    strategy: DeserializationStrategy<R>,
  ): Map<String, R?>? {
    lookupKeys.forEach {
      val candidate = decodedJson[it]?.jsonObject?.get(key)?.jsonObject
      if (candidate != null) {
        return decodeJsonMap(json, strategy, candidate)
      }
    }
    // no override matched, fall back to the top-level map object
    return decodedJson.filterValues { it !is JsonNull }[key]?.jsonObject?.let { newJsonObject ->
      // platform and form factor entries inside the map come first
      lookupKeys.firstNotNullOfOrNull { id ->
        newJsonObject[id]?.jsonObject?.let { decodeJsonMap(json, strategy, it) }
      } ?: decodeJsonMap(
        json,
        strategy,
        newJsonObject,
      )
    }
  }

  /**
   * booleanOrNull yields null for non-boolean content, so a section holding 1 is passed over and
   * the search goes on; a non-primitive value still throws from jsonPrimitive.
   */
  protected fun deserializePrimitiveBool(
    decodedJson: JsonObject,
    key: String,
  ): Boolean? {
    lookupKeys.forEach {
      val candidate = decodedJson[it]?.jsonObject?.get(key)?.jsonPrimitive?.booleanOrNull
      if (candidate != null) {
        return candidate
      }
    }
    return decodedJson[key]?.jsonPrimitive?.booleanOrNull
  }

  /**
   * Same rules as the boolean lookup; an integer such as 3 parses to 3.0f.
   */
  protected fun deserializePrimitiveFloat(
    decodedJson: JsonObject,
    key: String,
  ): Float? {
    lookupKeys.forEach {
      val candidate = decodedJson[it]?.jsonObject?.get(key)?.jsonPrimitive?.floatOrNull
      if (candidate != null) {
        return candidate
      }
    }
    return decodedJson[key]?.jsonPrimitive?.floatOrNull
  }

  /**
   * Fractional or out-of-range numbers, such as 1.5 or 3000000000, give null and fall through to
   * the next section.
   */
  protected fun deserializePrimitiveInt(decodedJson: JsonObject, key: String): Int? {
    lookupKeys.forEach {
      val candidate = decodedJson[it]?.jsonObject?.get(key)?.jsonPrimitive?.intOrNull
      if (candidate != null) {
        return candidate
      }
    }
    return decodedJson[key]?.jsonPrimitive?.intOrNull
  }

  /**
   * 3000000000 fits here, though the Int lookup passes over it.
   */
  protected fun deserializePrimitiveLong(decodedJson: JsonObject, key: String): Long? {
    lookupKeys.forEach {
      val candidate = decodedJson[it]?.jsonObject?.get(key)?.jsonPrimitive?.longOrNull
      if (candidate != null) {
        return candidate
      }
    }
    return decodedJson[key]?.jsonPrimitive?.longOrNull
  }

  /**
   * contentOrNull is null only for JSON null, so numbers and booleans come back as their text,
   * e.g. 5 becomes "5", and only a null is passed over.
   */
  protected fun deserializePrimitiveString(
    decodedJson: JsonObject,
    key: String,
  ): String? {
    lookupKeys.forEach {
      val candidate = decodedJson[it]?.jsonObject?.get(key)?.jsonPrimitive?.contentOrNull
      if (candidate != null) {
        return candidate
      }
    }
    return decodedJson[key]?.jsonPrimitive?.contentOrNull
  }
}
