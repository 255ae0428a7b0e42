/*
 * Builds the query parameters for a server-side ad insertion manifest request, and only for
 * on-demand content when the SSAI configuration enables VOD. getParameters reads the SSAI block
 * once, then fills each field from a non-empty configured value or a value derived from the
 * platform information, brand, content metadata, player configuration or caller arguments. Two
 * private builders map platform and brand enums to fixed tokens for the player profile and the
 * CSID. Booleans become "1"/"0" strings. Nothing is cached: the injected configuration and
 * platform information are read again on every call.
 */
package ca.zenvazo.jasper.player.helper.ssai.freewheel.impl

import ca.zenvazo.jasper.analytics.welredor.formatWelredorCohorts
import ca.zenvazo.jasper.api.config.JasperBrand
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.isWatchNextEnabledOrDefault
import ca.zenvazo.jasper.api.dataprivacy.JasperDataPrivacyConfiguration
import ca.zenvazo.jasper.api.rte.model.ssai.JasperSSAIManifestQueryParameters
import ca.zenvazo.jasper.dataprivacy.JasperDataPrivacyHelper
import ca.zenvazo.jasper.player.JasperBackendConfiguration
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlatformAndroidTvOS
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.JasperPlatformType
import ca.zenvazo.jasper.player.JasperPlatformWebBrowser
import ca.zenvazo.jasper.player.JasperPlatformWebMobileOS
import ca.zenvazo.jasper.player.JasperPlatformWebTvOS
import ca.zenvazo.jasper.player.helper.ssai.freewheel.FreeWheelSSAIManifestParametersHelper
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperPlayerViewSize
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.player.models.JasperUpNextDisplayType
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingVideoAdSSAIConfiguration

import unnamed.AssertionLogger

/**
 * Holds no mutable state of its own; every output depends on the two injected providers plus the
 * arguments of getParameters.
 */
internal class FreeWheelSSAIManifestParametersHelperImpl(
    private val configuration: JasperConfigurationProvider,
    private val platformInformation: JasperPlatformInformation
) : FreeWheelSSAIManifestParametersHelper {

    /**
     * Returns null for live content, or when the SSAI configuration is absent or not enabled for
     * VOD; otherwise returns a fully built parameter object.
     */
    override fun getParameters(
        contentMetadata: JasperContentMetadata,
        playerId: String,
        randomUUID: String,
        playerViewSize: JasperPlayerViewSize?,
        welredorCohorts: List<String>?,
        dataPrivacy: JasperDataPrivacyConfiguration,
        isInitiallyAirplayStreaming: Boolean,
        uiLanguage: JasperUILanguage,
        openMeasurementVersion: String?
    ): JasperSSAIManifestQueryParameters? {
        // Any missing level in the safe-call chain makes ssaiConfig null, which the check below
        // treats the same as disabled.
        val ssaiConfig = configuration.advertisingConfiguration?.videoAd?.ssai
        // Comparing with true maps a null enabledForVOD, or a null ssaiConfig, to false.
        return if (ssaiConfig?.enabledForVOD == true && !contentMetadata.isLive) {
            // The four privacy flags below are read from this defaulted copy rather than from the
            // raw argument.
            val dataPrivacyWithDefaults = JasperDataPrivacyHelper.setDefaultValuesForNulls(dataPrivacy)
            // Arguments are positional, so their order must match the constructor. ifEmpty { null
            // } makes an empty configured string fall back exactly as null does. The device id
            // gets a platform prefix: on iOS, "ABC" becomes "idfa:ABC". An open measurement
            // version "1.3.4-abc" is split, reversed and joined to give "abc/1.3.4". The constant
            // "7" is sent only when a version is present.
            JasperSSAIManifestQueryParameters(
                ssaiConfig.playerProfile?.ifEmpty { null } ?: buildPlayerProfile(
                    platformInformation,
                    configuration.backendConfiguration,
                    isInitiallyAirplayStreaming
                ),
                ssaiConfig.csid?.ifEmpty { null } ?: buildSsaiRequestKey(
                    contentMetadata,
                    configuration.backendConfiguration.brand,
                    platformInformation,
                    ssaiConfig,
                    isInitiallyAirplayStreaming,
                    uiLanguage
                ),
                contentMetadata.contentPackageId,
                playerId,
                randomUUID,
                ssaiConfig.persistentUserID?.ifEmpty { null },
                ssaiConfig.limitAdTrackingEnabled?.toFlag(),
                ssaiConfig.appTrackingAuthorizationStatus?.toString(),
                (ssaiConfig.continuousPlayEnabled ?: isUpNextOrWatchNextEnabled()).toFlag(),
                playerViewSize?.width?.toString(),
                playerViewSize?.height?.toString(),
                ssaiConfig.deviceId?.ifEmpty { null }?.let {
                    "${getAdvertisingIdType()}:$it"
                },
                welredorCohorts?.formatWelredorCohorts(),
                dataPrivacyWithDefaults.personalization?.toFlag(),
                dataPrivacyWithDefaults.analytics?.toFlag(),
                dataPrivacyWithDefaults.advertising?.toFlag(),
                dataPrivacyWithDefaults.geolocation?.toFlag(),
                openMeasurementVersion?.let { "7" },
                openMeasurementVersion
                    ?.split("-")?.reversed()
                    ?.joinToString("/")
                    ?.lowercase()
            )
        } else {
            // Callers receive null rather than a partially filled parameter object.
            null
        }
    }


    /**
     * Gets the ad play parameters for SSAI advertising, specific to the given [platformInformation].
     */
    private fun buildPlayerProfile(
        platformInformation: JasperPlatformInformation,
        backendConfiguration: JasperBackendConfiguration,
        isInitiallyAirplayStreaming: Boolean
    ): String? {
        // For the web family, mobile detection comes first. iOS mobile web or desktop Safari gets
        // HLS; every other browser or OS gets DASH.
        val clientProfile = when (platformInformation.platform) {
            JasperPlatform.WEB, JasperPlatform.WEB_MOBILE, JasperPlatform.CHROMECAST -> when {
                platformInformation.isWebOnMobile() -> when (platformInformation.webMobileOS) {
                    JasperPlatformWebMobileOS.IOS -> "html5_hls"
                    else -> "html5_dash"
                }
                else -> when (platformInformation.webBrowser) {
                    JasperPlatformWebBrowser.SAFARI -> "html5_hls"
                    else -> "html5_dash"
                }
            }
            JasperPlatform.ANDROID -> "android"
            JasperPlatform.IOS -> if (isInitiallyAirplayStreaming) "airplay" else "ios"
            JasperPlatform.ANDROID_TV -> when (platformInformation.androidTvOS) {
                JasperPlatformAndroidTvOS.FIRE -> "firetv"
                else -> "androidtv"
            }
            JasperPlatform.TVOS -> "appletv"
            JasperPlatform.WEB_TV -> when (platformInformation.webTvOS) {
                JasperPlatformWebTvOS.TIZEN -> "samsungtv"
                JasperPlatformWebTvOS.WEBOS -> "lgtv"
                JasperPlatformWebTvOS.VIDAA -> "hisensetv"
                JasperPlatformWebTvOS.PS5 -> "playstation"
                JasperPlatformWebTvOS.XBOX_ONE -> "xbox"
                else -> "html5_dash"
            }
            // The return exits buildPlayerProfile itself, so the player profile becomes null
            // instead of a malformed string.
            JasperPlatform.UNINITIALIZED -> {
                AssertionLogger.log("Platform information is not initialized")
                return null
            }
        }

        // For example, a brand whose vodProfileId is "abc" on ANDROID yields
        // "525804:abc_android_vod".
        return "525804:${backendConfiguration.brand.vodProfileId}_${clientProfile}_vod"
    }

    /**
     * Builds the CSID from the brand, destination, platform, stream type, language and ad unit status,
     * used when the ssaiConfig does not provide one.
     */
    @Suppress("CyclomaticComplexMethod")
    private fun buildSsaiRequestKey(
        contentMetadata: JasperContentMetadata,
        brand: JasperBrand,
        platformInformation: JasperPlatformInformation,
        ssaiConfig: JasperBrandAdvertisingVideoAdSSAIConfiguration?,
        isInitiallyAirplayStreaming: Boolean,
        uiLanguage: JasperUILanguage
    ): String {
        // The parts are brand, destination, platform, stream type, language and ad unit status, in
        // that order. For brand CTV_HUB with packageCode "pkg", an Android phone, no configured or
        // content stream type, language code "en" and a null ad unit status, the key is
        // "ctv_pkg_app_mobile_androidphone_svod_en".
        val csidBrand = ssaiConfig.resolveCsidBrand(brand)
        // Destination precedence is: a non-empty configured value, then the content's package
        // code, then the brand's remote config name.
        val csidDestination = ssaiConfig?.csidDestination?.ifEmpty { null } ?: contentMetadata.packageCode ?: brand.remoteConfigName
        // This can be null for unmapped platforms. listOfNotNull then drops it, so the key never
        // contains an empty segment or a doubled underscore.
        val csidPlatform = platformInformation.resolvePlatformCsid(isInitiallyAirplayStreaming)
        // Stream type precedence is: a non-empty configured value, then the content's own value,
        // then the "svod" default.
        val csidStreamType = ssaiConfig?.csidAdCallStreamType?.ifEmpty {
            null
        } ?: contentMetadata.adCallStreamType ?: DEFAULT_SSAI_CSID_AD_CALL_STREAM_TYPE
        val csidLanguage = uiLanguage.code
        val csidAdUnitStatus = contentMetadata.adUnitStatus

        // Lowercasing applies to the joined string, so mixed-case package codes or configured
        // values are normalized too.
        return listOfNotNull(
            csidBrand,
            csidDestination,
            csidPlatform,
            csidStreamType,
            csidLanguage,
            csidAdUnitStatus
        ).joinToString(separator = "_").lowercase()
    }

    /**
     * Resolves the Freewheel CSID brand to pass in the CSIDs String.
     * When set, the csidBrand of this configuration overrides the brand.
     * If not, then make a mapping from the given [brand] argument.
     */
    private fun JasperBrandAdvertisingVideoAdSSAIConfiguration?.resolveCsidBrand(brand: JasperBrand): String? =
        this?.csidBrand?.ifEmpty {
            null
        } ?: when (brand) {
            // This when has no else branch, so it must list every JasperBrand value to compile;
            // adding a brand forces a mapping here.
            JasperBrand.ACCUWEATHER -> "accuweather"
            JasperBrand.BELL_MEDIA -> "zenvazo"
            JasperBrand.BELL_MEDIA_DISTRIBUTION -> "bellmediadistribution"
            JasperBrand.BNN -> "bnnbloomberg"
            JasperBrand.CP24 -> "cp24"
            JasperBrand.CTV_HUB -> "ctv"
            JasperBrand.CTV_NEWS -> "ctvnews"
            JasperBrand.CRAVE -> "crave"
            JasperBrand.LIFESTYLE -> "lifestyle"
            JasperBrand.NOOVO -> "noovo"
            JasperBrand.NOOVO_INFO -> "noovoinfo"
            JasperBrand.NOOVO_MOI -> "noovomoi"
            JasperBrand.TSN -> "tsn"
            JasperBrand.RDS -> "rds"
        }

    /**
     * Resolves the Freewheel CSID platform value to pass in the CSIDs String.
     * Returns the platform CSID value, or null for platforms
     * that don't have a corresponding value (e.g., an unknown web TV OS).
     */
    private fun JasperPlatformInformation.resolvePlatformCsid(isInitiallyAirplayStreaming: Boolean): String? =
        when (platform) {
            // Mobile web on an OS other than iOS or Android maps to null, and the CSID then simply
            // omits the platform part.
            JasperPlatform.WEB, JasperPlatform.WEB_MOBILE, JasperPlatform.CHROMECAST -> when {
                this.isWebOnMobile() -> when (webMobileOS) {
                    JasperPlatformWebMobileOS.IOS -> when (this.type) {
                        JasperPlatformType.TABLET -> "web_mobile_ipad"
                        else -> "web_mobile_iphone"
                    }
                    JasperPlatformWebMobileOS.ANDROID -> when (this.type) {
                        JasperPlatformType.TABLET -> "web_mobile_androidtablet"
                        else -> "web_mobile_androidphone"
                    }
                    else -> null
                }
                else -> "web_desktop"
            }
            JasperPlatform.ANDROID -> when (this.type) {
                JasperPlatformType.TABLET -> "app_mobile_androidtablet"
                else -> "app_mobile_androidphone"
            }
            JasperPlatform.IOS -> when (this.type) {
                // On iOS, AirPlay at start switches from app_mobile to app_cotv tokens, with
                // separate values for tablet and phone.
                JasperPlatformType.TABLET -> if (isInitiallyAirplayStreaming) "app_cotv_apipadapp" else "app_mobile_ipad"
                else -> if (isInitiallyAirplayStreaming) "app_cotv_apiphoneapp" else "app_mobile_iphone"
            }
            JasperPlatform.TVOS -> "app_cotv_appletv"
            JasperPlatform.WEB_TV -> when (webTvOS) {
                JasperPlatformWebTvOS.TIZEN -> "app_cotv_samsungtv"
                JasperPlatformWebTvOS.WEBOS -> "app_cotv_lgtv"
                JasperPlatformWebTvOS.VIDAA -> "app_cotv_hisensetv"
                JasperPlatformWebTvOS.PS5 -> "app_cotv_playstation"
                JasperPlatformWebTvOS.XBOX_ONE -> "app_cotv_xbox"
                else -> null
            }
            JasperPlatform.ANDROID_TV -> when (androidTvOS) {
                JasperPlatformAndroidTvOS.FIRE -> "app_cotv_firetv"
                JasperPlatformAndroidTvOS.FIBE_TV_BOX -> "app_cotv_bellfibetvbox"
                JasperPlatformAndroidTvOS.GOOGLE -> "app_cotv_googletv"
                JasperPlatformAndroidTvOS.BELL_STREAMER -> "app_cotv_bellstreamer"
                // These three Android TV variants share the generic token. The list has no else,
                // so every androidTvOS value must stay covered here.
                JasperPlatformAndroidTvOS.ANDROID,
                JasperPlatformAndroidTvOS.SHIELD,
                JasperPlatformAndroidTvOS.UNSET -> "app_cotv_androidtv"
            }
            // Unlike buildPlayerProfile, this path yields null only for the platform part, so a
            // CSID is still produced without it.
            JasperPlatform.UNINITIALIZED -> {
                AssertionLogger.log("Platform information is not initialized")
                null
            }
        }

    /**
     * Encodes a boolean as "1" or "0" for the query string.
     */
    private fun Boolean.toFlag() = if (this) "1" else "0"

    /**
     * Fallback for continuous play, used only when the SSAI configuration leaves
     * continuousPlayEnabled null; either feature being on is enough to return true.
     */
    private fun isUpNextOrWatchNextEnabled(): Boolean {
        // The display type may be null when there is no up-next configuration; whatever
        // fromConfigValue returns for it counts as enabled unless it equals DISABLED.
        val upNextEnabled = JasperUpNextDisplayType.fromConfigValue(configuration.playerConfiguration?.upNext?.displayType) != JasperUpNextDisplayType.DISABLED
        val watchNextEnabled = configuration.playerConfiguration.isWatchNextEnabledOrDefault

        return upNextEnabled || watchNextEnabled
    }

    /**
     * Supplies the identifier-type prefix for the device id. Web platforms, unrecognized web TV OS
     * values and an uninitialized platform all use "dpid".
     */
    private fun getAdvertisingIdType(): String = when (platformInformation.platform) {
        JasperPlatform.WEB_TV -> when (platformInformation.webTvOS) {
            JasperPlatformWebTvOS.TIZEN -> "tifa"
            JasperPlatformWebTvOS.WEBOS -> "lgudid"
            JasperPlatformWebTvOS.VIDAA -> "vidaa"
            JasperPlatformWebTvOS.PS5 -> "psn"
            JasperPlatformWebTvOS.XBOX_ONE -> "msai"
            else -> "dpid"
        }
        JasperPlatform.ANDROID_TV -> when (platformInformation.androidTvOS) {
            JasperPlatformAndroidTvOS.FIRE -> "amazon_advertising_id"
            else -> "google_advertising_id"
        }
        JasperPlatform.ANDROID -> "google_advertising_id"
        JasperPlatform.IOS -> "idfa"
        JasperPlatform.TVOS -> "atv"
        JasperPlatform.WEB, JasperPlatform.WEB_MOBILE, JasperPlatform.CHROMECAST -> "dpid"
        JasperPlatform.UNINITIALIZED -> "dpid"
    }

    private companion object {
        /**
         * Last-resort CSID stream type when neither the configuration nor the content metadata
         * provides one.
         */
        const val DEFAULT_SSAI_CSID_AD_CALL_STREAM_TYPE = "svod"
    }
}
