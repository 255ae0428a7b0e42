/*
 * Builds the query parameters for manifest-driven live ad recovery, returning null unless the
 * brand's DLAR configuration is enabled for live and the content is live. getParameters reads that
 * configuration once and, for the player profile, csid and device id, uses any non-empty
 * configured value, otherwise deriving one from the platform information given at construction and
 * the backend brand. Private helpers map brand, platform and OS enum values to fixed code strings,
 * and the csid and player profile helpers join those codes into compound identifiers. Booleans,
 * numbers and the tracking status are turned into strings before the parameters object is built.
 */
package ca.zenvazo.jasper.player.helper.dlar.freewheel.impl

import ca.zenvazo.jasper.analytics.welredor.formatWelredorCohorts
import ca.zenvazo.jasper.api.capi.models.dlar.JasperDLARManifestQueryParameters
import ca.zenvazo.jasper.api.config.JasperBrand
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingVideoAdDLARConfiguration
import ca.zenvazo.jasper.player.JasperBackendConfiguration
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlatformAndroidTvOS
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.JasperPlatformType
import ca.zenvazo.jasper.player.JasperPlatformWebBrowser
import ca.zenvazo.jasper.player.JasperPlatformWebMobileOS
import ca.zenvazo.jasper.player.JasperPlatformWebTvOS
import ca.zenvazo.jasper.player.helper.dlar.freewheel.FreeWheelDLARManifestParametersHelper
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperPlayerViewSize
import unnamed.logWarning

/**
 * buildCsid and buildPlayerProfile take the platform information as an argument, while
 * advertisingIdKey reads this field directly, so both sources must be the same object for the
 * codes to agree.
 */
public class FreeWheelDLARManifestParametersHelperImpl(
    private val configuration: JasperConfigurationProvider,
    private val platformInformation: JasperPlatformInformation
) : FreeWheelDLARManifestParametersHelper {

    /**
     * Joins brand code, destination, platform code and a live marker with underscores; for example
     * CTV_NEWS with no overrides, content id "ABC123", an Android phone and live content gives
     * "ctvnews_abc123_app_mobile_androidphone_live".
     */
    private fun buildCsid(
        contentMetadata: JasperContentMetadata,
        brand: JasperBrand,
        platformInformation: JasperPlatformInformation,
        dlarConfiguration: JasperBrandAdvertisingVideoAdDLARConfiguration?
    ): String {
        val brandCode = brandCode(brand, dlarConfiguration)
        // An empty configured destination counts as absent, so the content id is used instead.
        val csidDestination = dlarConfiguration?.csidDestination?.takeUnless { it.isEmpty() }
            ?: contentMetadata.contentId
        val platformCode = platformCode(platformInformation)
        val liveSuffix = if (contentMetadata.isLive) "live" else null

        // listOfNotNull drops missing pieces, so an unknown platform yields "crave_abc_live"
        // rather than an empty segment between two underscores.
        val pieces : List<String> = listOfNotNull(
            brandCode,
            csidDestination,
            platformCode,
            liveSuffix
        )
        // Lowercasing covers the whole result, including configured overrides and the content id.
        return pieces.joinToString(separator = "_")
            .lowercase()
    }

    /**
     * A non-empty configured csid brand wins; the when has no else branch, so every brand value
     * must be listed for this to compile.
     */
    private fun brandCode(brand: JasperBrand, dlarConfiguration: JasperBrandAdvertisingVideoAdDLARConfiguration?): String? =
        dlarConfiguration?.csidBrand?.takeUnless { it.isEmpty() } ?:
        when (brand) {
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
     * Returns null for mobile web on an OS other than iOS or Android, and for web TV on an
     * unlisted OS, which removes the platform segment from the csid.
     */
    private fun platformCode(platformInformation: JasperPlatformInformation): String? =
        when (platformInformation.platform) {
            // Any device type other than TABLET, including an unset one, is treated as a phone.
            JasperPlatform.ANDROID ->
                when (platformInformation.type) {
                    JasperPlatformType.TABLET -> "app_mobile_androidtablet"
                    else -> "app_mobile_androidphone"
                }
            JasperPlatform.ANDROID_TV ->
                when (platformInformation.androidTvOS) {
                    JasperPlatformAndroidTvOS.FIRE -> "app_cotv_firetv"
                    JasperPlatformAndroidTvOS.FIBE_TV_BOX -> "app_cotv_bellfibetvbox"
                    JasperPlatformAndroidTvOS.GOOGLE -> "app_cotv_googletv"
                    JasperPlatformAndroidTvOS.BELL_STREAMER -> "app_cotv_bellstreamer"
                    // These three TV OS values share the generic Android TV code.
                    JasperPlatformAndroidTvOS.ANDROID,
                    JasperPlatformAndroidTvOS.SHIELD,
                    JasperPlatformAndroidTvOS.UNSET -> "app_cotv_androidtv"
                }
            JasperPlatform.IOS ->
                when (platformInformation.type) {
                    JasperPlatformType.TABLET -> "app_mobile_ipad"
                    else -> "app_mobile_iphone"
                }
            JasperPlatform.TVOS -> "app_cotv_appletv"
            // Desktop is chosen whenever isWebOnMobile is false, regardless of the browser or
            // mobile OS fields.
            JasperPlatform.WEB, JasperPlatform.WEB_MOBILE, JasperPlatform.CHROMECAST ->
                if (!platformInformation.isWebOnMobile()) "web_desktop"
                else {
                    when (platformInformation.webMobileOS) {
                        JasperPlatformWebMobileOS.IOS ->
                            when (platformInformation.type) {
                                JasperPlatformType.TABLET -> "web_mobile_ipad"
                                else -> "web_mobile_iphone"
                            }
                        JasperPlatformWebMobileOS.ANDROID ->
                            when (platformInformation.type) {
                                JasperPlatformType.TABLET -> "web_mobile_androidtablet"
                                else -> "web_mobile_androidphone"
                            }
                        else -> null
                    }
                }
            JasperPlatform.WEB_TV ->
                when (platformInformation.webTvOS) {
                    JasperPlatformWebTvOS.TIZEN -> "app_cotv_samsungtv"
                    JasperPlatformWebTvOS.WEBOS -> "app_cotv_lgtv"
                    JasperPlatformWebTvOS.VIDAA -> "app_cotv_hisensetv"
                    JasperPlatformWebTvOS.PS5 -> "app_cotv_playstation"
                    JasperPlatformWebTvOS.XBOX_ONE -> "app_cotv_xbox"
                    else -> null
                }
            JasperPlatform.UNINITIALIZED -> null
        }
    /**
     * Gives the name placed before the configured device id; every branch yields a string, with
     * "dpid" for web, unlisted web TV OS values and an uninitialized platform.
     */
    private fun advertisingIdKey(): String? =
        when (platformInformation.platform) {
            JasperPlatform.ANDROID -> "google_advertising_id"
            JasperPlatform.ANDROID_TV ->
                when (platformInformation.androidTvOS) {
                    JasperPlatformAndroidTvOS.FIRE -> "amazon_advertising_id"
                    else -> "google_advertising_id"
                }
            JasperPlatform.IOS -> "idfa"
            JasperPlatform.TVOS -> "atv"
            JasperPlatform.WEB, JasperPlatform.WEB_MOBILE, JasperPlatform.CHROMECAST -> "dpid"
            JasperPlatform.WEB_TV ->
                when (platformInformation.webTvOS) {
                    JasperPlatformWebTvOS.TIZEN -> "tifa"
                    JasperPlatformWebTvOS.WEBOS -> "lgudid"
                    JasperPlatformWebTvOS.VIDAA -> "vidaa"
                    JasperPlatformWebTvOS.PS5 -> "psn"
                    JasperPlatformWebTvOS.XBOX_ONE -> "msai"
                    else -> "dpid"
                }
            JasperPlatform.UNINITIALIZED -> "dpid"
        }

    /**
     * A null cohort list stays null, so no cohort parameter is produced; formatting is left to
     * formatWelredorCohorts.
     */
    private fun formatCohorts(cohorts: List<String>?): String? =
        cohorts?.let {
            it.formatWelredorCohorts()
        }

    /**
     * Produces "525804:<liveProfileId>_<profile>_linear", for example
     * "525804:<liveProfileId>_firetv_linear" on a Fire TV device.
     */
    private fun buildPlayerProfile(
        platformInformation: JasperPlatformInformation,
        backendConfiguration: JasperBackendConfiguration,
        isInitiallyAirplayStreaming: Boolean
    ): String? {
        val playerProfile =
            when (platformInformation.platform) {
                JasperPlatform.ANDROID -> "android"
                JasperPlatform.ANDROID_TV ->
                    when (platformInformation.androidTvOS) {
                        JasperPlatformAndroidTvOS.FIRE -> "firetv"
                        else -> "androidtv"
                    }
                // Only the AirPlay state at launch is considered, so starting AirPlay later still
                // reports "ios".
                JasperPlatform.IOS -> if (isInitiallyAirplayStreaming) "airplay" else "ios"
                JasperPlatform.TVOS -> "appletv"
                // Mobile web picks HLS only on iOS; desktop web picks HLS only in Safari;
                // everything else gets DASH.
                JasperPlatform.WEB, JasperPlatform.WEB_MOBILE, JasperPlatform.CHROMECAST -> if (platformInformation.isWebOnMobile()) {
                    when (platformInformation.webMobileOS) {
                        JasperPlatformWebMobileOS.IOS -> "html5_hls"
                        else -> "html5_dash"
                    }
                } else {
                    when (platformInformation.webBrowser) {
                        JasperPlatformWebBrowser.SAFARI -> "html5_hls"
                        else -> "html5_dash"
                    }
                }
                JasperPlatform.WEB_TV ->
                    when (platformInformation.webTvOS) {
                        JasperPlatformWebTvOS.TIZEN -> "samsungtv"
                        JasperPlatformWebTvOS.WEBOS -> "lgtv"
                        JasperPlatformWebTvOS.VIDAA -> "hisensetv"
                        JasperPlatformWebTvOS.PS5 -> "playstation"
                        JasperPlatformWebTvOS.XBOX_ONE -> "xbox"
                        else -> "html5_dash"
                    }
                // The return inside this branch exits the whole function, so an uninitialized
                // platform logs a warning and yields no player profile at all.
                JasperPlatform.UNINITIALIZED -> {
                    "Platform information is not initialized".logWarning()
                    return null
                }
            }
        return "525804:${backendConfiguration.brand.liveProfileId}_${playerProfile}_linear"
    }

    /**
     * Converts a flag to the "1"/"0" text used in the query; callers keep null as null by calling
     * it inside let.
     */
    private fun booleanToFlag(value: Boolean) =
        if (value) "1" else "0"

    /**
     * Nothing is derived until the enablement check passes, so disabled or non-live content costs
     * no platform lookups.
     */
    override fun getParameters(
        contentMetadata: JasperContentMetadata,
        playerId: String,
        randomUUID: String,
        playerViewSize: JasperPlayerViewSize?,
        welredorCohorts: List<String>?,
        isInitiallyAirplayStreaming: Boolean
    ): JasperDLARManifestQueryParameters? {
        val dlarConfig = configuration.advertisingConfiguration?.videoAd?.dlar

        // Comparing with != true treats a missing advertising, video ad or DLAR configuration as
        // disabled, and lets dlarConfig be used as non-null afterwards.
        if (
              dlarConfig?.enabledForLive != true ||
              !contentMetadata.isLive
          )
            return null

        // The player profile can still be null here when no profile is configured and the platform
        // is uninitialized.
        val playerProfile =
            dlarConfig.playerProfile?.takeUnless { it.isEmpty() }
                ?: buildPlayerProfile(platformInformation, configuration.backendConfiguration, isInitiallyAirplayStreaming)
        val contentId = contentMetadata.contentId
        val width = playerViewSize?.width
        val height = playerViewSize?.height
        val deviceId = dlarConfig.deviceId?.takeUnless { it.isEmpty() }
        // The device id gets its platform key only when one is configured, for example
        // "amazon_advertising_id:<id>" on Fire TV; an empty or missing id leaves this null.
        val deviceIdFormatted = deviceId?.let { "${advertisingIdKey()}:$deviceId" }
        // An empty configured csid falls back to the derived one, which itself may use the
        // configured csid brand and destination.
        val csid = dlarConfig.csid?.takeUnless { it.isEmpty() }
            ?: buildCsid(contentMetadata, configuration.backendConfiguration.brand, platformInformation, dlarConfig)
        val persistentUserId = dlarConfig.persistentUserID?.takeUnless { it.isEmpty() }
        // true becomes "1", false becomes "0", and an unset value stays null.
        val limitAdTrackingEnabled = dlarConfig.limitAdTrackingEnabled?.let { booleanToFlag(it) }
        val continuousPlayEnabled = dlarConfig.continuousPlayEnabled?.let { booleanToFlag(it) }
        // The authorization status is passed on as its string form, whatever its type.
        val appTrackingAuthnStatus = dlarConfig.appTrackingAuthorizationStatus?.let { "$it" }
        val welredorCohorts = formatCohorts(welredorCohorts)

        // Width and height become strings only when a view size was given; otherwise both are
        // null.
        return JasperDLARManifestQueryParameters(
            playerProfile = playerProfile,
            csid = csid,
            contentId = contentId,
            playerId = playerId,
            sessionId = randomUUID,
            persistentUserId = persistentUserId,
            limitAdTrackingEnabled = limitAdTrackingEnabled,
            appTrackingAuthnStatus = appTrackingAuthnStatus,
            continuousPlayEnabled = continuousPlayEnabled,
            width = width?.toString(),
            height = height?.toString(),
            deviceId = deviceIdFormatted,
            welredorCohorts = welredorCohorts
        )
    }

    public companion object

}
