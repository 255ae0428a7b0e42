// Stand-in for the toolkit's button contents: written from its callers in this project.
package com.dralanor.pilot.components.content

import com.dralanor.pilot.components.PilotImageResource

/** A local image and what accessibility services say for it. */
data class PilotLocalImageContent(
    val imageResource: PilotImageResource,
    val contentDescription: String? = null,
)

/** A text with an optional image beside it. */
data class PilotTextImageContent(
    val text: String,
    val image: PilotLocalImageContent? = null,
)
