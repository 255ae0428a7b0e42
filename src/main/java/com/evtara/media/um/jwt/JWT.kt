/*
 * Holds a token's header and payload as decoded text plus a signature, serializable with kotlinx.
 */
package com.evtara.media.um.jwt

import kotlinx.serialization.Serializable

@Serializable
data class JWT(
    val header: String,
    val payload: String,
    val signature: String,
)
