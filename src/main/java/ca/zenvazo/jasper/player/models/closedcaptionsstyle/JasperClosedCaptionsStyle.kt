/*
 * Holds one serializable caption style; every field has a default, so a no-argument construction
 * gives the all-default style, and data class equality compares all seven fields.
 */
package ca.zenvazo.jasper.player.models.closedcaptionsstyle

import kotlinx.serialization.Serializable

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
         * Single shared instance of that all-default style.
         */
        val default = JasperClosedCaptionsStyle()
    }
}
