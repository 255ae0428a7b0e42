/*
 * Picks a cast request sender value from platform information. Native Android or iOS phones and
 * tablets get their own values. Every other combination, including unrecognized device types, goes
 * through web resolution. That step separates mobile browsers on Android or iOS from plain web.
 */
package ca.zenvazo.jasper.player.models

import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.JasperPlatformType
import ca.zenvazo.jasper.player.JasperPlatformWebMobileOS

enum class JasperCastRequestSenderType(val value: String) {
    WEB("web"),
    ANDROID_MOBILE("android_mobile"),
    ANDROID_TABLET("android_tablet"),
    ANDROID_WEB("android_web"),
    /**
     * The iOS phone value is "ios_phone", not following the "_mobile" suffix used for Android.
     */
    IOS_MOBILE("ios_phone"),
    IOS_TABLET("ios_tablet"),
    IOS_WEB("ios_web");

    companion object {
        private fun resolveWebSenderType(platformInformation: JasperPlatformInformation): JasperCastRequestSenderType {
            // Without web-on-mobile the result is WEB, whatever webMobileOS holds.
            if (!platformInformation.isWebOnMobile()) {
                return WEB
            }
            return when (platformInformation.webMobileOS) {
                JasperPlatformWebMobileOS.ANDROID -> ANDROID_WEB
                JasperPlatformWebMobileOS.IOS -> IOS_WEB
                else -> WEB
            }
        }

        fun fromPlatformInformation(platformInformation: JasperPlatformInformation): JasperCastRequestSenderType {
            return when (platformInformation.type) {
                JasperPlatformType.TABLET -> {
                    // Native platforms return immediately; any other platform on a tablet, such as
                    // a browser, falls through to web resolution.
                    when(platformInformation.platform) {
                        JasperPlatform.ANDROID -> return ANDROID_TABLET
                        JasperPlatform.IOS -> return IOS_TABLET
                        else -> resolveWebSenderType(platformInformation)
                    }
                }
                JasperPlatformType.PHONE -> {
                    when(platformInformation.platform) {
                        JasperPlatform.ANDROID -> return ANDROID_MOBILE
                        JasperPlatform.IOS -> return IOS_MOBILE
                        else -> resolveWebSenderType(platformInformation)
                    }
                }
                else -> {
                    // Any device type other than TABLET or PHONE is treated as web.
                    resolveWebSenderType(platformInformation)
                }
            }
        }
    }
}
