package com.evtara.media.um.utils

import android.content.Intent

internal const val KEY_SERIALIZED_DATA = "KEY_SERIALIZED_DATA"
internal const val KEY_BOOLEAN_SERIALIZED_DATA = "KEY_BOOLEAN_SERIALIZED_DATA"

/**
 * Returns the same Intent so the call can be chained.
 */
fun Intent.extraSerializedData(serializedData: String): Intent {
    putExtra(KEY_SERIALIZED_DATA, serializedData)
    return this
}
