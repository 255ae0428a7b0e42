/*
 * Property delegate that holds its value only through a WeakReference, so reading the property
 * yields null once the object has been collected; weakRef builds one for use with by.
 */
package ca.zenvazo.jasper.common.utils

import java.lang.ref.WeakReference

import kotlin.reflect.KProperty

internal class WeakReferenceHolder<T>(value: T? = null) {

    private var reference = WeakReference(value)

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T? {
        return reference.get()
    }

    /**
     * Each assignment wraps a new reference; assigning null makes later reads return null.
     */
    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        reference = WeakReference(value)
    }
}

internal fun <T> weakRef(value: T? = null): WeakReferenceHolder<T> {
    return WeakReferenceHolder(value)
}
