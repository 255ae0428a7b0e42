/*
 * Models one medium-promo block of a page layout as a kotlinx.serialization subtype, picked by its
 * TYPE_NAME serial name. All fields default to null, so keys missing from the JSON still decode.
 */
package com.evtara.media.arcxp.data.model.page

import com.evtara.media.arcxp.data.serializer.MapFromJsonStringSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName(ArcxpMediumPromoPageBlock.TYPE_NAME)
data class ArcxpMediumPromoPageBlock(
        val values: ArcxpMediumPromoPageBlock.Values? = null,
        override val sectionName: String? = null,
) : ArcxpPageLayoutComponent {

    override val type: String = TYPE_NAME

    /**
     * imageOverrideAuth is decoded by MapFromJsonStringSerializer rather than the default map
     * serializer.
     */
    @Serializable
    data class Values(
            val itemContentConfig: ArcxpItemContentConfig? = null,
            val showHeadline: Boolean? = null,
            val showImage: Boolean? = null,
            val showDescription: Boolean? = null,
            val showByline: Boolean? = null,
            val showDate: Boolean? = null,
            val imageRatio: String? = null,
            override val imageOverrideURL: String? = null,
            override val imageOverrideId: String? = null,
            @Serializable(with = MapFromJsonStringSerializer::class)
            override val imageOverrideAuth: Map<String, String>? = null
    ) : ArcxpPageLayoutComponent.Values.WithImageOverride

    companion object {
        const val TYPE_NAME = "@wpmedia/medium-promo-block/medium-promo"
    }
}
