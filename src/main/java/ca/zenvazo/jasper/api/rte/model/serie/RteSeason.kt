package ca.zenvazo.jasper.api.rte.model.serie

import kotlinx.serialization.Serializable

/** A season of an RTE series. */
@Serializable
data class RteSeason(
    val id: String,
    val name: String = "",
    val number: Int = 0,
)
