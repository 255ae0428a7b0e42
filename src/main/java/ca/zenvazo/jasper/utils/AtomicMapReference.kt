package ca.zenvazo.jasper.utils

/**
 * Each operation builds a new map and swaps it in, so the operations never modify a map already
 * read from value. On duplicate keys addAll keeps the new value; removeAll looks only at its
 * argument's keys.
 */
class AtomicMapReference<T, R> : AbstractAtomicMapReference<T, R>() {

    /**
     * Add a `Key and Value` in an existing Map threadsafely.
     *
     * @param key The key in the Map
     * @param value The value that is associated with the key
     */
    fun add(key: T, value: R) = addAll(mapOf(key to value))

    /**
     * Add [value] into the existing Map threadsafely.
     *
     * @param value The Map to add into the existing Map
     */
    fun addAll(value: Map<T, R>) = mutateWhenReady { currentValue -> currentValue + value }

    /**
     * Clear the values from the Map threadsafely.
     */
    fun clear() = mutateWhenReady { emptyMap() }

    /**
     * Remove the key from the Map threadsafely.
     *
     * @param key The key in the Map to remove
     */
    fun remove(key: T) = mutateWhenReady { currentValue -> currentValue - key }

    /**
     * Remove all keys from [value] from the Map threadsafely
     *
     * @param value The Map to remove keys from the existing Map
     */
    fun removeAll(value: Map<T, R>) = mutateWhenReady { currentValue -> currentValue - value.keys }
}
