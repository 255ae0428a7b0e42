package com.evtara.media.um.utils

import android.app.Activity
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

/**
 * The navigation data this Activity was started with (see Intent.extraSerializedData), as JSON.
 */
val Activity.extraSerializedData: String?
    get() = intent?.getStringExtra(KEY_SERIALIZED_DATA)
