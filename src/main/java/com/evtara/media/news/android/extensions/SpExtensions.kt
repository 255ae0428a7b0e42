package com.evtara.media.news.android.extensions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.isSpecified
import androidx.compose.ui.unit.sp
import kotlin.ranges.ClosedFloatingPointRange
import kotlin.ranges.coerceIn

/**
 * Returns [textUnit] so that it does not scale with the system font scale.
 * An unspecified [textUnit] is returned as is.
 */
@Composable
fun unscalableTextUnit(textUnit: TextUnit): TextUnit {
    // An em or other specified value is still read through its raw number and converted as if it
    // were sp.
    return when {
        textUnit.isSpecified -> textUnit.value.unscalableSp
        else -> textUnit
    }
}

/**
 * Returns the current [TextUnit] scaled with the system font scale kept
 * within [allowedFontScale]. An unspecified value is returned as is.
 */
@Composable
fun TextUnit.bounded(
    allowedFontScale: ClosedFloatingPointRange<Float>
): TextUnit {
    return when {
        this.isSpecified -> this.value.boundedSp(allowedFontScale)
        else -> this
    }
}

/**
 * Returns the current [TextStyle] that does not scale with the system font scale.
 */
val TextStyle.unscalable: TextStyle
    @Composable get() {
        // lineHeight is converted as well, so line spacing keeps its ratio to fontSize.
        return this.copy(
            fontSize = unscalableTextUnit(fontSize),
            lineHeight = unscalableTextUnit(lineHeight)
        )
    }

/**
 * Returns the current [TextStyle] scaled with the system font scale kept
 * within [allowedFontScale].
 */
@Composable
fun TextStyle.bounded(allowedFontScale: ClosedFloatingPointRange<Float>): TextStyle {
    return this.copy(
        fontSize = fontSize.bounded(allowedFontScale),
        lineHeight = lineHeight.bounded(allowedFontScale)
    )
}

/**
 * Returns the current [TextUnit] that does not scale with the system font scale.
 */
@Stable
val Int.unscalableSp: TextUnit
    @Composable get() = this.toFloat().unscalableSp

/**
 * Returns the current [TextUnit] scaled with the system font scale kept
 * within [allowedFontScale].
 */
@Composable
fun Int.boundedSp(allowedFontScale: ClosedFloatingPointRange<Float>): TextUnit {
    return this.toFloat().boundedSp(allowedFontScale)
}

/**
 * Returns the current [TextUnit] that does not scale with the system font scale.
 */
@Stable
val Float.unscalableSp: TextUnit
    @Composable get() {
        // The number is taken as dp and turned into sp. toSp() divides by fontScale, so at
        // fontScale 1.3, 16 becomes about 12.3.sp, which renders at 16dp.
        val dpValue = this.dp
        return with(LocalDensity.current) { dpValue.toSp() }
    }

/**
 * Returns the current [TextUnit] scaled with the system font scale kept
 * within [allowedFontScale].
 */
@Composable
fun Float.boundedSp(allowedFontScale: ClosedFloatingPointRange<Float>): TextUnit {
    val density = LocalDensity.current
    // coerceIn throws IllegalArgumentException if allowedFontScale is empty.
    val allowedScale = density.fontScale.coerceIn(allowedFontScale)
    // This removes the system scale and applies the clamped one. With range 0.85..1.3 and
    // fontScale 2.0, 16 becomes 16 / 2.0 * 1.3 = 10.4.sp, which renders as 16 * 1.3 = 20.8.
    return (this / density.fontScale * allowedScale).sp
}
