/*
 * Adds string capitalization, blank filtering and chained replacement helpers.
 */
package com.evtara.media.news.sdk.extension

fun String.capitalize(): String = if (isNotEmpty()) "${this[0].uppercase()}${substring(1)}" else this

// Capitalizes every part split on the delimiters; the delimiters themselves are dropped.
fun String.capitalize(delimiters: Array<String>, ignoreFirstWord: Boolean) =
    split(*delimiters).foldIndexed("") { index, acc, word ->
        acc + (if (index == 0 && ignoreFirstWord) word else word.capitalize())
    }

/**
 * Null for blank text, otherwise the untrimmed original: " a " stays " a ".
 */
fun String.takeNotEmpty() = takeIf { this.trim().isNotEmpty() }

fun String.replace(replacements: Map<String, String>): String {
    // Entries apply in map order, each on the previous result, so later keys can match text from
    // earlier replacements.
    return replacements.entries.fold(this) { text, entry ->
        text.replace(entry.key, entry.value)
    }
}
