package ca.zenvazo.jasper.viewmodels.player.breaks.impl

import com.dralanor.trikot.viewmodels.ViewModelAccessibilityHint

/**
 * Text shown and announced for the skip-break button.
 */
internal data class SkipButtonLabels(
    val label: String,
    val accessibilityLabel: String,
    val accessibilityHint: ViewModelAccessibilityHint
)
