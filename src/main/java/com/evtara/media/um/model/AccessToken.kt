/*
 * Carries access-token claims decoded with kotlinx serialization, mapping snake_case keys to
 * properties.
 */
package com.evtara.media.um.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Authorities, scope, account_id and localization have no defaults, so decoding input without them
 * fails.
 */
@Serializable
data class AccessToken(
    val account: Account? = null,
    val authorities: List<String>,
    val scope: List<String>,
    @SerialName("ais_id") val aisId: String? = null,
    @SerialName("bdu_provider") val bduProviderName: String? = null,
    @SerialName("account_id") val accountId: String,
    @SerialName("profile_id") val profileId: String? = null,
    val localization: String,
    @SerialName("user_name") val username: String? = null,
)
