/*
 * Builds the ad tag URL postfix, the custom parameters and the request flag for an ad unit
 * hierarchy from brand configuration, UI language, platform details and content metadata.
 * getParameters is the only public method: it reads the required configuration fields, maps the
 * platform to a coarse bucket and then to a device type, and joins them into an ad unit path whose
 * depth follows hierarchyLevel. A missing required value, an unresolved device type or a level
 * outside 1 to 4 returns Invalid rather than a partial result. Only level 4 also gets custom
 * parameters from AdTagCustomParametersHelper.
 */
package ca.zenvazo.jasper.advertising.impl

import ca.zenvazo.jasper.advertising.AdUnitCustomParametersFeatures
import ca.zenvazo.jasper.advertising.AdsHierarchyPlatform
import ca.zenvazo.jasper.advertising.AdsHierarchyPlatformType
import ca.zenvazo.jasper.advertising.AdsHierarchyUseCase
import ca.zenvazo.jasper.advertising.JasperAdsHierarchyParameters
import ca.zenvazo.jasper.advertising.shouldRequestAds
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingAdUnitHierarchyConfiguration
import ca.zenvazo.jasper.api.config.models.get
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlatformAndroidTvOS
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.JasperPlatformType
import ca.zenvazo.jasper.player.JasperPlatformWebTvOS
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperUILanguage

class AdsHierarchyUseCaseImpl : AdsHierarchyUseCase {
    /**
     * Puts every platform into one of three buckets. UNINITIALIZED lands in MOBILE, where
     * getMobilePlatformType returns null for it, so getParameters ends with Invalid.
     */
    private fun toAdsHierarchyPlatform(platform: JasperPlatform): AdsHierarchyPlatform =
        when (platform) {
            JasperPlatform.WEB,
            JasperPlatform.WEB_MOBILE,
            -> AdsHierarchyPlatform.WEB
            JasperPlatform.ANDROID_TV,
            JasperPlatform.WEB_TV,
            JasperPlatform.TVOS,
            JasperPlatform.CHROMECAST,
            -> AdsHierarchyPlatform.TV
            JasperPlatform.IOS,
            JasperPlatform.ANDROID,
            JasperPlatform.UNINITIALIZED,
            -> AdsHierarchyPlatform.MOBILE
        }

    /**
     * Picks the device type resolver for the bucket. A null result means no device type is known,
     * and getParameters turns that into Invalid.
     */
    private fun resolvePlatformType(
        platformInformation: JasperPlatformInformation,
        adsHierarchyPlatform: AdsHierarchyPlatform,
    ): AdsHierarchyPlatformType? =
        when (adsHierarchyPlatform) {
            AdsHierarchyPlatform.WEB -> getWebPlatformType(platformInformation)
            AdsHierarchyPlatform.MOBILE -> getMobilePlatformType(platformInformation)
            AdsHierarchyPlatform.TV -> getTvPlatformType(platformInformation)
        }

    /**
     * Used only when the configured page type is null or blank, choosing between a live page and a
     * player page.
     */
    private fun getDefaultPageType(contentMetadata: JasperContentMetadata): String =
        when {
            contentMetadata.isLive -> "livepage"
            else -> "playerpage"
        }

    /**
     * A configured hero brand wins. Otherwise status and package code are joined with an
     * underscore, so "free" and "abc" give "free_abc". Both must be non-blank, or the null result
     * makes getParameters return Invalid.
     */
    private fun resolveHeroBrand(
        configurationHeroBrand: String?,
        adUnitStatus: String?,
        packageCode: String?,
    ): String? {
        if (!configurationHeroBrand.isNullOrBlank()) {
            return configurationHeroBrand
        }
        if (!adUnitStatus.isNullOrBlank() && !packageCode.isNullOrBlank()) {
            return "${adUnitStatus}_$packageCode"
        }
        return null
    }

    /**
     * The TABLET flag splits Android and iOS into tablet and phone types, so a tablet on IOS gives
     * IPAD and a phone on ANDROID gives ANDROID_PHONE. Any other platform gives null.
     */
    private fun getMobilePlatformType(platformInformation: JasperPlatformInformation): AdsHierarchyPlatformType? {
        val isTablet = platformInformation.type == JasperPlatformType.TABLET
        return when {
            isTablet ->
                when (platformInformation.platform) {
                    JasperPlatform.ANDROID -> AdsHierarchyPlatformType.ANDROID_TABLET
                    JasperPlatform.IOS -> AdsHierarchyPlatformType.IPAD
                    else -> null
                }
            else ->
                when (platformInformation.platform) {
                    JasperPlatform.ANDROID -> AdsHierarchyPlatformType.ANDROID_PHONE
                    JasperPlatform.IOS -> AdsHierarchyPlatformType.IPHONE
                    else -> null
                }
        }
    }

    private fun getTvPlatformType(platformInformation: JasperPlatformInformation): AdsHierarchyPlatformType? =
        when (platformInformation.platform) {
            JasperPlatform.ANDROID_TV -> {
                // ANDROID and SHIELD share one type. UNSET gives null, so an Android TV with no
                // known sub-OS gets Invalid parameters.
                when (platformInformation.androidTvOS) {
                    JasperPlatformAndroidTvOS.ANDROID,
                    JasperPlatformAndroidTvOS.SHIELD,
                    -> AdsHierarchyPlatformType.ANDROID_TV
                    JasperPlatformAndroidTvOS.BELL_STREAMER -> AdsHierarchyPlatformType.BELL_STREAMER
                    JasperPlatformAndroidTvOS.FIBE_TV_BOX -> AdsHierarchyPlatformType.FIBE_TV_BOX
                    JasperPlatformAndroidTvOS.FIRE -> AdsHierarchyPlatformType.FIRE
                    JasperPlatformAndroidTvOS.GOOGLE -> AdsHierarchyPlatformType.GOOGLE_TV
                    JasperPlatformAndroidTvOS.UNSET -> null
                }
            }
            JasperPlatform.WEB_TV -> {
                // Each web TV OS has its own type. UNSET gives null and therefore Invalid.
                when (platformInformation.webTvOS) {
                    JasperPlatformWebTvOS.VIDAA -> AdsHierarchyPlatformType.VIDAA
                    JasperPlatformWebTvOS.TIZEN -> AdsHierarchyPlatformType.SAMSUNG_TV
                    JasperPlatformWebTvOS.WEBOS -> AdsHierarchyPlatformType.LG_TV
                    JasperPlatformWebTvOS.PS5 -> AdsHierarchyPlatformType.PS5
                    JasperPlatformWebTvOS.XBOX_ONE -> AdsHierarchyPlatformType.XBOX_ONE
                    JasperPlatformWebTvOS.UNSET -> null
                }
            }
            // CHROMECAST reaches this branch through the TV bucket, so Chromecast always ends with
            // Invalid parameters.
            JasperPlatform.WEB,
            JasperPlatform.WEB_MOBILE,
            JasperPlatform.UNINITIALIZED,
            JasperPlatform.CHROMECAST,
            JasperPlatform.IOS,
            JasperPlatform.ANDROID,
            -> null
            // TVOS needs no sub-OS lookup.
            JasperPlatform.TVOS -> AdsHierarchyPlatformType.TVOS
        }

    /**
     * Never returns null, so web platforms always get a device type. Web on mobile gives
     * WEB_MOBILE and everything else gives WEB_DESKTOP.
     */
    private fun getWebPlatformType(platformInformation: JasperPlatformInformation): AdsHierarchyPlatformType =
        when {
            platformInformation.isWebOnMobile() -> AdsHierarchyPlatformType.WEB_MOBILE
            else -> AdsHierarchyPlatformType.WEB_DESKTOP
        }

    override fun getParameters(
        uiLanguage: JasperUILanguage,
        platformInformation: JasperPlatformInformation,
        hierarchyConfiguration: JasperBrandAdvertisingAdUnitHierarchyConfiguration,
        contentMetadata: JasperContentMetadata,
        customParametersFeatures: AdUnitCustomParametersFeatures,
    ): JasperAdsHierarchyParameters {
        // Each required configuration field returns Invalid as soon as it is found missing, before
        // any string is built.
        val iu = hierarchyConfiguration.iu ?: return JasperAdsHierarchyParameters.Invalid
        val hierarchyLevel = hierarchyConfiguration.hierarchyLevel ?: return JasperAdsHierarchyParameters.Invalid
        val attributes = hierarchyConfiguration.attributes ?: return JasperAdsHierarchyParameters.Invalid
        // The product name is looked up for the current UI language. A missing entry for that
        // language gives Invalid.
        val product = (attributes.product)?.get(uiLanguage) ?: return JasperAdsHierarchyParameters.Invalid
        val heroBrand =
            resolveHeroBrand(
                attributes.heroBrand,
                contentMetadata.adUnitStatus,
                contentMetadata.contentPackageCode,
            ) ?: return JasperAdsHierarchyParameters.Invalid
        val adsHierarchyPlatform = toAdsHierarchyPlatform(platformInformation.platform)
        val adsHierarchyPlatformType = resolvePlatformType(platformInformation, adsHierarchyPlatform) ?: return JasperAdsHierarchyParameters.Invalid
        // The four parts are joined with underscores. For example, product "news" and hero brand
        // "free_abc" give "news_free_abc_P_T", where P and T are the value strings of the two
        // enums.
        val platformPart = "${product}_${heroBrand}_${adsHierarchyPlatform.value}_${adsHierarchyPlatformType.value}"
        val adUnitIdentifier = "$iu/$platformPart"

        val pageTypeFromConfiguration = attributes.pageType
        // A blank configured page type counts as absent.
        val pageType = if (pageTypeFromConfiguration.isNullOrBlank()) getDefaultPageType(contentMetadata) else pageTypeFromConfiguration

        // A configured media title takes precedence over the content's media name. Either one is
        // passed through getFormattedTitle.
        val mediaName =
            attributes.mediaTitle
                ?.let { AdTagCustomParametersHelper.getFormattedTitle(it) }
                ?: AdTagCustomParametersHelper.getFormattedTitle(contentMetadata.mediaName)
        val revShare =
            AdTagCustomParametersHelper.getRevShare(
                attributes.revShare,
                contentMetadata
            )
        // For example, a rev share "R" and a media name "M" give "R_M". This value only appears in
        // the path at levels 3 and 4.
        val airingCode = "${revShare}_$mediaName"

        // The level sets the path depth: 1 gives the ad unit alone, 2 adds the page type, and 3
        // and 4 also add the airing code. Any other level, such as 0 or 5, returns Invalid.
        val adTagUrlPostfix =
            when (hierarchyLevel) {
                1 -> "/$adUnitIdentifier"
                2 -> "/$adUnitIdentifier/$pageType"
                3, 4 -> "/$adUnitIdentifier/$pageType/$airingCode"
                else -> return JasperAdsHierarchyParameters.Invalid
            }

        // Levels 1 to 3 pass null custom parameters. Level 4 reuses the already computed revShare.
        val customParameters =
            if (hierarchyLevel == 4) {
                AdTagCustomParametersHelper.getCustomParameters(hierarchyConfiguration, contentMetadata, revShare, customParametersFeatures)
            } else {
                null
            }

        // Decided from the content and the configuration alone, whatever the hierarchy level.
        val shouldRequestAds =
            shouldRequestAds(
                contentMetadata,
                hierarchyConfiguration
            )

        return JasperAdsHierarchyParameters.Parameters(adTagUrlPostfix, shouldRequestAds, customParameters)
    }
}
