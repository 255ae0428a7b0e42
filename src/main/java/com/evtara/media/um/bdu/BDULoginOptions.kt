package com.evtara.media.um.bdu

import kotlinx.serialization.Serializable

/**
 * Values are encoded by constant name with kotlinx.serialization, so renaming one breaks
 * already-encoded data.
 */
@Serializable
enum class BDULoginOptions {
    PERSIST_TOKEN
}
