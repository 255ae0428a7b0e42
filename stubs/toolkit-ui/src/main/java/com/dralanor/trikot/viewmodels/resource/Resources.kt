// Stand-in for the toolkit's image and text appearance resource keys: written from its callers in this project.
package com.dralanor.trikot.viewmodels.resource

/** The image that [ImageResource.None] stands for: no image at all. */
class NoImageResource : ImageResource

/** Key of a local image; the app maps each key to a drawable through its resource provider. */
interface TrikotImageResource : ImageResource {
    companion object {
        val none: TrikotImageResource = NoTrikotImageResource
    }
}

object NoTrikotImageResource : TrikotImageResource

/** Key of a text appearance (an Android style), mapped by the app's span provider. */
interface TextAppearanceResource {
    companion object {
        val none: TextAppearanceResource = NoTextAppearanceResource
    }
}

object NoTextAppearanceResource : TextAppearanceResource
