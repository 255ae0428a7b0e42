/*
 * Holds CRDT states keyed by K in one of four forms: an unbounded map, a map capped by a count of
 * keys, one capped by a count of distinct inner keys, and one cut at a window key. Each form
 * rebuilds itself through collect, which drops states mapped to null, or through map, which
 * replaces every state. trim works out a lower key cutoff and keeps only entries at or above it
 * using trimMap. The limited forms store that cutoff, so they are not empty once a cutoff exists,
 * even with an empty map.
 */
package com.welredor.queryengine.state

import kotlin.math.max

sealed interface CRDTGroup<K> {

  data class Unbounded<K>(val value: Map<K, CRDTState>) : CRDTGroup<K> {

    override fun collect(f: (CRDTState) -> CRDTState?): Unbounded<K> = Unbounded(value.collect(f))

    override fun map(f: (CRDTState) -> CRDTState): CRDTGroup<K> = Unbounded(value.mapValues { f(it.value) })

    /**
     * Null states are removed; every other state is replaced by its own clean() result.
     */
    override fun clean(): CRDTGroup<K> = collect { state -> if (state.isNull()) null else state.clean() }

    /**
     * No cutoff applies, so nothing is dropped.
     */
    override fun trim(): CRDTGroup<K> = this

    override fun isEmpty(): Boolean = value.isEmpty()
  }

  data class CountLimit<K : Comparable<K>>(
    val n: Int,
    val limit: K?,
    val group: Map<K, CRDTState>
  ) : CRDTGroup<K> {

    override fun collect(f: (CRDTState) -> CRDTState?): CRDTGroup<K> = CountLimit(n, limit, group.collect(f))

    override fun map(f: (CRDTState) -> CRDTState): CRDTGroup<K> = CountLimit(n, limit, group.mapValues { f(it.value) })

    override fun trim(): CRDTGroup<K> {
      val new =
        if (group.size >= n) group.asSequence().map { it.key }.sorted().elementAt(max(group.size - n, 0))
        else null
      val newLimit = getMax(new, limit)
      return CountLimit(n, newLimit, trimMap(newLimit, group))
    }

    override fun isEmpty(): Boolean = limit == null && group.isEmpty()
  }

  data class UniqueLimit<K : Comparable<K>>(
    val n: Int,
    val limit: K?,
    val group: Map<K, CRDTState>
  ) : CRDTGroup<K> {

    override fun collect(f: (CRDTState) -> CRDTState?): CRDTGroup<K> = UniqueLimit(n, limit, group.collect(f))

    override fun map(f: (CRDTState) -> CRDTState): CRDTGroup<K> = UniqueLimit(n, limit, group.mapValues { f(it.value) })

    override fun trim(): CRDTGroup<K> {

      val list = group.toList().sortedByDescending { it.first }
      val uniqueKeys = mutableSetOf<Any?>()
      // If no state yields an unbounded group, the cutoff stays at the newest key.
      var new = list.firstOrNull()?.first
      // Walk keys from newest to oldest until enough unique inner keys are seen
      for ((key, state) in list) {
        val unbounded = state?.asUnboundedGroup() ?: continue
        uniqueKeys.addAll(unbounded.value.keys)
        new = key
        // With keys 30, 20 and 10 holding inner keys {a}, {a,b} and {c}, and n=2, the walk stops
        // at 20, so 20 and 30 are kept.
        if (uniqueKeys.size >= n) break
      }

      val newLimit = getMax(new, limit)
      return UniqueLimit(n, newLimit, trimMap(newLimit, group))
    }

    override fun isEmpty(): Boolean = limit == null && group.isEmpty()
  }

  data class Windowed<K : Comparable<K>>(val key: K?, val group: Map<K, CRDTState>) : CRDTGroup<K> {

    override fun collect(f: (CRDTState) -> CRDTState?): CRDTGroup<K> = Windowed(key, group.collect(f))

    override fun map(f: (CRDTState) -> CRDTState): CRDTGroup<K> = Windowed(key, group.mapValues { f(it.value) })

    /**
     * A null window key leaves the group untouched.
     */
    override fun trim(): CRDTGroup<K> = key?.let { Windowed(it, trimMap(it, group)) } ?: this

    override fun isEmpty(): Boolean = key == null && group.isEmpty()
  }

  fun clean(): CRDTGroup<K> = this

  fun collect(f: (CRDTState) -> CRDTState?): CRDTGroup<K>

  fun map(f: (CRDTState) -> CRDTState): CRDTGroup<K>

  fun trim(): CRDTGroup<K>

  fun isEmpty(): Boolean

  fun Map<K, CRDTState>.collect(f: (CRDTState) -> CRDTState?): Map<K, CRDTState> {
    // A capacity equal to the source size with load factor 1.0 lets every kept entry fit without
    // growing the table.
    val result = HashMap<K, CRDTState>(size, 1.0f)
    forEach { key, state ->
      val mapped = f(state)
      if (mapped != null) {
        result[key] = mapped
      }
    }
    return result
  }

  /** Keeps only the entries whose key is at or above [cutoff]; no cutoff keeps everything. */
  fun <Key : Comparable<Key>, V> trimMap(cutoff: Key?, m: Map<Key, V>): Map<Key, V> {
    if (cutoff == null) {
      return m
    }
    val result = HashMap<Key, V>(m.size, 1.0f)
    for ((key, value) in m) {
      if (key.compareTo(cutoff) >= 0) {
        result[key] = value
      }
    }
    return result
  }
}
