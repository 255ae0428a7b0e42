/*
 * Models one page layout component identified by a fixed type string, with an optional section
 * name and an optional Values block. Values carries the display flags and image ratios required by
 * its two interfaces, plus four per-size counts, an offset override and a select widget, each read
 * through a custom serializer. Its size method combines the four counts into a single optional
 * total.
 */
package com.evtara.media.arcxp.data.model.page

import com.evtara.media.arcxp.data.model.ArcxpSelectWidget
import com.evtara.media.arcxp.data.serializer.ArcxpSelectWidgetSerializer
import com.evtara.media.arcxp.data.serializer.EmptyStringAsNullIntSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name is set from TYPE_NAME, so kotlinx.serialization uses that same string as this
 * class's identifier when it is encoded or decoded polymorphically.
 */
@Serializable
@SerialName(ArcxpTopTableListBlock.TYPE_NAME)
data class ArcxpTopTableListBlock(
    override val sectionName: String? = null,
    val values: Values? = null,
) : ArcxpPageLayoutComponent {
    /**
     * Every property defaults to null, so a Values object can be decoded from input that has any
     * subset of these keys, including none.
     */
    @Serializable
    data class Values(
        override val listContentConfig: ArcxpListContentConfig? = null,
        override val showOverlineXL: Boolean? = null,
        override val showHeadlineXL: Boolean? = null,
        override val showImageXL: Boolean? = null,
        override val showDescriptionXL: Boolean? = null,
        override val showBylineXL: Boolean? = null,
        override val showDateXL: Boolean? = null,
        override val imageRatioXL: String? = null,
        override val showBottomBorderXL: Boolean? = null,
        override val showOverlineLG: Boolean? = null,
        override val showHeadlineLG: Boolean? = null,
        override val showImageLG: Boolean? = null,
        override val showDescriptionLG: Boolean? = null,
        override val showBylineLG: Boolean? = null,
        override val showDateLG: Boolean? = null,
        override val imageRatioLG: String? = null,
        override val showBottomBorderLG: Boolean? = null,
        override val showHeadlineMD: Boolean? = null,
        override val showImageMD: Boolean? = null,
        override val showDescriptionMD: Boolean? = null,
        override val showBylineMD: Boolean? = null,
        override val showDateMD: Boolean? = null,
        override val imageRatioMD: String? = null,
        override val showBottomBorderMD: Boolean? = null,
        override val showHeadlineSM: Boolean? = null,
        override val showImageSM: Boolean? = null,
        override val imageRatioSM: String? = null,
        override val showBottomBorderSM: Boolean? = null,
        @Serializable(EmptyStringAsNullIntSerializer::class)
        val extraLarge: Int? = null,
        @Serializable(EmptyStringAsNullIntSerializer::class)
        val large: Int? = null,
        @Serializable(EmptyStringAsNullIntSerializer::class)
        val medium: Int? = null,
        @Serializable(EmptyStringAsNullIntSerializer::class)
        val small: Int? = null,
        @Serializable(EmptyStringAsNullIntSerializer::class)
        val offsetOverride: Int? = null,
        @Serializable(ArcxpSelectWidgetSerializer::class)
        val selectWidget: ArcxpSelectWidget? = null,
    ) : ArcxpPageLayoutComponent.Values.WithListContent,
        ArcxpPageLayoutComponent.Values.WithStorySettings {
        /** Total of the per-size counts, or null when that total is not positive. */
        fun size(): Int? {
            // Missing counts count as zero before adding. For example, extraLarge 1, large null,
            // medium 2 and small 0 give 3. All-null counts give 0, and counts of 2 and -3 give -1,
            // so both cases return null.
            return ((extraLarge ?: 0) + (large ?: 0) + (medium ?: 0) + (small ?: 0)).takeIf { it > 0 }
        }
    }

    /**
     * Always equals TYPE_NAME, matching the serial name given above.
     */
    override val type: String = TYPE_NAME

    companion object {
        const val TYPE_NAME = "@wpmedia/top-table-list-block/top-table-list"
    }
}
