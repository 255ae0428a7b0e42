package com.evtara.media.arcxp.data.model.page

import com.evtara.media.arcxp.data.model.ArcxpSelectWidget
import com.evtara.media.arcxp.data.serializer.ArcxpSelectWidgetSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A list of items; a chosen collection, when one is set, replaces the configured one.
 */
@Serializable
@SerialName(ArcxpStandardListPageBlock.TYPE_NAME)
data class ArcxpStandardListPageBlock(
    val values: Values? = null,
    override val sectionName: String? = null,
) : ArcxpPageLayoutComponent {
    @Serializable
    data class Values(
        override val listContentConfig: ArcxpListContentConfig? = null,
        @Serializable(ArcxpSelectWidgetSerializer::class)
        val selectWidget: ArcxpSelectWidget? = null,
        val title: String? = null,
    ) : ArcxpPageLayoutComponent.Values.WithListContent

    override val type: String = TYPE_NAME

    companion object {
        const val TYPE_NAME = "standard-list-block/default"
    }
}
