package com.evtara.media.player.extensions

/**
 * Drops the entries whose value is null.
 */
@Suppress("UNCHECKED_CAST")
fun <K, V> Map<K, V?>.filterValuesNotNull(): Map<K, V> = filterValues { it != null } as Map<K, V>
