package com.evtara.media.news.configuration.optin

import com.evtara.media.configoverride.annotations.OverrideSerializer
import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

/**
 * Describes Opt-In configurable values.
 *
 * @param enabled If the SD Opt-In integration is enabled.
 * @param authToken SD Authorization token.
 * @param useTLS If the SD app uses TLS certificates.
 * @param language Language code.
 * @param applicationId SD application ID.
 * @param smartIdBaseUrl Smart ID URL.
 * @param smartIdApiKey Smart ID Authorization token.
 * @param smartIdApiSecret Smart ID API Authorization secret.
 * @param flowType SD Flow type.
 * @param decisionStateExpiryDays Time in days when the decisionState cookie
 * expires.
 * @param decisionStateUrl The URL for the decisionState cookie.
 * @param connectionTimeoutMs Number of milliseconds to wait for callbacks over the WebView
 * connection.
 * @param affiliateBDUs Values to be appended to affiliated BDU URLs.
 * @param ui Opt-In UI configuration.
 */
@Serializable
@OverrideSerializer
data class OptInConfiguration(
    val enabled: Boolean = false,
    val authToken: String = "",
    val useTLS: Boolean = false,
    val language: String? = null,
    @Required
    val applicationId: String = "",
    @Required
    val smartIdBaseUrl: String = "",
    @Required
    val smartIdApiKey: String = "",
    @Required
    val smartIdApiSecret: String = "",
    @Required
    val flowType: String = "",
    @Required
    val decisionStateExpiryDays: Int = 0,
    @Required
    val decisionStateUrl: String = "",
    @Required
    val connectionTimeoutMs: Long = 0L,
    @Required
    val affiliateBDUs: List<String> = emptyList(),
    @Required
    val ui: OptInUI = OptInUI()
)
