/*
 * Serializable video block for a page layout, whose serial name and `type` value come from one
 * constant, with all of its settings optional.
 */
package com.evtara.media.arcxp.data.model.page

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name used for polymorphic decoding is the same constant that `type` returns, so both
 * carry the same string.
 */
@SerialName(ArcxpVideoCustomBlock.TYPE_NAME)
@Serializable
data class ArcxpVideoCustomBlock(
    val values: Values? = null,
    override val sectionName: String? = null,
): ArcxpPageLayoutComponent {

    override val type: String = TYPE_NAME

    companion object {
        const val TYPE_NAME = "video-custom-block/default"
    }

    /**
     * Each field is nullable with a null default, so a missing key decodes as null instead of
     * failing.
     */
    @Serializable
    data class Values(
        val itemContentConfig: ArcxpItemContentConfig? = null,
        val inheritGlobalContent: Boolean? = null,
        val showShadow: Boolean? = null,
        val metaDataPosition: String? = null,
        val hideOverline: Boolean? = null,
        val hideTitle: Boolean? = null,
        val hideDesc: Boolean? = null,
        val hideDateTime: Boolean? = null,
    )
}
