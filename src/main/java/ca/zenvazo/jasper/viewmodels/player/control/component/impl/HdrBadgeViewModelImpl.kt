/*
 * Derives an HDR badge from the selected video track's color resolution. The image, hidden flag
 * and accessibility label each map that same track stream independently, and the accessibility
 * flag and mobile separator combine the hidden flag with another stream. HDR10 and Dolby Vision
 * get their own badge and label, while other resolutions get no image and an empty label.
 */
package ca.zenvazo.jasper.viewmodels.player.control.component.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.KorePlayerProperties
import ca.zenvazo.jasper.player.models.tracks.JasperColorResolution
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.player.control.component.HdrBadgeViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.properties.SimpleImageFlow
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import org.reactivestreams.Publisher

class HdrBadgeViewModelImpl(
    i18n: I18N,
    korePlayerProperties: KorePlayerProperties,
    shouldBeAccessible: Publisher<Boolean>,
) :
    HdrBadgeViewModel,
    MutableImageViewModel(
        imageFlow = { _, _ ->
            korePlayerProperties.selectedVideoTrack.map {
                SimpleImageFlow(
                    when (it.colorResolution) {
                        JasperColorResolution.HDR10 -> JasperImageResource.HDR_BADGE
                        JasperColorResolution.DOLBY_VISION -> JasperImageResource.DOLBY_VISION_BADGE
                        else -> TrikotImageResource.none
                    }
                )
            }
        }
    ) {

    // Hidden for SDR or unknown color resolution
    override var hidden: Publisher<Boolean> = korePlayerProperties.selectedVideoTrack.map {
        it.colorResolution == null || it.colorResolution == JasperColorResolution.SDR
    }
    // Empty label for every resolution without its own badge, matching the none image.
    override var accessibilityLabel: Publisher<String> = korePlayerProperties.selectedVideoTrack.map {
        when (it.colorResolution) {
            JasperColorResolution.HDR10 -> i18n.get(JasperKWordTranslation.ACCESSIBILITY_HDR_BADGE_HDR10)
            JasperColorResolution.DOLBY_VISION ->  i18n.get(JasperKWordTranslation.ACCESSIBILITY_HDR_BADGE_DOLBY_VISION)
            else -> ""
        }
    }
    // Exposed to accessibility only when controls should be accessible and the badge is shown:
    // (true, false) gives true, and any other pair gives false.
    override var isAccessibilityElement: Publisher<Boolean> = shouldBeAccessible.safeCombine(hidden)
        .map { it.first && !it.second }
    // On mobile the separator appears only for live content with a visible badge, for example
    // isLive true and hidden false gives true.
    override val isSeparatorVisibleMobile: Publisher<Boolean> = korePlayerProperties.isLive.safeCombine(hidden)
        .map { it.first && !it.second }
}
