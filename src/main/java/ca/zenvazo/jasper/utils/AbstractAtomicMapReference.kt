/*
 * Holds a map in an atomic reference and replaces the whole map by compare-and-set.
 */
package ca.zenvazo.jasper.utils

import kotlinx.atomicfu.atomic

/**
 * An atomic reference holding a Map.
 */
abstract class AbstractAtomicMapReference<T, R> {

    private val valueRef = atomic<Map<T, R>>(emptyMap())

    val value: Map<T, R>
        get() = valueRef.value

    fun mutateWhenReady(block: (Map<T, R>) -> Map<T, R>): Map<T, R> {
        val currentValue = value
        val newValue = block(currentValue)

        if (valueRef.compareAndSet(currentValue, newValue)) {
            return newValue
        }

        // Another writer won the race, so this retries on the newer map; block can therefore run
        // more than once.
        return mutateWhenReady(block)
    }
}
