package com.evtara.media.arcxp.data.model.page

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A place for an ad on the page; it requests no content.
 */
@Serializable
@SerialName(ArcxpAdBlock.TYPE_NAME)
data class ArcxpAdBlock(
    override val sectionName: String? = null,
) : ArcxpPageLayoutComponent {
    override val type: String = TYPE_NAME

    companion object {
        const val TYPE_NAME = "ad-block/default"
    }
}
