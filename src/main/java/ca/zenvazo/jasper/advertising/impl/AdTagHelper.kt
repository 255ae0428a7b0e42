/*
 * Builds ad unit paths and video ad request URLs from brand advertising configuration, platform
 * information and content metadata. buildAdUnit picks a platform- and live/VOD-specific ad unit,
 * then either rewrites it into a rev share path or appends ad zone categories or a keyword. The
 * two tag URL builders take such an ad unit and assemble ordered query parameter lists through
 * QueryParameterKey, joined with "&". The Index Exchange variant appends its own ix_* parameters
 * and may use a configured ad server URL. The master tag variant always uses the fixed ad server
 * URL. The object keeps no mutable state, so callers may use its methods in any order.
 */
package ca.zenvazo.jasper.advertising.impl

import ca.zenvazo.jasper.advertising.AdUnitCustomParametersFeatures
import ca.zenvazo.jasper.api.config.models.JasperAdZoneConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingAdUnitConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingVideoAdConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingVideoAdIndexExchangeCommonAttributes
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingVideoAdIndexExchangeConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingVideoAdMasterTagConfiguration
import ca.zenvazo.jasper.api.config.models.get
import ca.zenvazo.jasper.api.config.models.isAdZoneEnabled
import ca.zenvazo.jasper.api.config.models.mergeWith
import ca.zenvazo.jasper.api.dataprivacy.JasperDataPrivacyConfiguration
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.JasperPlatformType
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperUILanguage
import com.dralanor.trikot.foundation.strings.normalize
import io.ktor.http.encodeURLParameter
import kotlinx.serialization.json.Json
import java.util.Locale

/**
 * Stateless helper; its only field is the Json instance used to encode Index Exchange common
 * attributes.
 */
object AdTagHelper {
    /**
     * Lenient Json instance used to serialize the common attributes into the ix_ca parameter.
     */
    private val json: Json =
        Json {
            isLenient = true
        }

    fun buildAdUnit(
        adUnitConfiguration: JasperBrandAdvertisingAdUnitConfiguration?,
        platformInformation: JasperPlatformInformation,
        contentMetadata: JasperContentMetadata,
        adZoneOverride: JasperAdZoneConfiguration? = null,
    ): String {
        // Every branch ends with a leading "/" or an empty string. A missing ad unit therefore
        // never yields null, so later steps can concatenate onto it.
        val baseAdUnit =
            when (platformInformation.platform) {
                // Web platforms only consult the generic VOD/live pair and have no per-device
                // fallback.
                JasperPlatform.WEB,
                JasperPlatform.WEB_TV,
                ->
                    getComputedAdUnit(
                        adUnitConfiguration?.default?.adUnitForVOD,
                        adUnitConfiguration?.default?.adUnitForLive,
                        contentMetadata.isLive,
                    )?.let { "/$it" }

                else -> {
                    // The trailing elvis applies to the whole if/else. When the tablet or phone
                    // pair resolves to null, the generic pair is tried, and then the empty string.
                    if (platformInformation.type == JasperPlatformType.TABLET) {
                        getComputedAdUnit(
                            adUnitConfiguration?.default?.adUnitTabletForVOD,
                            adUnitConfiguration?.default?.adUnitTabletForLive,
                            contentMetadata.isLive,
                        )?.let { "/$it" }
                    } else {
                        getComputedAdUnit(
                            adUnitConfiguration?.default?.adUnitPhoneForVOD,
                            adUnitConfiguration?.default?.adUnitPhoneForLive,
                            contentMetadata.isLive,
                        )?.let { "/$it" }
                    }
                        ?: getComputedAdUnit(
                            adUnitConfiguration?.default?.adUnitForVOD,
                            adUnitConfiguration?.default?.adUnitForLive,
                            contentMetadata.isLive,
                        )?.let { "/$it" }
                        ?: ""
                }
            } ?: ""

        // A rev share code takes precedence over ad zones: the base unit is rebuilt as a rev share
        // path and no ad zone is applied.
        return if (contentMetadata.revShare?.revShareCode != null) {
            "/${buildRevShareAdUnit(contentMetadata, baseAdUnit)}"
        } else {
            // An explicit override replaces the configured default ad zone entirely rather than
            // merging with it.
            applyAdZone(baseAdUnit, adZoneOverride ?: adUnitConfiguration?.default?.adZone, contentMetadata)
        }
    }

    /**
     * Unlike buildAdUnit, the result here gets no leading "/" added, and a null base unit passes
     * through unchanged when there is no rev share code.
     */
    fun buildDisplayAdUnit(
        baseAdUnit: String?,
        contentMetadata: JasperContentMetadata,
    ): String? {
        val revShare = contentMetadata.revShare
        if (revShare?.revShareCode != null) {
            // buildRevShareAdUnit returns a non-null String, so this branch returns whenever a rev
            // share code is present.
            buildRevShareAdUnit(contentMetadata, baseAdUnit)?.let { return it }
        }

        return baseAdUnit
    }

    fun buildIndexExchangeTagUrl(
        adUnit: String,
        platform: JasperPlatform,
        dataPrivacy: JasperDataPrivacyConfiguration,
        correlatorIdentifier: String,
        hierarchyCustomParameters: List<Pair<String, String>>?,
        contentPackageId: String,
        videoAdConfiguration: JasperBrandAdvertisingVideoAdConfiguration?,
        uiLanguage: JasperUILanguage,
        url: String? = null,
        isMuted: Boolean? = null,
        playerShouldAutoplay: Boolean? = null,
    ): String {
        // These shared parameters come first in the query string, ahead of the ix_* block.
        val indexExchangeQueryParameters =
            buildIndexExchangeQueryParameters(
                adUnit = adUnit,
                platform = platform,
                dataPrivacy = dataPrivacy,
                correlatorIdentifier = correlatorIdentifier,
                hierarchyCustomParameters = hierarchyCustomParameters,
                contentPackageId = contentPackageId,
                uiLanguage = uiLanguage,
                isMuted = isMuted,
                playerShouldAutoplay = playerShouldAutoplay,
                indexExchangeConfiguration = videoAdConfiguration?.csai?.ima?.indexExchange,
            )

        val indexExchangeConfiguration = videoAdConfiguration?.csai?.ima?.indexExchange
        // When no Index Exchange configuration exists, run yields null. orEmpty then leaves only
        // the shared parameters.
        val ixUrlQueryParameters =
            indexExchangeConfiguration?.run {
                // With optimized pods enabled, a second attributes object carrying the optimized
                // durations as protocols is combined with the configured attributes through
                // mergeWith.
                val commonAttributes =
                    if (indexOptimizedPodEnabled == true) {
                        commonAttributes.mergeWith(
                            JasperBrandAdvertisingVideoAdIndexExchangeCommonAttributes(
                                protocols = commonAttributesOptimizedDurations))
                    } else {
                        commonAttributes
                    }

                // The configured URL wins over the URL passed by the caller
                val encodedUrl = this.url?.encodeURLParameter() ?: url?.encodeURLParameter()
                // Here `this.url` is the configuration's field, while the bare `url` is the
                // function parameter. The description URL falls back to the already encoded page
                // URL, so it is encoded only once.
                val encodedDescriptionUrl = descriptionUrl?.encodeURLParameter() ?: encodedUrl

                val ixS = indexSiteId?.let { "ix_s=$it" }
                val ixVt = "ix_vt=https://pubads.g.doubleclick.net/gampad/ads"
                // The attributes are serialized to JSON and then URL-encoded, so the JSON's quotes
                // and braces are valid inside a single query value.
                val ixCa =
                    commonAttributes?.let<JasperBrandAdvertisingVideoAdIndexExchangeCommonAttributes, String> {
                        "ix_ca=${json.encodeToString(JasperBrandAdvertisingVideoAdIndexExchangeCommonAttributes.serializer(), it).encodeURLParameter()}"
                    }
                val impl = implementation?.let { "impl=$it" }
                val urlParameter = encodedUrl?.let { "url=$it" }
                // The same encoded URL is sent twice, once as url and once as ix_u.
                val ixU = encodedUrl?.let { "ix_u=$it" }
                val descUrl = encodedDescriptionUrl?.let { "description_url=$it" }

                // The list's order is the order of the appended parameters, and null entries are
                // dropped. For example, with no site id and no URL, only ix_vt, ix_ca, impl and
                // description_url can remain.
                listOfNotNull(
                    ixS, // Index Exchange custom
                    ixVt, // Index Exchange custom
                    ixCa, // Index Exchange custom
                    impl, // Index Exchange custom
                    urlParameter, // Index Exchange custom
                    ixU, // adds param _ix_u_  // Index Exchange custom
                    descUrl, // Index Exchange custom
                )
            }.orEmpty()

        // Both lists are already individual key=value strings. Joining with "&" adds no further
        // encoding.
        val queryParameters = (indexExchangeQueryParameters + ixUrlQueryParameters).joinToString("&")
        // A configured adServerUrl replaces the default host and path; the query string is
        // appended after "?".
        val adServerUrl = videoAdConfiguration?.csai?.ima?.indexExchange?.adServerUrl ?: "https://pubads.g.doubleclick.net/gampad/ads"

        return "$adServerUrl?$queryParameters"
    }

    /**
     * Same inputs as buildIndexExchangeTagUrl, but only the master tag configuration is read, and
     * the ad server URL cannot be overridden.
     */
    fun buildMasterTagUrl(
        adUnit: String,
        platform: JasperPlatform,
        dataPrivacy: JasperDataPrivacyConfiguration,
        correlatorIdentifier: String,
        hierarchyCustomParameters: List<Pair<String, String>>?,
        contentPackageId: String,
        videoAdConfiguration: JasperBrandAdvertisingVideoAdConfiguration?,
        uiLanguage: JasperUILanguage,
        url: String? = null,
        isMuted: Boolean? = null,
        playerShouldAutoplay: Boolean? = null,
    ): String {
        val queryParameters =
            buildMasterTagQueryParameters(
                adUnit = adUnit,
                platform = platform,
                dataPrivacy = dataPrivacy,
                correlatorIdentifier = correlatorIdentifier,
                hierarchyCustomParameters = hierarchyCustomParameters,
                contentPackageId = contentPackageId,
                masterTagConfiguration = videoAdConfiguration?.csai?.ima?.masterTag,
                uiLanguage = uiLanguage,
                url = url,
                isMuted = isMuted,
                playerShouldAutoplay = playerShouldAutoplay,
            ).joinToString("&")

        return "https://pubads.g.doubleclick.net/gampad/ads?$queryParameters"
    }

    /**
     * An ad zone counts only when isAdZoneEnabled holds; that is evaluated on the nullable zone
     * itself.
     */
    private fun applyAdZone(
        baseAdUnit: String,
        adZone: JasperAdZoneConfiguration?,
        contentMetadata: JasperContentMetadata,
    ): String {
        return if (adZone.isAdZoneEnabled) {
            // Ad categories are concatenated directly with no separator. Without categories, the
            // first content keyword is appended instead, after a "/".
            adZone
                ?.adCategories
                ?.let { baseAdUnit + it }
                ?: baseAdUnit.appendFirstKeyword(contentMetadata)
        } else {
            baseAdUnit
        }
    }

    /**
     * Each entry is either a key=value string or null. Nulls are discarded by listOfNotNull, and
     * the list order fixes the query string order.
     */
    private fun buildIndexExchangeQueryParameters(
        adUnit: String,
        platform: JasperPlatform,
        dataPrivacy: JasperDataPrivacyConfiguration,
        correlatorIdentifier: String,
        hierarchyCustomParameters: List<Pair<String, String>>?,
        contentPackageId: String,
        indexExchangeConfiguration: JasperBrandAdvertisingVideoAdIndexExchangeConfiguration?,
        uiLanguage: JasperUILanguage,
        isMuted: Boolean?,
        playerShouldAutoplay: Boolean?,
    ): List<String> {
        // SZ is built with the Index Exchange default size, and the configured size for the UI
        // language is passed as the value.
        return listOfNotNull(
            QueryParameterKey.IU.toKeyValue(adUnit),
            QueryParameterKey.HL.toKeyValue(uiLanguage.code),
            QueryParameterKey.CMS_ID.toKeyValue(indexExchangeConfiguration?.cmsId),
            QueryParameterKey.CORRELATOR.toKeyValue(correlatorIdentifier),
            QueryParameterKey
                .SZ(
                    JasperBrandAdvertisingVideoAdIndexExchangeConfiguration.INDEX_EXCHANGE_SIZE_CONFIGURATION_DEFAULT,
                ).toKeyValue(indexExchangeConfiguration?.size?.get(uiLanguage)),
            QueryParameterKey.VID.toKeyValue(contentPackageId),
            QueryParameterKey.GDFP_REQ.toKeyValue(indexExchangeConfiguration?.isOnAdManagerSchema),
            QueryParameterKey.OUTPUT.toKeyValue(indexExchangeConfiguration?.adOutputFormat),
            QueryParameterKey.UNVIEWED_POSITION_START.toKeyValue(indexExchangeConfiguration?.hasDelayedImpressions),
            QueryParameterKey.PP.toKeyValueOrNull(platform),
            QueryParameterKey.CIU_SZS.toKeyValueOrNull(indexExchangeConfiguration?.companionSizes),
            QueryParameterKey.CUST_PARAMS(hierarchyCustomParameters).toKeyValue(),
            QueryParameterKey.ENV.toKeyValue(),
            QueryParameterKey.AD_RULE.toKeyValue(),
            QueryParameterKey.WHY_THIS_AD.toKeyValue(indexExchangeConfiguration?.whyThisAd),
            QueryParameterKey.VIDEO_PLAY_MUTED.toKeyValueOrNull(platform, isMuted),
            QueryParameterKey.VIDEO_PLAY_AUTOMATIC.toKeyValueOrNull(
                indexExchangeConfiguration?.forceVideoPlayAutomatic,
                platform,
                playerShouldAutoplay,
            ),
            QueryParameterKey.NO_PERSONAL_ADS.toKeyValue(dataPrivacy),
            QueryParameterKey.DEVICE_ID.toKeyValueOrNull(indexExchangeConfiguration?.deviceId),
            QueryParameterKey.TYPE.toKeyValueOrNull(indexExchangeConfiguration?.deviceType),
            QueryParameterKey.LIMIT_AD_TRACKING.toKeyValueOrNull(indexExchangeConfiguration?.limitAdTracking),
        )
    }

    /**
     * Shares its first entries with the Index Exchange list, then adds url, description_url,
     * placement, msid and an, in that order.
     */
    private fun buildMasterTagQueryParameters(
        adUnit: String,
        platform: JasperPlatform,
        dataPrivacy: JasperDataPrivacyConfiguration,
        correlatorIdentifier: String,
        hierarchyCustomParameters: List<Pair<String, String>>?,
        contentPackageId: String,
        masterTagConfiguration: JasperBrandAdvertisingVideoAdMasterTagConfiguration?,
        uiLanguage: JasperUILanguage,
        url: String?,
        isMuted: Boolean?,
        playerShouldAutoplay: Boolean?,
    ): List<String> {
        // As in the Index Exchange builder, the configured URL is preferred over the caller's URL,
        // and the description URL falls back to the encoded page URL.
        val encodedUrl = masterTagConfiguration?.url?.encodeURLParameter() ?: url?.encodeURLParameter()
        val descriptionUrl = masterTagConfiguration?.descriptionUrl?.encodeURLParameter() ?: encodedUrl

        return listOfNotNull(
            QueryParameterKey.IU.toKeyValue(adUnit),
            QueryParameterKey.HL.toKeyValue(uiLanguage.code),
            QueryParameterKey.CMS_ID.toKeyValue(masterTagConfiguration?.cmsId),
            QueryParameterKey.CORRELATOR.toKeyValue(correlatorIdentifier),
            QueryParameterKey
                .SZ(
                    JasperBrandAdvertisingVideoAdMasterTagConfiguration.MASTER_TAG_SIZE_CONFIGURATION_DEFAULT,
                ).toKeyValue(masterTagConfiguration?.size?.get(uiLanguage)),
            QueryParameterKey.VID.toKeyValue(contentPackageId),
            QueryParameterKey.GDFP_REQ.toKeyValue(masterTagConfiguration?.isOnAdManagerSchema),
            QueryParameterKey.OUTPUT.toKeyValue(masterTagConfiguration?.adOutputFormat),
            QueryParameterKey.UNVIEWED_POSITION_START.toKeyValue(masterTagConfiguration?.hasDelayedImpressions),
            QueryParameterKey.PP.toKeyValueOrNull(platform),
            QueryParameterKey.CIU_SZS.toKeyValueOrNull(masterTagConfiguration?.companionSizes),
            QueryParameterKey.CUST_PARAMS(hierarchyCustomParameters).toKeyValue(),
            QueryParameterKey.ENV.toKeyValue(),
            QueryParameterKey.AD_RULE.toKeyValue(),
            QueryParameterKey.WHY_THIS_AD.toKeyValue(masterTagConfiguration?.whyThisAd),
            QueryParameterKey.VIDEO_PLAY_MUTED.toKeyValueOrNull(platform, isMuted),
            QueryParameterKey
                .VIDEO_PLAY_AUTOMATIC
                .toKeyValueOrNull(masterTagConfiguration?.forceVideoPlayAutomatic, platform, playerShouldAutoplay),
            QueryParameterKey.URL.toKeyValueOrNull(encodedUrl),
            QueryParameterKey.DESCRIPTION_URL.toKeyValueOrNull(descriptionUrl),
            QueryParameterKey.NO_PERSONAL_ADS.toKeyValue(dataPrivacy),
            QueryParameterKey.DEVICE_ID.toKeyValueOrNull(masterTagConfiguration?.deviceId),
            QueryParameterKey.TYPE.toKeyValueOrNull(masterTagConfiguration?.deviceType),
            QueryParameterKey.LIMIT_AD_TRACKING.toKeyValueOrNull(masterTagConfiguration?.limitAdTracking),
            QueryParameterKey.PLACEMENT.toKeyValueOrNull(masterTagConfiguration?.placement),
            QueryParameterKey.MSID.toKeyValueOrNull(masterTagConfiguration?.applicationId),
            QueryParameterKey.AN.toKeyValueOrNull(masterTagConfiguration?.applicationName),
        )
    }

    /**
     * Only the first keyword is used. With null or empty keywords, the receiver is returned
     * unchanged.
     */
    private fun String.appendFirstKeyword(contentMetadata: JasperContentMetadata): String =
        contentMetadata.keywords?.firstOrNull()?.let { keyword ->
            this + "/" + normalizeKeyword(keyword)
        } ?: this

    /**
     * Produces network/code/exclusivity/genre/title/mediaType with "/" between segments and no
     * leading slash. For example, "/123", code "RS1", exclusive, and genres "Drama, Comedy" with
     * no title or media type give "123/RS1/Y/Drama".
     */
    private fun buildRevShareAdUnit(
        contentMetadata: JasperContentMetadata,
        baseAdUnit: String?,
    ): String {
        // Every slash is stripped, so "/123/abc" becomes "123abc". A null base unit falls back to
        // the literal network value.
        val network = baseAdUnit?.replace("/", "") ?: "5479"
        // Both callers check revShareCode for null first, so the empty default is reached only
        // through other paths.
        val revShareCode = contentMetadata.revShare?.revShareCode ?: ""
        val isExclusive = if (contentMetadata.revShare?.isExclusive == true) "Y" else "N"
        // Genres are split on exactly ", ", so "Drama,Comedy" stays one segment.
        val firstGenre = contentMetadata.genres?.split(", ")?.firstOrNull()

        // Empty titles and empty media types become null, so listOfNotNull drops them instead of
        // producing "//".
        val title =
            contentMetadata.mainTitle
                ?.run { AdTagCustomParametersHelper.getFormattedTitle(this) }
                ?.takeIf { it.isNotEmpty() }

        val mediaType = contentMetadata.mediaType?.value?.takeIf { it.isNotEmpty() }

        return listOfNotNull(
            network,
            revShareCode,
            isExclusive,
            firstGenre,
            title,
            mediaType,
        ).joinToString(separator = "/")
    }

    /**
     * For example, a keyword that reaches lowercase as "Hockey Night!" becomes "hockey_night". The
     * regex removes every punctuation character except "_", which Unicode also counts as
     * punctuation. Trimming happens before the space replacement, so edge spaces never become
     * underscores.
     */
    private fun normalizeKeyword(keywordName: String): String =
        keywordName
            .normalize()
            .lowercase(Locale.ROOT)
            .replace("(?!_)\\p{P}".toRegex(), "")
            .trim()
            .replace(" ", "_")

    /**
     * A live ad unit is used only when the content is live and a live unit exists. Otherwise the
     * VOD unit is returned, which may be null. For example, live with ("vod", null) gives "vod".
     */
    fun getComputedAdUnit(
        vodAdUnit: String?,
        liveAdUnit: String?,
        isLive: Boolean,
    ): String? =
        if (isLive && liveAdUnit != null) {
            liveAdUnit
        } else {
            vodAdUnit
        }

    /**
     * Returns null when the configuration has no default section, even though the rev share value
     * has already been computed.
     */
    fun getDefaultCustomParameters(
        adUnitConfiguration: JasperBrandAdvertisingAdUnitConfiguration?,
        contentMetadata: JasperContentMetadata,
        customParametersFeatures: AdUnitCustomParametersFeatures,
    ): List<Pair<String, String>>? {
        // The rev share value is taken from the configured attributes and the content metadata
        // before the parameters are built.
        val revShare = AdTagCustomParametersHelper.getRevShare(adUnitConfiguration?.default?.attributes?.revShare, contentMetadata)

        return adUnitConfiguration?.default?.let { adUnitDefault ->
            AdTagCustomParametersHelper.getCustomParameters(
                adUnitDefault,
                contentMetadata,
                revShare,
                customParametersFeatures,
            )
        }
    }
}
