package com.welredor.android.identity

import com.welredor.android.Alias

/** Gives one of the user's identities when the SDK starts; called off the main thread. */
fun interface AliasProvider {
    fun alias(): Alias?
}
