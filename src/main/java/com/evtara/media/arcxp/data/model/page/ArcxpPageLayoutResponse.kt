package com.evtara.media.arcxp.data.model.page

import kotlinx.serialization.Serializable

@Serializable
public data class ArcxpPageLayoutResponse(
    internal val sections: List<List<ArcxpPageLayoutComponent>>? = null,
) {
    /**
     * Joins the sections in order, so [[a, b], [c]] becomes [a, b, c]; null sections gives an
     * empty list.
     */
    public val components: List<ArcxpPageLayoutComponent> = sections?.flatten() ?: emptyList()
}
