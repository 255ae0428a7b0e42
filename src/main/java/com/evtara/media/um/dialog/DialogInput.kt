/*
 * Serializable dialog input pairing an action id with an optional hint.
 */
package com.evtara.media.um.dialog

import kotlinx.serialization.Serializable

@Serializable
data class DialogInput(
    val actionId: String,
    val hint: String? = null
)
