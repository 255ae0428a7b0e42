package com.evtara.media.arcxp.data.model.page

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Two columns of blocks. Its blocks are laid out by the page, and their content is requested like any other block's.
 */
@Serializable
@SerialName(ArcxpPageDoubleChain.TYPE_NAME)
data class ArcxpPageDoubleChain(
    override val chainBlocks: List<ArcxpPageLayoutComponent>? = null,
    override val sectionName: String? = null,
) : ArcxpPageLayoutComponent, ArcxpPageChain {
    override val type: String = TYPE_NAME

    companion object {
        const val TYPE_NAME = "double-chain-block/default"
    }
}
