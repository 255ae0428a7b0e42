/*
 * Holds a dialog's title, message, buttons and optional input, and can turn them into a JSON
 * string.
 */
package com.evtara.media.um.dialog

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class DialogViewData(
    val title: String,
    val message: String,
    val buttons: List<UmDialogButton>,
    val input: DialogInput? = null
) {
    /**
     * The default Json leaves out default values, so a null input or actionId is omitted.
     */
    fun toJson(): String = Json.encodeToString(serializer(), this)
}
