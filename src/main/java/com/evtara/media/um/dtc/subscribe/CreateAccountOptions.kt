/*
 * Serializable flags that adjust the create-account flow, carried in its navigation data.
 */
package com.evtara.media.um.dtc.subscribe

import kotlinx.serialization.Serializable

@Serializable
enum class CreateAccountOptions {
    PERSIST_TOKEN,
    SKIP_TO_GRAND_POOL
}
