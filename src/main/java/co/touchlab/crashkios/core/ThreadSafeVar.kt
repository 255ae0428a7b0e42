package co.touchlab.crashkios.core

import java.util.concurrent.atomic.AtomicReference
import kotlin.reflect.KProperty

/** A property value that any thread reads and writes whole. */
class ThreadSafeVar<T>(initial: T) {
    private val reference = AtomicReference(initial)

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = reference.get()

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        reference.set(value)
    }
}
