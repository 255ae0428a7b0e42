/*
 * Serializable login configuration holding the provider and outcome URLs, options and an optional
 * referring page.
 */
package com.evtara.media.um.bdu

import kotlinx.serialization.Serializable

@Serializable
internal data class BduLoginNavigationData(
    val providerUrl: String,
    val successUrl: String,
    val errorUrl: String,
    val options: List<BDULoginOptions>,
    val referringPage: String? = null
)
