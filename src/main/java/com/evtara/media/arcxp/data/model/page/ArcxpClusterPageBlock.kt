/*
 * Models one cluster block of a page layout as a kotlinx.serialization class, chosen in
 * polymorphic decoding by the serial name held in TYPE_NAME. The nested Values class carries the
 * block's settings: cluster type, a widget decoded through ArcxpClusterWidgetSerializer, column
 * configuration and three column numbers, heading and content identifiers. It also carries the
 * per-size story display flags and image ratios required by WithStorySettings. Every property of
 * both classes is nullable with a null default, so keys absent from the input decode as null
 * rather than failing.
 */
package com.evtara.media.arcxp.data.model.page

import com.evtara.media.arcxp.data.model.ArcxpClusterType
import com.evtara.media.arcxp.data.model.ArcxpClusterWidget
import com.evtara.media.arcxp.data.model.ArcxpDoubleChainColumnConfig
import com.evtara.media.arcxp.data.serializer.ArcxpClusterWidgetSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Model for a cluster Page Block.
 */
@Serializable @SerialName(ArcxpClusterPageBlock.TYPE_NAME)
data class ArcxpClusterPageBlock(
    val values: Values? = null,
    override val sectionName: String? = null
) : ArcxpPageLayoutComponent {
    /**
     * The single constant feeds both the SerialName annotation and the type property, so the name
     * that selects this class when decoding matches the value the block reports as its type.
     */
    companion object {
        /**
         * It must stay a compile-time const to be usable inside the annotation; changing the
         * string changes which incoming blocks decode into this class.
         */
        const val TYPE_NAME = "cluster-list-custom-block/default"
    }

    // Serialized, but left out of equals, hashCode, toString and copy
    override val type: String = TYPE_NAME

    /**
     * Contains the various parameters that are available on a Cluster Page Block.
     */
    @Serializable
    data class Values(
        val clusterType: ArcxpClusterType? = null,
        @Serializable(with = ArcxpClusterWidgetSerializer::class)
        val clusterWidget: ArcxpClusterWidget? = null,
        val columnConfig: ArcxpDoubleChainColumnConfig? = null,
        val columnOne: Int? = null,
        val columnTwo: Int? = null,
        val columnThree: Int? = null,
        val heading: String? = null,
        val viewApiAlias: String? = null,
        val viewApiStoryId: String? = null,
        val contentApiVideoId: String? = null,
        override val showOverlineXL: Boolean? = null,
        override val showHeadlineXL: Boolean? = null,
        override val showDescriptionXL: Boolean? = null,
        override val showBylineXL: Boolean? = null,
        override val showDateXL: Boolean? = null,
        override val imageRatioXL: String? = null,
        override val showBottomBorderXL: Boolean? = null,
        override val showImageXL: Boolean? = null,
        override val showOverlineLG: Boolean? = null,
        override val showHeadlineLG: Boolean? = null,
        override val showDescriptionLG: Boolean? = null,
        override val showBylineLG: Boolean? = null,
        override val showDateLG: Boolean? = null,
        override val imageRatioLG: String? = null,
        override val showBottomBorderLG: Boolean? = null,
        override val showImageLG: Boolean? = null,
        override val showHeadlineMD: Boolean? = null,
        override val showBylineMD: Boolean? = null,
        override val showDateMD: Boolean? = null,
        override val imageRatioMD: String? = null,
        override val showBottomBorderMD: Boolean? = null,
        override val showImageMD: Boolean? = null,
        override val showDescriptionMD : Boolean? = null,
        override val showHeadlineSM: Boolean? = null,
        override val showImageSM: Boolean? = null,
        override val imageRatioSM: String? = null,
        override val showBottomBorderSM: Boolean? = null,
        val clusterTitle: String? = null
    ) : ArcxpPageLayoutComponent.Values.WithStorySettings
}
