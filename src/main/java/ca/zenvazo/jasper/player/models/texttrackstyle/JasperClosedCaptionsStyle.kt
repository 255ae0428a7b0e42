/*
 * Describes one closed-caption look as seven enum settings, each with a default, and can be
 * encoded and decoded with kotlinx.serialization.
 */
package ca.zenvazo.jasper.player.models.texttrackstyle

import ca.zenvazo.jasper.player.models.closedcaptionsstyle.JasperBackgroundColor
import ca.zenvazo.jasper.player.models.closedcaptionsstyle.JasperBackgroundOpacity
import ca.zenvazo.jasper.player.models.closedcaptionsstyle.JasperCharacterEdge
import ca.zenvazo.jasper.player.models.closedcaptionsstyle.JasperFontColor
import ca.zenvazo.jasper.player.models.closedcaptionsstyle.JasperFontFamily
import ca.zenvazo.jasper.player.models.closedcaptionsstyle.JasperFontOpacity
import ca.zenvazo.jasper.player.models.closedcaptionsstyle.JasperFontSizeMultiplier
import kotlinx.serialization.Serializable

/**
 * Provides closed captions customization options.
 */
@Serializable
data class JasperClosedCaptionsStyle(
    val fontColor: JasperFontColor = JasperFontColor.WHITE,
    val fontFamily: JasperFontFamily = JasperFontFamily.SANS_SERIF,
    val fontSizeMultiplier: JasperFontSizeMultiplier = JasperFontSizeMultiplier.HUNDRED_PERCENT,
    val fontOpacity: JasperFontOpacity = JasperFontOpacity.HUNDRED_PERCENT,
    val characterEdge: JasperCharacterEdge = JasperCharacterEdge.NONE,
    val backgroundColor: JasperBackgroundColor = JasperBackgroundColor.BLACK,
    val backgroundOpacity: JasperBackgroundOpacity = JasperBackgroundOpacity.SEVENTY_FIVE_PERCENT
) {
    companion object {
        /**
         * One shared instance built only from the constructor defaults: white sans-serif text at
         * full size and opacity, no character edge, on a black background at 75% opacity. Its
         * properties are vals, so callers derive variants with copy() instead of changing it.
         */
        val default = JasperClosedCaptionsStyle()
    }
}
