/*
 * Declares a serializable page layout component registered under TYPE_NAME as its serial name,
 * with an optional section name and an optional nested Values whose cluster widget is decoded by
 * ArcxpClusterWidgetSerializer.
 */
package com.evtara.media.arcxp.data.model.page

import com.evtara.media.arcxp.data.model.ArcxpClusterWidget
import com.evtara.media.arcxp.data.serializer.ArcxpClusterWidgetSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Data class to parse the data widgets custom block page layout component.
 */
@Serializable
@SerialName(ArcxpDataWidgetsCustomBlock.TYPE_NAME)
data class ArcxpDataWidgetsCustomBlock(
    val values: Values? = null,

    override val sectionName: String? = null
) : ArcxpPageLayoutComponent {

    companion object {
        const val TYPE_NAME = "data-widgets-custom-block/default"
    }

    override val type: String = TYPE_NAME

    @Serializable
    data class Values(
        @Serializable(with = ArcxpClusterWidgetSerializer::class)
        val selectWidget: ArcxpClusterWidget? = null,
    )
}
