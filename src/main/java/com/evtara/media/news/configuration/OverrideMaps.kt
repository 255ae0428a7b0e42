package com.evtara.media.news.configuration

/**
 * The override serializer's map reader types its values as nullable although it leaves out the
 * entries that decode to null; the configuration classes take the map with plain values.
 */
internal fun <V : Any> Map<String, V?>.withoutNullValues(): Map<String, V> =
    mapNotNull { (key, value) -> value?.let { key to it } }.toMap()
