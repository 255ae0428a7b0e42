/*
 * Serializable arguments for the account consolidation screen: the user's credentials, an optional
 * token, and login options that default to persisting the token.
 */
package com.evtara.media.um.viewmodel.consolidation

import com.evtara.media.um.dtc.login.DTCLoginOptions
import com.evtara.media.um.model.Token
import kotlinx.serialization.Serializable

@Serializable
data class UmAccountConsolidationNavigationData(
    val username: String,
    val oldPassword: String,
    val token: Token.Value? = null,
    val options: List<DTCLoginOptions> = listOf(DTCLoginOptions.PERSIST_TOKEN)
)
