/*
 * Holds a decoded error reply; its JSON keys match errorCode and errorMessage exactly.
 */
package com.evtara.media.smartid.internal

import kotlinx.serialization.Serializable

@Serializable
internal data class SmartIdResponseError(
    val errorCode: String,
    val errorMessage: String
)
