/*
 * Builds the string attribute maps that accompany New Relic analytics events for player content. A
 * sealed base holds user and platform fields and derives two shared maps from them: a base map
 * and, on the web TV platform, a device map. Two cases extend it: Trackable adds attributes
 * describing a specific content stream, while Initial adds at most an asset and streaming id from
 * optional request data. Each case's getToContentMetadata merges its own pairs with the shared
 * maps, and every partial map drops empty values, so blank fields are left out rather than sent as
 * empty strings. The companion object holds the event names, attribute keys and device labels.
 */
package ca.zenvazo.jasper.analytics.newrelic

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.api.model.JasperAuthentication
import ca.zenvazo.jasper.player.JasperManifestType
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.JasperPlatformWebTvOS
import ca.zenvazo.jasper.player.models.JasperRequestRelatedData
import ca.zenvazo.jasper.player.models.JasperSupportedHDRFormat
import unnamed.ErrorLogger
import unnamed.UnreachableBranch

@JasperInternalAPI
internal sealed class JasperNewRelicContent {
    /**
     * Each subclass supplies these through its constructor; a null accountId, deviceId or
     * subscriptions leaves that attribute out of the base map entirely.
     */
    internal abstract val playbackLanguage: String
    internal abstract val brand: String
    internal abstract val platformInformation: JasperPlatformInformation
    internal abstract val platformVersion: String
    internal abstract val accountId: String?
    internal abstract val deviceId: String?
    internal abstract val subscriptions: String?

    fun getWebTvDeviceName(webTvOS: JasperPlatformWebTvOS?): String {
        // A known web TV OS gets a label prefixed with "tv-", so WEBOS gives "tv-lg-webos"; a null
        // or any other OS falls to null, skips the prefix and yields "", which the empty-value
        // filter in withWebTVDeviceMetadata then drops.
        return when (webTvOS) {
            JasperPlatformWebTvOS.WEBOS -> "lg-webos"
            JasperPlatformWebTvOS.TIZEN -> "Samsung"
            JasperPlatformWebTvOS.VIDAA -> "Hisense"
            JasperPlatformWebTvOS.PS5 -> "ps5"
            JasperPlatformWebTvOS.XBOX_ONE -> "xbox-one"
            else -> null
        }?.let { "tv-$it" } ?: ""
    }

    fun getWebTvDeviceGroup(webTvOS: JasperPlatformWebTvOS?): String {
        // TV systems share the smart TV group and the two consoles share the console group; any
        // other or null OS gives "", so no group is reported.
        return when (webTvOS) {
            JasperPlatformWebTvOS.WEBOS,
            JasperPlatformWebTvOS.TIZEN,
            JasperPlatformWebTvOS.VIDAA -> DEVICE_GROUP_SMART_TV
            JasperPlatformWebTvOS.PS5,
            JasperPlatformWebTvOS.XBOX_ONE -> DEVICE_GROUP_CONSOLE
            else -> ""
        }
    }

    fun getWebTvManufacturer(webTvOS: JasperPlatformWebTvOS?): String {
        // One manufacturer label per known OS; anything else gives "", which is filtered out like
        // the other unknown-device values.
        return when (webTvOS) {
            JasperPlatformWebTvOS.WEBOS -> DEVICE_MANUFACTURER_WEBOS
            JasperPlatformWebTvOS.TIZEN -> DEVICE_MANUFACTURER_TIZEN
            JasperPlatformWebTvOS.VIDAA -> DEVICE_MANUFACTURER_VIDAA
            JasperPlatformWebTvOS.PS5 -> DEVICE_MANUFACTURER_PLAYSTATION
            JasperPlatformWebTvOS.XBOX_ONE -> DEVICE_MANUFACTURER_MICROSOFT
            else -> ""
        }
    }

    /**
     * Computed on each read through the companion's getLanguageValue, so "fr" becomes "french"
     * while an unmapped code such as "de" passes through unchanged.
     */
    private val localizedPlaybackLanguage: String
        get() = getLanguageValue(playbackLanguage)

    /**
     * Optional fields become null pairs that listOfNotNull removes, and filterValues then removes
     * pairs whose value is empty, so a brand of "" is omitted too. Both language keys carry the
     * same localized value. The map is rebuilt on every access.
     */
    internal val toBaseContentMetadata: Map<String, String>
        get() = listOfNotNull(
            ATTRIBUTE_BRAND to brand,
            accountId?.let { ATTRIBUTE_UM_ACCOUNT_ID to it },
            deviceId?.let { ATTRIBUTE_DEVICE_ID to it },
            subscriptions?.let { ATTRIBUTE_SUBSCRIPTIONS to it },
            ATTRIBUTE_PLAYBACK_LANGUAGE to localizedPlaybackLanguage,
            ATTRIBUTE_CONTENT_LANGUAGE to localizedPlaybackLanguage,
            ATTRIBUTE_JASPER_PLATFORM to platformInformation.platform.configValue,
            ATTRIBUTE_JASPER_VERSION to platformVersion
        ).toMap().filterValues { it.isNotEmpty() }

    /**
     * Empty for every platform but WEB_TV. On web TV, the OS version and model are included only
     * when non-null, and the three OS-derived values vanish when the OS is unknown because they
     * come back as "".
     */
    internal val withWebTVDeviceMetadata: Map<String, String>
        get() =
            if (platformInformation.platform != JasperPlatform.WEB_TV) {
                emptyMap()
            } else listOfNotNull(
                ATTRIBUTE_DEVICE to getWebTvDeviceName(platformInformation.webTvOS),
                ATTRIBUTE_DEVICE_GROUP to getWebTvDeviceGroup(platformInformation.webTvOS),
                platformInformation.webTvVersion?.let {
                    ATTRIBUTE_DEVICE_OS_VERSION to it
                },
                ATTRIBUTE_DEVICE_MANUFACTURER to getWebTvManufacturer(platformInformation.webTvOS),
                platformInformation.model?.let {
                    ATTRIBUTE_DEVICE_MODEL to it
                }
            ).toMap().filterValues { it.isNotEmpty() }

    /**
     * Content being played, combining the stream-specific fields below with the shared user and
     * platform fields it overrides.
     */
    data class Trackable internal constructor(
        val contentId: String,
        val contentPackageId: String,
        val contentType: String?,
        val contentAuthentication: JasperAuthentication?,
        val titleWithSeasonAndEpisode: String,
        val isLive: Boolean,
        val manifestHost: String?,
        val playMethod: JasperNewRelicPlayMethod,
        val manifestType: JasperManifestType,
        val networkType: String,
        val supportedHDRFormat: JasperSupportedHDRFormat,
        val supportsUHD: Boolean,
        override val playbackLanguage: String,
        override val brand: String,
        override val platformInformation: JasperPlatformInformation,
        override val platformVersion: String,
        override val accountId: String?,
        override val deviceId: String?,
        override val subscriptions: String?
    ) : JasperNewRelicContent() {
        /**
         * Only isLive decides the type; there is no third case.
         */
        private val assetType: String
            get() = if (isLive) {
                JasperNewRelicAssetType.LIVE.newRelicName
            } else {
                JasperNewRelicAssetType.VOD.newRelicName
            }

        // Resource codes of a required authentication, otherwise "UNAUTH"
        private val contentSubscriptionType: String
            get() {
                // The isRequired == true test treats a null flag like false, and a null resource
                // list also falls back to "UNAUTH". Codes "A" and "B" give "A,B", while an empty
                // list gives "", which getToContentMetadata then filters out.
                return contentAuthentication?.takeIf {
                    it.isRequired == true
                }?.resources?.joinToString(",") { it.resourceCode } ?: "UNAUTH"
            }

        private val deviceCapabilities: String
            get() = buildList(3) {
                if (supportsUHD) add("UHD")
                if (supportedHDRFormat.isHDR10Supported) add("HDR10")
                if (supportedHDRFormat.isDolbyVisionSupported) add("Dolby Vision")
            }.joinToString(",").ifEmpty { "SDR" }

        private val drmType: String
            get() = when (manifestType) {
                JasperManifestType.HLS_FAIR_PLAY -> JasperNewRelicDRMType.FAIR_PLAY.newRelicName
                JasperManifestType.DASH_WIDEVINE -> JasperNewRelicDRMType.WIDEVINE.newRelicName
                JasperManifestType.DASH_PLAY_READY -> JasperNewRelicDRMType.PLAY_READY.newRelicName
                JasperManifestType.WEB_VTT -> ErrorLogger.error("WebVTT is not a valid stream format")
                else -> UnreachableBranch.raise()
            }

        private val streamFormat: String
            get() = when (manifestType) {
                JasperManifestType.HLS_FAIR_PLAY -> JasperNewRelicStreamFormat.HLS.newRelicName
                JasperManifestType.DASH_WIDEVINE,
                JasperManifestType.DASH_PLAY_READY -> JasperNewRelicStreamFormat.DASH.newRelicName
                JasperManifestType.WEB_VTT -> ErrorLogger.error("WebVTT is not a valid stream format")
                else -> UnreachableBranch.raise()
            }

        /**
         * Content pairs go in first, then the base map, then the web TV map. Their key sets do not
         * overlap, so the order only sets the insertion order of the result, not which value wins.
         */
        fun getToContentMetadata(): Map<String, String> =
            buildMap {
                putAll(
                    listOfNotNull(
                        ATTRIBUTE_ASSET_ID to contentId,
                        ATTRIBUTE_ASSET_NAME to titleWithSeasonAndEpisode,
                        ATTRIBUTE_ASSET_TYPE to assetType,
                        ATTRIBUTE_CONTENT_TITLE to titleWithSeasonAndEpisode,
                        ATTRIBUTE_CONTENT_ID to contentId,
                        ATTRIBUTE_DRM to drmType,
                        ATTRIBUTE_STREAM_FORMAT to streamFormat,
                        ATTRIBUTE_NETWORK_TYPE.takeUnless { platformInformation.platform.isWeb(true) }?.let { it to networkType },
                        contentType?.let {
                            ATTRIBUTE_ASSET_SUB_TYPE to it
                        },
                        manifestHost?.let {
                            ATTRIBUTE_CAPI_PROVIDER to it
                        },
                        ATTRIBUTE_CONTENT_SUBSCRIPTION_TYPE to contentSubscriptionType,
                        ATTRIBUTE_STREAMING_ID to contentPackageId,
                        ATTRIBUTE_PLAY_METHOD to playMethod.newRelicName,
                        ATTRIBUTE_DEVICE_CAPABILITIES to deviceCapabilities,
                    ).toMap().filterValues { it.isNotEmpty() }
                )
                // The base map has already removed its own empty values, so only present user and
                // platform data is merged.
                putAll(toBaseContentMetadata)
                if (platformInformation.platform == JasperPlatform.WEB_TV) {
                    putAll(withWebTVDeviceMetadata)
                }
            }
    }

    /**
     * The non-trackable case, carrying only the shared fields plus optional request data.
     */
    data class Initial internal constructor(
        override val playbackLanguage: String,
        override val brand: String,
        override val platformInformation: JasperPlatformInformation,
        override val platformVersion: String,
        override val accountId: String?,
        override val deviceId: String?,
        override val subscriptions: String?,
        val requestRelatedData: JasperRequestRelatedData?
    ) : JasperNewRelicContent() {
        /**
         * Shared maps go in first and request data last. A null requestRelatedData, or null or
         * empty ids inside it, leaves assetId and streamingId out, so the map can hold only base
         * and device attributes.
         */
        fun getToContentMetadata(): Map<String, String> =
            buildMap {
                putAll(toBaseContentMetadata)
                if (platformInformation.platform == JasperPlatform.WEB_TV) {
                    putAll(withWebTVDeviceMetadata)
                }
                putAll(
                    listOfNotNull(
                        requestRelatedData?.contentId?.let { ATTRIBUTE_ASSET_ID to it },
                        requestRelatedData?.contentPackageId?.let { ATTRIBUTE_STREAMING_ID to it }
                    ).toMap().filterValues { it.isNotEmpty() }
                )
            }
    }

    @JasperInternalAPI
    companion object {
        /* Event names */
        const val EVENT_PLAYER_CREATED = "CONTENT_MANIFEST_REQUEST"
        const val EVENT_PLAYER_ERROR = "PLAYER_ERROR"
        const val EVENT_PLAYER_NON_CRITICAL_ERROR = "PLAYER_NON_CRITICAL_ERROR"
        const val EVENT_PLAYER_NON_CRITICAL_ERROR_RECOVERED = "PLAYER_NON_CRITICAL_ERROR_RECOVERED"
        const val EVENT_ADS_NON_CRITICAL_ERROR = "ADS_NON_CRITICAL_ERROR"
        const val EVENT_CC_ERROR = "CONTENT_CC_ERROR"
        const val EVENT_CONTENT_PAUSE = "CONTENT_PAUSE"
        const val EVENT_PICTURE_IN_PICTURE_START = "PICTURE_IN_PICTURE_START"
        const val EVENT_PICTURE_IN_PICTURE_STOP = "PICTURE_IN_PICTURE_STOP"
        const val EVENT_BACKGROUND = "BACKGROUND"
        const val EVENT_FOREGROUND = "FOREGROUND"
        const val EVENT_NETWORK_CHANGED = "NETWORK_CHANGED"
        const val EVENT_PLAYBACK_STALL_DETECTED = "PLAYBACK_STALL_DETECTED"
        const val EVENT_PLAYBACK_STALL_RECOVERED = "PLAYBACK_STALL_RECOVERED"

        /* Test */
        const val ATTRIBUTE_JASPER_TEST = "jasperTest"
        const val ATTRIBUTE_PLAYER_ID = "playerId"

        /* User */
        const val ATTRIBUTE_BRAND = "brand"
        const val ATTRIBUTE_UM_ACCOUNT_ID = "umAccountId"
        const val ATTRIBUTE_DEVICE_ID = "deviceId"
        const val ATTRIBUTE_SUBSCRIPTIONS = "subscriptions"
        const val ATTRIBUTE_PLAYBACK_LANGUAGE = "playbackLanguage"
        const val ATTRIBUTE_JASPER_PLATFORM = "jasperPlatform"
        const val ATTRIBUTE_JASPER_VERSION = "jasperVersion"
        const val ATTRIBUTE_CONTENT_LANGUAGE = "contentLanguage"

        /* Content */
        const val ATTRIBUTE_TIME_SINCE_PLAYER_CREATED = "timeSinceContentManifestRequest"
        const val ATTRIBUTE_IS_PICTURE_IN_PICTURE_ACTIVE = "isPictureInPictureActive"
        const val ATTRIBUTE_TIME_SINCE_PICTURE_IN_PICTURE = "timeSincePictureInPicture"
        const val ATTRIBUTE_TIME_SINCE_BACKGROUND = "timeSinceBackground"
        const val ATTRIBUTE_TIME_SINCE_FOREGROUND = "timeSinceForeground"
        const val ATTRIBUTE_TIME_SINCE_NETWORK_CHANGED = "timeSinceNetworkChanged"
        const val ATTRIBUTE_TIME_SINCE_STALL = "timeSinceStall"

        /* Player */
        const val ATTRIBUTE_MESSAGE = "message"
        const val ATTRIBUTE_ERROR_TYPE = "errorType"
        const val ATTRIBUTE_ERROR_PLATFORM_CODE = "errorPlatformCode"
        const val ATTRIBUTE_ERROR_CODE = "errorCode"
        const val ATTRIBUTE_AD_INSERTION_TYPE = "adInsertionType"
        const val ATTRIBUTE_ERROR_MESSAGE = "errorMessage"
        const val ATTRIBUTE_ERROR_STACK_TRACE = "errorStackTrace"
        const val ATTRIBUTE_ERROR_TIMING = "errorTiming"
        const val ATTRIBUTE_ERROR_SEVERITY = "errorSeverity"
        const val ATTRIBUTE_ACTION_NAME = "actionName"

        /* Device */
        const val ATTRIBUTE_DEVICE_CAPABILITIES = "deviceCapabilities"
        const val ATTRIBUTE_NETWORK_TYPE = "networkType"

        /* Manifest */
        const val ATTRIBUTE_ASSET_ID = "assetId"
        const val ATTRIBUTE_STREAMING_ID = "streamingId"
        const val ATTRIBUTE_DRM = "drm"
        const val ATTRIBUTE_HDR = "hdr"
        const val ATTRIBUTE_STREAM_FORMAT = "streamFormat"

        /* Event Types */
        const val EVENT_TYPE_VIDEO_ERROR_ACTION = "VideoErrorAction"

        /* Event Filters */
        const val CONTENT_EVENT_FILTER_REGEX = "^CONTENT_[A-Z_]+$"
        /**
         * Both filter patterns are anchored at both ends and need at least one capital or
         * underscore after the prefix, so AD_START matches, while AD_ alone and AD_start do not.
         * The content pattern also matches CONTENT_PAUSE and the CONTENT_MANIFEST_REQUEST event
         * name, but not PLAYER_ERROR.
         */
        const val AD_EVENT_FILTER_REGEX = "^AD_[A-Z_]+$"

        /* Error Timing */
        const val ERROR_TIMING_INITIAL = "initial"
        const val ERROR_TIMING_PLAYBACK = "playback"

        /**
         * Private because only Trackable's metadata uses it, where it carries the same title as
         * contentTitle.
         */
        private const val ATTRIBUTE_ASSET_NAME = "assetName"

        /* Webtv specific attributes */
        private const val ATTRIBUTE_DEVICE = "device"
        private const val ATTRIBUTE_DEVICE_GROUP = "deviceGroup"
        private const val ATTRIBUTE_DEVICE_OS_VERSION = "deviceOsVersion"
        private const val ATTRIBUTE_DEVICE_MANUFACTURER = "deviceManufacturer"
        private const val ATTRIBUTE_DEVICE_MODEL = "deviceModel"

        /**
         * Values returned by getWebTvDeviceGroup; they are public while the keys they are stored
         * under stay private.
         */
        const val DEVICE_GROUP_SMART_TV = "Smart TV"
        const val DEVICE_GROUP_CONSOLE = "Gaming console"
        /**
         * One manufacturer per web TV OS handled by getWebTvManufacturer.
         */
        const val DEVICE_MANUFACTURER_WEBOS = "LG Electronics"
        const val DEVICE_MANUFACTURER_TIZEN = "Samsung Group"
        const val DEVICE_MANUFACTURER_VIDAA = "Hisense Group"
        const val DEVICE_MANUFACTURER_PLAYSTATION = "Sony Corporation"
        const val DEVICE_MANUFACTURER_MICROSOFT = "Microsoft Corporation"

        /**
         * Keys written only by Trackable's getToContentMetadata; assetSubType and capiProvider
         * appear only when contentType and manifestHost are non-null and non-empty.
         */
        private const val ATTRIBUTE_ASSET_SUB_TYPE = "assetSubType"
        private const val ATTRIBUTE_CAPI_PROVIDER = "capiProvider"
        private const val ATTRIBUTE_PLAY_METHOD = "playMethod"
        private const val ATTRIBUTE_CONTENT_TITLE = "contentTitle"
        private const val ATTRIBUTE_ASSET_TYPE = "assetType"
        private const val ATTRIBUTE_CONTENT_ID = "contentId"
        private const val ATTRIBUTE_CONTENT_SUBSCRIPTION_TYPE = "contentSubscriptionType"

        // Maps a language code to the name reported to New Relic
        internal fun getLanguageValue(language: String): String =
            when (language) {
                "en" -> "english"
                "fr" -> "french"
                else -> language
            }
    }
}
