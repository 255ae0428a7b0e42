// Stand-in for the toolkit's weak references: written from its callers in this project.
package com.dralanor.trikot.foundation.ref

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** Holds [value] without keeping it alive. */
class WeakReference<T : Any>(value: T) {
    private val reference = java.lang.ref.WeakReference(value)

    fun get(): T? = reference.get()
}

/** A property delegate that holds its value weakly: it reads null once the value is collected. */
class WeakProperty<T> internal constructor() : ReadWriteProperty<Any?, T> {
    @Volatile
    private var reference: java.lang.ref.WeakReference<Any>? = null

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = reference?.get() as T

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        reference = value?.let { java.lang.ref.WeakReference(it) }
    }
}

fun <T> weakAtomicReference(): WeakProperty<T> = WeakProperty()
