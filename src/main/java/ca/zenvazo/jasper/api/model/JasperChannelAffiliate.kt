package ca.zenvazo.jasper.api.model

/**
 * Every field is nullable with a null default, so any subset may be supplied and readers must
 * handle each missing.
 */
data class JasperChannelAffiliate(
    /** Jasper ID of the channel affiliate  */
    val id: Int? = null,
    /** Name of the channel affiliate  */
    val name: String? = null,
    /** Jasper code of the channel affiliate  */
    val code: String? = null,
    /** Channel code of the channel affiliate  */
    val channel: String? = null,
    /** Channel ID of the channel affiliate  */
    val channelId: Int? = null,
    /** Affiliate content, if any  */
    val content: JasperChannelAffiliateContent? = null
)
