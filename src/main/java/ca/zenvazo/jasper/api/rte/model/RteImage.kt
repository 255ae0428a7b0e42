package ca.zenvazo.jasper.api.rte.model

import kotlinx.serialization.Serializable

/** An image of an RTE content, media or schedule. */
@Serializable
data class RteImage(
    val type: String? = null,
    val url: String? = null,
    val width: Int? = null,
    val height: Int? = null,
)
