/*
 * Classifies a player view's pixel size into a display-size bucket, using the platform from the
 * injected information. Mobile and desktop layouts use different threshold tables, while TV and
 * uninitialized platforms get fixed buckets regardless of size.
 */
package ca.zenvazo.jasper.player.helper

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.JasperPlayerViewDisplaySize
import ca.zenvazo.jasper.player.models.JasperPlayerViewSize

@JasperInternalAPI
class JasperPlayerViewDisplaySizeHelper(
    private val platformInformation: JasperPlatformInformation
) {

    /**
     * Branches are checked from largest down, and both width and height must meet a threshold. For
     * example, 1280x600 fails XLARGE on height but passes LARGE (1280>=928, 600>=522).
     */
    private fun mapToMobileDisplaySize(size: JasperPlayerViewSize) =
        when {
            size.width >= 1280 && size.height >= 720 -> JasperPlayerViewDisplaySize.XLARGE
            size.width >= 928 && size.height >= 522 -> JasperPlayerViewDisplaySize.LARGE
            size.width >= 640 && size.height >= 360 -> JasperPlayerViewDisplaySize.MEDIUM
            size.width >= 320 && size.height >= 180 -> JasperPlayerViewDisplaySize.SMALL
            else -> JasperPlayerViewDisplaySize.MINI
        }

    /**
     * Desktop thresholds are higher than mobile: 1280x720 is LARGE here but XLARGE on mobile, and
     * 1920x900 misses XLARGE because of its height.
     */
    private fun mapToDesktopDisplaySize(size: JasperPlayerViewSize) =
        when {
            size.width >= 1920 && size.height >= 1000 -> JasperPlayerViewDisplaySize.XLARGE
            size.width >= 1280 && size.height >= 720 -> JasperPlayerViewDisplaySize.LARGE
            size.width >= 853 && size.height >= 480 -> JasperPlayerViewDisplaySize.MEDIUM
            size.width >= 640 && size.height >= 360 -> JasperPlayerViewDisplaySize.SMALL
            else -> JasperPlayerViewDisplaySize.MINI
        }

    fun getPlayerViewDisplaySize(size: JasperPlayerViewSize): JasperPlayerViewDisplaySize =
        when (platformInformation.platform) {
            JasperPlatform.IOS, JasperPlatform.ANDROID -> mapToMobileDisplaySize(size)
            // For these platforms, isWebOnMobile alone picks the table.
            JasperPlatform.WEB, JasperPlatform.WEB_MOBILE, JasperPlatform.CHROMECAST ->
                if (platformInformation.isWebOnMobile()) {
                    mapToMobileDisplaySize(size)
                } else {
                    mapToDesktopDisplaySize(size)
                }
            // TV platforms ignore the measured size.
            JasperPlatform.ANDROID_TV, JasperPlatform.WEB_TV, JasperPlatform.TVOS -> JasperPlayerViewDisplaySize.LARGE
            // The when lists every platform without an else, so a new JasperPlatform value needs
            // its own branch here.
            JasperPlatform.UNINITIALIZED -> JasperPlayerViewDisplaySize.MEDIUM
        }
}
