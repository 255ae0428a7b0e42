// Stand-in for the toolkit's declarative contents: written from its callers in this project.
package com.dralanor.trikot.viewmodels.declarative.content

import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource

/** What a button, toggle or picker item shows. */
interface VMDContent

/** Content with an id, for lists. */
interface VMDIdentifiableContent : VMDContent {
    val identifier: String
}

object VMDNoContent : VMDContent

data class VMDTextContent(val text: String) : VMDContent

data class VMDImageContent(val image: VMDImageResource, val contentDescription: String? = null) : VMDContent

data class VMDTextImagePairContent(
    val text: String,
    val image: VMDImageResource? = null,
    val contentDescription: String? = null,
) : VMDContent
