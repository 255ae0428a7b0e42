package com.evtara.media.news.extensions

/**
 * Filter all null values from a map. Return map only includes non null values
 */
fun <K, V : Any> Map<K, V?>.filterValuesNotNull(): Map<K, V> =
    mapNotNull { (key, value) -> value?.let { key to it } }.toMap()

/**
 * Null pairs are dropped, and with duplicate keys the last pair wins.
 */
fun <T, K> mapOfNotNull(vararg elements: Pair<K, T>?): Map<K, T> =
    mapOf(*elements.filterNotNull().toTypedArray())
