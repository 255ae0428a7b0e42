/*
 * Holds the optional content id of a channel affiliate, null when absent.
 */
package ca.zenvazo.jasper.api.model

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
data class JasperChannelAffiliateContent(
    val id: String? = null
)
