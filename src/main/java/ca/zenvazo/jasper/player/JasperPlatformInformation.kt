/*
 * Describes the host platform and device, and derives a numeric platform identifier, UHD
 * availability and a device description from these fields. isUHDAvailable and platformId are
 * computed once at construction, while deviceDescription is rebuilt on each read.
 */
package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
public data class JasperPlatformInformation(
    val platform: JasperPlatform,
    val type: JasperPlatformType = JasperPlatformType.UNSET,
    val webMobileOS: JasperPlatformWebMobileOS = JasperPlatformWebMobileOS.UNSET,
    val webTvOS: JasperPlatformWebTvOS = JasperPlatformWebTvOS.UNSET,
    val webTvVersion: String? = null,
    val webBrowser: JasperPlatformWebBrowser = JasperPlatformWebBrowser.UNSET,
    val androidTvOS: JasperPlatformAndroidTvOS = JasperPlatformAndroidTvOS.UNSET,
    val model: String? = null,
    val shouldPreventUHDStream: Boolean = false,
    val shouldDisableAnimations: Boolean = false,
    val isXboxDeveloperMode: Boolean? = null
) {
    /**
     * The exact inverse of shouldPreventUHDStream.
     */
    val isUHDAvailable = !shouldPreventUHDStream

    // Numeric platform identifier derived from the platform and device details
    val platformId: Int = when(platform) {
        JasperPlatform.IOS -> when(type) {
            JasperPlatformType.PHONE -> 7
            else -> 2
        }
        JasperPlatform.ANDROID -> when(type) {
            JasperPlatformType.PHONE -> 29
            else -> 13
        }
        JasperPlatform.TVOS -> 81
        JasperPlatform.ANDROID_TV -> when(androidTvOS) {
            JasperPlatformAndroidTvOS.FIRE -> 78
            else -> 87
        }
        // These three platforms share one branch. The result depends only on webMobileOS: any
        // value other than UNSET gives 30, so WEB_MOBILE with webMobileOS UNSET still gives 1.
        JasperPlatform.WEB, JasperPlatform.WEB_MOBILE, JasperPlatform.CHROMECAST -> when {
            isWebOnMobile() -> 30
            else -> 1
        }
        // There is no else here, so a new JasperPlatformWebTvOS value must be added to this list.
        // Example: TIZEN with shouldPreventUHDStream false gives 71, and with it set to true gives
        // 51.
        JasperPlatform.WEB_TV -> when(webTvOS) {
            JasperPlatformWebTvOS.UNSET -> 52
            JasperPlatformWebTvOS.XBOX_ONE -> 48
            JasperPlatformWebTvOS.WEBOS -> 52
            JasperPlatformWebTvOS.TIZEN -> if(!shouldPreventUHDStream) 71 else 51
            JasperPlatformWebTvOS.PS5 -> 88
            JasperPlatformWebTvOS.VIDAA -> if(!shouldPreventUHDStream) 94 else 93
        }
        JasperPlatform.UNINITIALIZED -> 1
    }

    /**
     * Example: model "X1" and webTvVersion "5.0" give "X1 (os: 5.0)"; a null model with a blank
     * version gives "N/A".
     */
    val deviceDescription: String
        get() = "${model ?: "N/A"}${webTvVersion?.takeIf { it.isNotBlank() }?.let { " (os: $it)" } ?: ""}"

    fun isWebOnMobile(): Boolean = this.webMobileOS != JasperPlatformWebMobileOS.UNSET
}
