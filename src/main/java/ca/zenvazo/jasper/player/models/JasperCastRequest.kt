/*
 * Holds, as one immutable value that kotlinx.serialization can encode and decode, the settings
 * describing what content to play and how: content identity, sender and receiver player versions,
 * start position, live state, language, features, ads, privacy and live buffering.
 */
package ca.zenvazo.jasper.player.models

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.api.config.models.JasperApiDataSource
import ca.zenvazo.jasper.api.dataprivacy.JasperDataPrivacyConfiguration
import kotlinx.serialization.Serializable

/**
 * Every property without a default must be present when decoding. Properties with defaults (the
 * nullable ones, and apiDataSource as CAPI) may be left out, and under Json's default settings
 * they are not written when equal to their default.
 */
@JasperInternalAPI
@Serializable
data class JasperCastRequest(
    val contentId: String,
    val contentType: String,
    val configFileName: String,
    val senderPlayerVersion: String,
    val receiverPlayerVersion: String,
    val senderType: JasperCastRequestSenderType,
    val destinationCode: String,
    val autoPlay: Boolean,
    val startTimeInMs: Long,
    val isLive: Boolean,
    val language: JasperCastLanguage,
    val features: JasperCastFeatures,
    val encryptedLocation: String? = null,
    val ais: JasperCastAis? = null,
    val userManagement: JasperCastUserManagement? = null,
    val adUnit: JasperCastAdUnit,
    val dataPrivacy: JasperDataPrivacyConfiguration,
    val csaiParameters: JasperCastCSAIParameters,
    val dlarParameters: JasperCastDLARParameters? = null,
    val ssaiParameters: JasperCastSSAIParameters? = null,
    val apiDataSource: JasperApiDataSource = JasperApiDataSource.CAPI,
    val liveBuffer: JasperCastLiveBuffer
)
