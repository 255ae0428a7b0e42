package com.evtara.media.news.android.extensions

import com.patrykandpatrick.vico.core.common.data.ExtraStore
import com.patrykandpatrick.vico.core.common.data.MutableExtraStore

// Stores the value under the key, or removes the key when the value is null
public fun <T : Any> MutableExtraStore.set(key: ExtraStore.Key<T>, value: T?) =
    if (value != null) {
        set(key, value)
    } else {
        // The branch above calls the member set, not this extension, so null never reaches the
        // store.
        remove(key)
    }
