package com.evtara.media.um.bdu

import kotlinx.serialization.Serializable

/**
 * Values are encoded by constant name with kotlinx.serialization, so renaming one breaks
 * already-encoded data.
 */
@Serializable
enum class BDULoginOptions {
    PERSIST_TOKEN,

    /**
     * The provider is linked to the account already signed in, through the web sign-in.
     */
    LINK_PROVIDER
}
