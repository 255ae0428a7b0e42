// Stand-in for the toolkit's declarative resources and rich text spans: written from its callers in this project.
package com.dralanor.trikot.viewmodels.declarative.properties

/** Key of a local image; the app's VMDImageProvider gives its drawable id. */
interface VMDImageResource {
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
interface VMDTextStyleResource

object VMDNoTextStyleResource : VMDTextStyleResource

/** How a span of a text is drawn. */
interface VMDSpanTransform

class VMDSpanStyleResourceTransform(val textStyleResource: VMDTextStyleResource) : VMDSpanTransform

data class VMDRichTextSpan(val range: IntRange, val transform: VMDSpanTransform)
