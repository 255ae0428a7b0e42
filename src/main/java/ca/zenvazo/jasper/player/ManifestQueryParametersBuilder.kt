package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerHDRConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerKillSwitchConfiguration
import ca.zenvazo.jasper.api.config.models.getDolbyVisionOrDefault
import ca.zenvazo.jasper.api.config.models.getHdr10OrDefault
import ca.zenvazo.jasper.api.config.models.isEnabled
import ca.zenvazo.jasper.player.models.JasperScottyFilter
import ca.zenvazo.jasper.player.models.JasperSupportedHDRFormat
import io.ktor.http.formUrlEncode

/**
 * Helper object to build query parameters to pass to the Bond endpoint as well as the META and Playback endpoints
 */
object ManifestQueryParametersBuilder {

    /**
     * Query parameter that turns on Dolby Vision video when available
     */
    fun buildDolbyVisionQueryParameter(
        deviceModel: String?,
        supportedHDRFormat: JasperSupportedHDRFormat,
        killSwitchConfiguration: JasperBrandPlayerKillSwitchConfiguration,
        isUserHDREnabled: Boolean
    ) = ("dolbyvision" to "true").takeIf {
        // Returns null unless every check passes, so callers using listOfNotNull or filterNotNull
        // drop the key instead of sending "false". The checks short-circuit, so the exclusion list
        // is read only when the earlier flags are true. A null device model never matches the
        // String entries, so it is never excluded.
        isUserHDREnabled &&
        supportedHDRFormat.isDolbyVisionSupported &&
                killSwitchConfiguration.isEnabled &&
                isDeviceNotExcluded(killSwitchConfiguration.excludedDevices, deviceModel)
    }

    /**
     * Query parameter that turns on/off HDR10 video when available
     */
    fun buildHdr10QueryParameter(
        deviceModel: String?,
        supportedHDRFormat: JasperSupportedHDRFormat,
        killSwitchConfiguration: JasperBrandPlayerKillSwitchConfiguration,
        isUserHDREnabled: Boolean
    ) = ("hdr10" to "true").takeIf {
        // Decided independently of Dolby Vision, so a device supporting both formats gets both
        // "hdr10" and "dolbyvision" keys. An empty or null exclusion list excludes no device.
        isUserHDREnabled &&
        supportedHDRFormat.isHDR10Supported &&
                killSwitchConfiguration.isEnabled &&
                isDeviceNotExcluded(killSwitchConfiguration.excludedDevices, deviceModel)
    }

    /**
     * Builds query parameters for the Bond endpoint.
     */
    fun buildBondEndpointQueryParameters(
        deviceModel: String?,
        scottyFilter: JasperScottyFilter,
        isSurroundSoundEnabled: Boolean,
        supportedHDRFormat: JasperSupportedHDRFormat,
        hdrConfiguration: JasperBrandPlayerHDRConfiguration,
        encryptedLocation: String?,
        accessToken: String?,
        deviceId: String?,
        isUserHDREnabled: Boolean = true
    ) = listOfNotNull(
        "filter" to scottyFilter.bondEndpointValue(isSurroundSoundEnabled),
        encryptedLocation?.let { "gl" to it },
        "ssl" to "true",
        accessToken?.let { "jwt" to it },
        deviceId?.let { "did" to it },
        // HDR content property set to true if device supports HDR10/DolbyVision
        buildHdr10QueryParameter(deviceModel, supportedHDRFormat, hdrConfiguration.getHdr10OrDefault(), isUserHDREnabled),
        buildDolbyVisionQueryParameter(
            deviceModel = deviceModel,
            supportedHDRFormat = supportedHDRFormat,
            killSwitchConfiguration = hdrConfiguration.getDolbyVisionOrDefault(),
            isUserHDREnabled = isUserHDREnabled,
        ),
    ).toMap()

    /**
     * Builds query parameters objects for the META endpoint.
     */
    fun buildMetaEndpointQueryParameters(
        scottyFilter: JasperScottyFilter,
        isSurroundSoundEnabled: Boolean,
        platformInformation: JasperPlatformInformation,
        isDescribedVideoEnabled: Boolean,
        useSegmentedTextTracks: Boolean,
        supportedHDRFormat: JasperSupportedHDRFormat,
        hdrConfiguration: JasperBrandPlayerHDRConfiguration,
        isUHDEnabled: Boolean,
        uhdExcludedDevices: Array<String>,
        manifestExtension: String,
        isUserHDREnabled: Boolean = true
    ): Map<String, String> {
        // The UHD flag so we don't have to call computeUltraHDFlag() on every usage
        val uhdFlag = computeUltraHDFlag(scottyFilter, isUHDEnabled, uhdExcludedDevices, platformInformation.model)
        // Every key here is distinct, so toMap loses nothing; with a duplicate key, the later pair
        // would win. "uhd" and "hd" come from separate filter properties, so both can be "true".
        // For example, with UHD requested, enabled and the model not excluded, "uhd" is "true"
        // while "hd" follows requiresHD. HDR keys appear only when their builders return a pair.
        return listOfNotNull(
            "format" to manifestExtension,
            "filter" to scottyFilter.playbackEndpointValue,
            "uhd" to uhdFlag,
            "hd" to scottyFilter.requiresHD.toString(),
            "mcv" to resolveUltraHDValue(platformInformation, uhdFlag),
            "mca" to isSurroundSoundEnabled.toString(),
            "mta" to isDescribedVideoEnabled.toString(), // mta flag set to true for alternate audio tracks
            "stt" to useSegmentedTextTracks.toString(), // stt flag set to true for alternate text tracks
            buildHdr10QueryParameter(platformInformation.model, supportedHDRFormat, hdrConfiguration.getHdr10OrDefault(), isUserHDREnabled),
            buildDolbyVisionQueryParameter(platformInformation.model, supportedHDRFormat, hdrConfiguration.getDolbyVisionOrDefault(), isUserHDREnabled),
        ).toMap()
    }

    /**
     * Builds query parameters objects for the Playback endpoint.
     */
    fun buildPlaybackEndpointQueryParameters(
        scottyFilter: JasperScottyFilter,
        isSurroundSoundEnabled: Boolean,
        shouldUseHeadersForAuthorization: Boolean,
        platformInformation: JasperPlatformInformation,
        isDescribedVideoEnabled: Boolean,
        useSegmentedTextTracks: Boolean,
        supportedHDRFormat: JasperSupportedHDRFormat,
        isUHDEnabled: Boolean,
        uhdExcludedDevices: Array<String>,
        hdrConfiguration: JasperBrandPlayerHDRConfiguration,
        deviceModel: String?,
        accessToken: String?,
        encryptedLocation: String?,
        deviceId: String?,
        multiLanguageEnabled: Boolean?,
        isUserHDREnabled: Boolean = true
    ): Map<String, String> {
        // The UHD flag so we don't have to call computeUltraHDFlag() on every usage
        val uhdFlag = computeUltraHDFlag(scottyFilter, isUHDEnabled, uhdExcludedDevices, deviceModel)
        // listOf keeps null entries until filterNotNull removes them before toMap. "jwt" is added
        // only when headers are not used and a token exists, so a null token silently omits it.
        // "multilang" requires exactly true; null and false both leave it out. Note that UHD
        // exclusion here checks deviceModel, while HDR exclusion checks platformInformation.model.
        return listOf(
            "filter" to scottyFilter.playbackEndpointValue,
            // The token is only sent as a query parameter when headers are not used for authorization
            "jwt".takeIf { !shouldUseHeadersForAuthorization }?.let { key -> accessToken?.let { key to it } },
            encryptedLocation?.let { "gl" to it },
            "ssl" to "true",
            deviceId?.let { "did" to it },
            "mca" to isSurroundSoundEnabled.toString(),
            "uhd" to uhdFlag,
            "mcv" to resolveUltraHDValue(platformInformation, uhdFlag),
            "hd" to scottyFilter.requiresHD.toString(),
            "tpt" to "true",
            // mta flag set to true for alternate audio tracks
            "mta" to isDescribedVideoEnabled.toString(),
            // stt flag set to true for alternate text tracks
            "stt" to useSegmentedTextTracks.toString(),
            // multiLanguageEnabled flag set to true for multilang tracks
            ("multilang" to "true").takeIf { multiLanguageEnabled == true },
            buildHdr10QueryParameter(platformInformation.model, supportedHDRFormat, hdrConfiguration.getHdr10OrDefault(), isUserHDREnabled),
            buildDolbyVisionQueryParameter(platformInformation.model, supportedHDRFormat, hdrConfiguration.getDolbyVisionOrDefault(), isUserHDREnabled),
        ).filterNotNull()
            .toMap()
    }

    /**
     * Resolves the mcv value: always 'false' on PS5, otherwise the UHD flag.
     */
    fun resolveUltraHDValue(
        platformInformation: JasperPlatformInformation,
        uhdFlag: String,
    ) = when (platformInformation.webTvOS) {
        // On PS5 "mcv" is "false" even when "uhd" is "true"; on every other platform the two
        // values are always equal.
        JasperPlatformWebTvOS.PS5 -> "false"
        else -> uhdFlag
    }

    /**
     * Helper to determine if the device is not excluded and supports UHD in order to set the uhd query parameter.
     */
    fun computeUltraHDFlag(
        scottyFilter: JasperScottyFilter,
        isUltraHDEnabled: Boolean,
        ultraHDExcludedDevices: Array<String>?,
        deviceType: String?,
    ) = (scottyFilter.requiresUHD && isUltraHDEnabled && isDeviceNotExcluded(ultraHDExcludedDevices, deviceType)).toString()

    /**
     * Helper function to determine if the current device is not excluded
     */
    fun isDeviceNotExcluded(excludedDevices: Array<String>?, deviceModel: String?) =
        excludedDevices?.contains(deviceModel) != true

    /**
     * Encodes manifest query parameters and adds string conversion of '?'
     */
    fun encodeAndFormatQueryParameters(queryParameters: List<Pair<String, String>>) =
        queryParameters.formUrlEncode()
            .takeIf(String::isNotBlank)
            ?.let { "?$it" }
            .orEmpty() // return empty string instead of null if the encoded query is blank
}
