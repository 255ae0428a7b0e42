/*
 * Builds the CAPI base URL by appending a destination and a platform path segment derived from the
 * platform information. Nested lookups refine the segment by iOS device type, Android TV variant
 * and web TV operating system.
 */
@file:JvmName("CapiBaseUrlHelperKt")

package ca.zenvazo.jasper.api.capi.helper

import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlatformAndroidTvOS
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.JasperPlatformType
import ca.zenvazo.jasper.player.JasperPlatformWebTvOS

/**
 * Platforms not listed produce an empty segment, so the URL ends in platforms/.
 */
internal fun JasperPlatformInformation.getPlatformSegment() = when (this.platform) {
    JasperPlatform.ANDROID -> "android"
    JasperPlatform.WEB -> "desktop"
    JasperPlatform.IOS -> this.getIosSegment()
    JasperPlatform.ANDROID_TV -> this.getAndroidTvSegment()
    JasperPlatform.WEB_TV -> this.getWebTvSegment()
    JasperPlatform.TVOS -> "tvos"
    else -> ""
}

/**
 * Any Android TV variant other than FIRE, including an unset one, falls back to androidtv.
 */
internal fun JasperPlatformInformation.getAndroidTvSegment() = when (this.androidTvOS) {
    JasperPlatformAndroidTvOS.ANDROID -> "androidtv"
    JasperPlatformAndroidTvOS.FIRE -> "firetv"
    else -> "androidtv"
}

internal fun JasperPlatformInformation.getIosSegment() = when (this.type) {
    JasperPlatformType.TABLET -> "iPad"
    else -> "iPhone"
}

internal fun JasperPlatformInformation.getWebTvSegment() = when (this.webTvOS) {
    JasperPlatformWebTvOS.WEBOS -> "lgtv"
    JasperPlatformWebTvOS.TIZEN -> "samsungtv"
    JasperPlatformWebTvOS.VIDAA -> "hisense"
    JasperPlatformWebTvOS.PS5 -> "sony_ps5"
    JasperPlatformWebTvOS.XBOX_ONE -> "xboxone"
    else -> "desktop"
}

/**
 * For base B, destination d and an Android TV platform on FIRE, the result is
 * B/destinations/d/platforms/firetv; slashes in the inputs are not trimmed.
 */
internal fun getJasperCapiBaseUrl(
    baseUrl: String,
    platformInformation: JasperPlatformInformation,
    destination: String
) = "$baseUrl/destinations/$destination/platforms/${platformInformation.getPlatformSegment()}"
