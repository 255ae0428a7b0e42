/*
 * Holds string key-value pairs in a mutable map that starts empty.
 */
package ca.zenvazo.news.util

data class ActivityBoundData(
    val dataMap: MutableMap<String, String> = mutableMapOf()
)
