package com.evtara.media.arcxp.data.model.embed.leaderprofile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The facts of a political leader's profile card.
 */
@Serializable
data class ArcxpLeaderProfileData(
    @SerialName("leader_name") val leaderName: String? = null,
    @SerialName("leader_age") val leaderAge: String? = null,
    @SerialName("leader_birthplace") val leaderBirthplace: String? = null,
    @SerialName("leader_riding") val leaderRiding: String? = null,
    @SerialName("leader_spouse") val leaderSpouse: String? = null,
    @SerialName("leader_children") val leaderChildren: String? = null,
)
