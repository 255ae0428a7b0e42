/*
 * Builds CSS declaration strings for the closed-captions position.
 * JasperClosedCaptionsPosition.getStyleString calls buildCoordinatesStyle when setDefaultPosition
 * is false, and buildBottomPositionStyle otherwise. Both builders mark their declarations
 * !important, but the bottom builder can return an empty string.
 */
@file:JvmName("JasperClosedCaptionsPositionKt")

package ca.zenvazo.jasper.player.models

import ca.zenvazo.jasper.player.models.closedcaptionsstyle.JasperFontSizeMultiplier

/**
 * Builds the CSS for the default position, falling back to a fixed bottom position for the
 * largest font sizes.
 */
internal fun buildBottomPositionStyle(
    bottomPosition: String?,
    isDraggable: Boolean,
    fontSizeMultiplier: JasperFontSizeMultiplier
): String {
    // At 150% and 200% font size, a missing bottomPosition falls back to FIXED_BOTTOM_POSITION
    // ("3%"). Other sizes keep null, which leaves out the position CSS.
    val adjustedPosition = when (fontSizeMultiplier) {
        JasperFontSizeMultiplier.TWO_HUNDRED_PERCENT,
        JasperFontSizeMultiplier.HUNDRED_FIFTY_PERCENT -> {
            bottomPosition ?: JasperClosedCaptionsPosition.FIXED_BOTTOM_POSITION
        }
        else -> bottomPosition
    }

    val positionStyle = if (adjustedPosition != null) {
        """
        |top: auto !important; 
        |transition: bottom 0.3s ease-in-out !important;
        |bottom: $adjustedPosition !important;
        """.trimMargin()
    } else {
        ""
    }

    return buildString {
        append(positionStyle)
        if (isDraggable) {
            append("cursor: grab !important;\nz-index: 1 !important;")
        }
    }
}

/**
 * Builds the CSS that places the CC component at the given coordinates.
 */
internal fun buildCoordinatesStyle(
    bottomPosition: String?,
    coordinates: JasperClosedCaptionsCoordinates?,
    bottomTransition: Boolean?,
    bottomAnimation: Boolean?,
): String {
    val properties = mutableListOf<String>()
    val top = coordinates?.top
    val left = coordinates?.left
    val bottom = coordinates?.bottom
    val right = coordinates?.right

    top?.let { properties.add("top: ${top}%") }
    left?.let { properties.add("left: ${left}%") }
    bottom?.let { properties.add("bottom: ${bottom}%") }
    right?.let { properties.add("right: ${right}%") }

    // When right is set together with top or bottom, the opposite edges are reset to auto. For
    // example, bottom=10 and right=5 give "bottom: 10%", "right: 5%", "top: auto" and "left:
    // auto".
    if (top != null && right != null) {
        properties.add("left: auto")
    } else if (bottom != null && right != null) {
        properties.add("top: auto")
        properties.add("left: auto")
    } else if (bottom != null && left != null) {
        properties.add("top: auto")
    }

    if (bottomTransition == true && bottomPosition != null) {
        properties.add("bottom: $bottomPosition")
    }

    if (bottomAnimation == true) {
        properties.add("transition: bottom 0.3s ease-in-out")
    }

    properties.add("z-index: 1")
    properties.add("cursor: grab")
    // The separator closes each entry but the last, and the suffix closes the final one, so every
    // declaration ends in !important.
    return properties.joinToString(" !important; \n") + " !important;"
}
