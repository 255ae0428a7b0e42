// Stand-in for the toolkit's declarative resources and rich text spans: written from its callers in this project.
package com.dralanor.trikot.viewmodels.declarative.properties

import com.dralanor.pilot.components.PilotImageResource
import com.dralanor.pilot.components.PilotTextStyleResource

/** Key of a local image; the app's VMDImageProvider gives its drawable id (and Compose views its painter). */
interface VMDImageResource : PilotImageResource {
    companion object {
        val none: VMDImageResource = NoImageResource
    }

    object NoImageResource : VMDImageResource
}

/** An image: a local one, or a remote one with a local placeholder. */
sealed class VMDImageDescriptor {
    data class Local(val image: VMDImageResource) : VMDImageDescriptor()
    data class Remote(val url: String?, val placeholderImageResource: VMDImageResource = VMDImageResource.none) : VMDImageDescriptor()
}

/** Key of a text style; the app's VMDTextStyleProvider gives its style. */
interface VMDTextStyleResource : PilotTextStyleResource

object VMDNoTextStyleResource : VMDTextStyleResource

/** How a span of a text is drawn. */
interface VMDSpanTransform

class VMDSpanStyleResourceTransform(val textStyleResource: VMDTextStyleResource) : VMDSpanTransform

/** A range of a text and how it is drawn (the transform is also named styleTransform by callers). */
class VMDRichTextSpan(val range: IntRange, transform: VMDSpanTransform? = null, styleTransform: VMDSpanTransform? = null) {
    val transform: VMDSpanTransform = transform ?: styleTransform ?: error("VMDRichTextSpan needs a transform")

    override fun equals(other: Any?) = other is VMDRichTextSpan && range == other.range && transform == other.transform

    override fun hashCode() = listOf(range, transform).hashCode()
}
