package ca.zenvazo.jasper.player.models

import ca.zenvazo.jasper.advertising.JasperVideoAdRule
import ca.zenvazo.jasper.player.JasperManifestType
import ca.zenvazo.jasper.player.JasperPlatform

/** The highest stream quality a manifest request asks for; the X variants add surround sound. */
enum class JasperScottyFilter(
    val playbackEndpointValue: String,
    val bondEndpointValue: String,
    val requiresHD: Boolean,
    val requiresUHD: Boolean,
) {
    DATASAVER("datasaver", "DataSaver", false, false),
    GOOD("good", "Good", false, false),
    BEST("best", "Best", true, false),
    ULTIMATE("ultimate", "Ultimate", true, true),
    XDATASAVER("xdatasaver", "XDataSaver", false, false),
    XGOOD("xgood", "XGood", false, false),
    XBEST("xbest", "XBest", true, false),
    XULTIMATE("xultimate", "XUltimate", true, true);

    /** The same filter one step below ultra HD (ULTIMATE to BEST), keeping its surround variant. */
    private fun withoutUHD(): JasperScottyFilter = when (this) {
        ULTIMATE -> BEST
        XULTIMATE -> XBEST
        else -> this
    }

    /** Ultra HD comes through the playback endpoint, or else only with a DASH manifest. */
    fun filterFromManifestTypeLimitation(
        manifestType: JasperManifestType,
        platformType: JasperPlatform,
        usePlaybackEndpoint: Boolean,
    ): JasperScottyFilter =
        if (usePlaybackEndpoint || manifestType == JasperManifestType.DASH_WIDEVINE ||
            manifestType == JasperManifestType.DASH_PLAY_READY
        ) this else withoutUHD()

    /** The bond endpoint's value; with surround sound, that of the filter's surround (X) variant. */
    fun bondEndpointValue(isSurroundSoundEnabled: Boolean): String =
        if (isSurroundSoundEnabled) withSurroundSound().bondEndpointValue else bondEndpointValue

    private fun withSurroundSound(): JasperScottyFilter = when (this) {
        DATASAVER -> XDATASAVER
        GOOD -> XGOOD
        BEST -> XBEST
        ULTIMATE -> XULTIMATE
        else -> this
    }

    /** A device that can't stream ultra HD gets the best quality below it. */
    fun filterFromDeviceLimitation(deviceSupportsUltimateStreaming: Boolean): JasperScottyFilter =
        if (deviceSupportsUltimateStreaming) this else withoutUHD()

    /** With server-side ads requested, ultra HD is dropped where the brand restricts it. */
    fun filterFromSSAIAdRestriction(
        isSSAIAdEnabled: Boolean,
        isUHDRestrictedWhenAdsRequested: Boolean,
        videoAdRule: JasperVideoAdRule?,
    ): JasperScottyFilter =
        if (isSSAIAdEnabled && isUHDRestrictedWhenAdsRequested && videoAdRule?.shouldRequestAds() != false) withoutUHD() else this

    companion object {
        fun fromStreamingQuality(quality: String?): JasperScottyFilter = scottyFilterFromConfigurationStreamingQuality(quality)
    }
}

/** The filter for the brand's configured max streaming quality; unknown or missing values give BEST. */
fun scottyFilterFromConfigurationStreamingQuality(maxStreamingQuality: String?): JasperScottyFilter =
    JasperScottyFilter.entries.firstOrNull { it.playbackEndpointValue.equals(maxStreamingQuality, ignoreCase = true) }
        ?: JasperScottyFilter.BEST

@JvmName("scottyFilterOf")
fun String?.scottyFilterFromConfigurationStreamingQuality(): JasperScottyFilter =
    scottyFilterFromConfigurationStreamingQuality(this)
