/*
 * Models an HTML box page component that kotlinx.serialization selects by its type name, holding
 * optional raw HTML read from the "HTML" key.
 */
package com.evtara.media.arcxp.data.model.page

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName(ArcxpHtmlBoxBlock.TYPE_NAME)
data class ArcxpHtmlBoxBlock(
    val values: Values? = null,
    override val sectionName: String? = null,
) : ArcxpPageLayoutComponent {

    @Serializable
    data class Values(
        @SerialName("HTML")
        val html: String? = null,
    )

    /**
     * Always returns the same constant used as the serial name, so the reported type matches the
     * serialized discriminator.
     */
    override val type: String = TYPE_NAME

    companion object {
        const val TYPE_NAME = "@wpmedia/htmlbox-block/htmlbox"
    }
}
