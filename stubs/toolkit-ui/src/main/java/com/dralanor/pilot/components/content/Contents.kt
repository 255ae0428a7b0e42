// Stand-in for the toolkit's button contents: written from its callers in this project.
package com.dralanor.pilot.components.content

import com.dralanor.pilot.components.PilotImageResource

/** A local image and what accessibility services say for it; callers name both in several ways. */
class PilotLocalImageContent(
    imageResource: PilotImageResource? = null,
    contentDescription: String? = null,
    resource: PilotImageResource? = null,
    image: PilotImageResource? = null,
    resourceId: PilotImageResource? = null,
    imageRes: PilotImageResource? = null,
    description: String? = null,
    accessibilityText: String? = null,
    accessibility: String? = null,
    imageContentDescription: String? = null,
    accessibilityDescription: String? = null,
) {
    val imageResource: PilotImageResource = imageResource ?: resource ?: image ?: resourceId ?: imageRes
        ?: error("PilotLocalImageContent needs an image")
    val contentDescription: String? = contentDescription ?: description ?: accessibilityText ?: accessibility
        ?: imageContentDescription ?: accessibilityDescription

    override fun equals(other: Any?) = other is PilotLocalImageContent && imageResource == other.imageResource &&
        contentDescription == other.contentDescription

    override fun hashCode() = listOf(imageResource, contentDescription).hashCode()
}

/** A text with an optional image beside it. */
class PilotTextImageContent(
    val text: String,
    image: PilotLocalImageContent? = null,
    rightImage: PilotLocalImageContent? = null,
    leadingImageContent: PilotLocalImageContent? = null,
    imageContent: PilotLocalImageContent? = null,
    rightImageContent: PilotLocalImageContent? = null,
    mainImage: PilotLocalImageContent? = null,
) {
    val image: PilotLocalImageContent? = image ?: rightImage ?: leadingImageContent ?: imageContent ?: rightImageContent ?: mainImage

    override fun equals(other: Any?) = other is PilotTextImageContent && text == other.text && image == other.image

    override fun hashCode() = listOf(text, image).hashCode()

    override fun toString() = text
}
