// Stand-in for the toolkit's atomic holders: written from its callers in this project.
package com.dralanor.trikot.foundation.concurrent

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A value shared across threads; usable as a property delegate. */
class AtomicProperty<T>(initial: T) : ReadWriteProperty<Any?, T> {
    private val reference = java.util.concurrent.atomic.AtomicReference(initial)

    var value: T
        get() = reference.get()
        set(newValue) = reference.set(newValue)

    fun compareAndSet(expected: T, newValue: T): Boolean = reference.compareAndSet(expected, newValue)

    override fun getValue(thisRef: Any?, property: KProperty<*>): T = value

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.value = value
    }
}

fun <T> atomic(initial: T): AtomicProperty<T> = AtomicProperty(initial)

fun <T> atomicNullable(initial: T?): AtomicProperty<T?> = AtomicProperty(initial)

/** A value replaced only through compare-and-set. */
class AtomicReference<T>(initial: T) {
    private val reference = java.util.concurrent.atomic.AtomicReference(initial)

    val value: T get() = reference.get()

    fun compareAndSet(expected: T, newValue: T): Boolean = reference.compareAndSet(expected, newValue)

    /** Sets [newValue] if the value is still [expected]; throws otherwise. */
    fun setOrThrow(expected: T, newValue: T) {
        check(compareAndSet(expected, newValue)) { "The value changed while it was being set" }
    }
}

/** Made values safe to share between threads; on the JVM every value already is. */
object MrFreeze {
    fun <T> freeze(value: T): T = value
}
