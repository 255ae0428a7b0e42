/*
 * Models the large promo page layout block as a serializable data class that implements
 * ArcxpPageLayoutComponent. Its nested Values holds display flags, item content config and image
 * override fields. Every property defaults to null, so input that leaves out a key still decodes.
 */
package com.evtara.media.arcxp.data.model.page

import com.evtara.media.arcxp.data.serializer.MapFromJsonStringSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName and TYPE_NAME hold the same string. Changing one without the other makes the
 * serial name and the type property disagree.
 */
@Serializable
@SerialName("@wpmedia/large-promo-block/large-promo")
data class ArcxpLargePromoPageBlock(
    val values: Values? = null,
    override val sectionName: String? = null,
) : ArcxpPageLayoutComponent {
    // Serialized as "type", defaulting to the block's type name.
    override val type: String = TYPE_NAME

    /**
     * imageOverrideAuth is decoded with MapFromJsonStringSerializer instead of the default map
     * serializer.
     */
    @Serializable
    data class Values(
        val itemContentConfig: ArcxpItemContentConfig? = null,
        val showOverline: Boolean? = null,
        val showHeadline: Boolean? = null,
        val showImage: Boolean? = null,
        val showDescription: Boolean? = null,
        val showByline: Boolean? = null,
        val showDate: Boolean? = null,
        val imageRatio: String? = null,
        override val imageOverrideURL: String? = null,
        override val imageOverrideId: String? = null,
        @Serializable(with = MapFromJsonStringSerializer::class)
        override val imageOverrideAuth: Map<String, String>? = null,
    ) : ArcxpPageLayoutComponent.Values.WithImageOverride

    companion object {
        /**
         * Because type is initialized from this constant rather than taken as a constructor
         * parameter, every instance reports the same value.
         */
        const val TYPE_NAME = "@wpmedia/large-promo-block/large-promo"
    }
}
