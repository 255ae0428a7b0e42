/*
 * Models a page-layout block showing a configured list of content, decoded with
 * kotlinx.serialization and identified by one type string.
 */
package com.evtara.media.arcxp.data.model.page

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name makes TYPE_NAME the discriminator value that selects this class during
 * polymorphic decoding.
 */
@Serializable
@SerialName(ArcxpSimpleListPageBlock.TYPE_NAME)
data class ArcxpSimpleListPageBlock(
    val values: Values? = null,
    override val sectionName: String? = null
) : ArcxpPageLayoutComponent {

    companion object {
        const val TYPE_NAME = "simple-list-custom-block/default"
    }

    /**
     * Each field defaults to null, so absent JSON keys still decode.
     */
    @Serializable
    data class Values(
        override val listContentConfig: ArcxpListContentConfig? = null,
        val showImage: Boolean? = null,
        val showHeadline: Boolean? = null,
        val showElapsedTime: Boolean? = null,
        val aspectRatio: String? = null,
        val title: String? = null,
        val linkURL: String? = null,
        val redirectionTitle: String? = null,
        val redirectionLink: String? = null
    ) : ArcxpPageLayoutComponent.Values.WithListContent

    /**
     * Exposes TYPE_NAME so callers can identify the block kind directly.
     */
    override val type: String = TYPE_NAME
}
