// Stand-in for the toolkit's translation lookup (I18N, KWord and their loader): written from its callers in this project.
package com.dralanor.trikot.kword

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

/** A key of the translation tables. */
interface KWordKey {
    val translationKey: String
}

/** Where a table of strings comes from. */
interface KWordSource {
    val strings: Map<String, String>
}

/**
 * Translated strings by key. A missing key gives the key itself. In t(), each argument
 * "name" to value replaces {{name}} in the string; with a count, the key is read with the suffix
 * "_0" for zero and "_plural" for more than one (when the table has them), and {{count}} is the
 * count.
 */
interface I18N {
    operator fun get(key: KWordKey): String

    fun t(key: KWordKey): String

    fun t(key: KWordKey, vararg interpolations: Pair<String, String>): String

    fun t(key: KWordKey, count: Int, vararg interpolations: Pair<String, String>): String

    /**
     * t() with the interpolations handed over as one array; the unused last parameter keeps it
     * apart from the vararg form on the JVM.
     */
    fun t(key: KWordKey, map: Array<out Pair<String, String>>, @Suppress("UNUSED_PARAMETER") unused: Unit = Unit): String =
        t(key, *map)

    fun changeLocaleStrings(source: KWordSource)

    fun changeLocaleStrings(strings: Map<String, String>)
}

open class DefaultI18N : I18N {
    @Volatile
    private var strings: Map<String, String> = emptyMap()

    override fun get(key: KWordKey): String = strings[key.translationKey] ?: key.translationKey

    override fun t(key: KWordKey): String = get(key)

    override fun t(key: KWordKey, vararg interpolations: Pair<String, String>): String =
        substitute(get(key), interpolations.toList())

    override fun t(key: KWordKey, count: Int, vararg interpolations: Pair<String, String>): String {
        val name = key.translationKey
        val text = when {
            count == 0 -> strings["${name}_0"]
            count > 1 -> strings["${name}_plural"]
            else -> null
        } ?: get(key)
        return substitute(text, listOf("count" to count.toString()) + interpolations)
    }

    override fun changeLocaleStrings(source: KWordSource) = changeLocaleStrings(source.strings)

    override fun changeLocaleStrings(strings: Map<String, String>) {
        this.strings = strings.toMap()
    }

    private fun substitute(text: String, arguments: List<Pair<String, String>>): String =
        arguments.fold(text) { result, (name, value) -> result.replace("{{$name}}", value) }
}

/** The app-wide translation table. */
object KWord : DefaultI18N()

/** Fills tables from translation files on the class path. */
object KwordLoader {
    /**
     * Reads "<base path>.<code>.json" for each base path and code; a later code's strings take
     * over the same keys of an earlier one. Missing files are skipped.
     */
    fun setCurrentLanguageCodes(i18N: I18N, basePaths: List<String>, codes: Array<out String>) {
        val strings = mutableMapOf<String, String>()
        codes.forEach { code ->
            basePaths.forEach { basePath ->
                KwordLoader::class.java.getResource("$basePath.$code.json")?.readText()?.let {
                    strings.putAll(parseTranslations(it))
                }
            }
        }
        i18N.changeLocaleStrings(strings)
    }

    @JvmName("setLanguageCodes")
    fun I18N.setCurrentLanguageCodes(basePaths: List<String>, vararg codes: String) =
        setCurrentLanguageCodes(this, basePaths, codes)

    /** A translation file: one JSON object of keys to strings (nested objects join keys with '.'). */
    internal fun parseTranslations(json: String): Map<String, String> {
        val result = mutableMapOf<String, String>()
        fun flatten(prefix: String, element: JsonObject) {
            element.forEach { (key, value) ->
                val name = if (prefix.isEmpty()) key else "$prefix.$key"
                when (value) {
                    is JsonObject -> flatten(name, value)
                    is JsonPrimitive -> result[name] = value.content
                    else -> {}
                }
            }
        }
        flatten("", Json.parseToJsonElement(json).jsonObject)
        return result
    }
}
