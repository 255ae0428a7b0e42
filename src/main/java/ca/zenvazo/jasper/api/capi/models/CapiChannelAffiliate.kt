package ca.zenvazo.jasper.api.capi.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A local station of a channel, with the live content it streams. */
@Serializable
data class CapiChannelAffiliate(
    @SerialName("Id") val id: Int? = null,
    @SerialName("Name") val name: String? = null,
    @SerialName("Code") val code: String? = null,
    @SerialName("Channel") val channel: String? = null,
    @SerialName("ChannelId") val channelId: Int? = null,
    @SerialName("Content") val content: CapiChannelAffiliateContent? = null,
) {
    // Each value must match the @SerialName of its property.
    enum class Fields(override val value: String) : JasperIncludeFields {
        CHANNEL("Channel"),
        CHANNEL_ID("ChannelId"),
        CONTENT("Content"),
    }
}
