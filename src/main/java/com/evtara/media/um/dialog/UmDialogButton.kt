/*
 * Describes one dialog button, whose optional actionId defaults to null.
 */
package com.evtara.media.um.dialog

import kotlinx.serialization.Serializable

@Serializable
data class UmDialogButton(
    val title: String,
    val type: UmDialogButtonType,
    val actionId: String? = null
) {
}
