/*
 * Holds the options, provider id and referring page that open the provider-selection screen.
 */
package com.evtara.media.um.bdu

import kotlinx.serialization.Serializable

@Serializable
data class BduLoginProvidersNavigationData(
    val options: List<BDULoginOptions> = listOf(BDULoginOptions.PERSIST_TOKEN),
    val bduProviderId: String? = null,
    val referringPage: String? = null
)
