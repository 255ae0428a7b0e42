package ca.zenvazo.jasper.player.models

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.player.models.closedcaptionsstyle.JasperFontSizeMultiplier

/**
 * Class that holds all the properties needed to set the position of the closed captions.
 * @property isDraggable Whether the position of the CC can be modified or not.
 * @property setDefaultPosition Whether the position of the CC needs to be set to the default one
 * or some coordinates must be used instead.
 * @property coordinates If [setDefaultPosition] is not true, these coordinates will be used to
 * place the CC component.
 * @property bottomPosition The bottom position of the CC.
 * @property bottomTransition Indicates whether the [bottomPosition] should be applied when
 * coordinates are used.
 * @property bottomAnimation Indicates whether a transition should be applied to the bottom of the
 * CC position when coordinates are used.
 * @property maxThreshold The maximum threshold of the CC position.
 */
@JasperInternalAPI
data class JasperClosedCaptionsPosition(
    val isDraggable: Boolean = false,
    val setDefaultPosition: Boolean = false,
    val coordinates: JasperClosedCaptionsCoordinates? = JasperClosedCaptionsCoordinates.default,
    val bottomTransition: Boolean? = null,
    val bottomAnimation: Boolean? = null,
    val maxThreshold: Float? = null,
    val bottomPosition: String? = null
) {

    /**
     * @return A string with the CSS properties for the position styling.
     */
    fun getStyleString(fontSizeMultiplier: JasperFontSizeMultiplier): String = if (setDefaultPosition.not()) {
        // Coordinates path: bottomPosition applies only when bottomTransition is true, font size
        // is ignored, and the grab cursor is added even when isDraggable is false.
        buildCoordinatesStyle(bottomPosition, coordinates, bottomTransition, bottomAnimation)
    } else {
        // Default path ignores coordinates, so a stale coordinates value has no effect here.
        buildBottomPositionStyle(bottomPosition, isDraggable, fontSizeMultiplier)
    }

    companion object {
        /**
         * Used only for the 150% and 200% font sizes when bottomPosition is null.
         */
        const val FIXED_BOTTOM_POSITION = "3%"
    }
}
