/*
 * Packs and unpacks ARGB colors held in a 32-bit Int, eight bits per channel with alpha in the top
 * byte.
 */
package com.evtara.media.news.android.extensions

const val MAX_HEX_VALUE = 255f

/**
 * Any channel not passed keeps its current value; passed values are expected in 0..255, since they
 * are shifted without masking.
 */
fun Int.copyColor(
    alpha: Int = this.extractChannel(24),
    red: Int = this.extractChannel(16),
    green: Int = this.extractChannel(8),
    blue: Int = this.extractChannel(0)
): Int = alpha shl 24 or (red shl 16) or (green shl 8) or blue

// Reads the 8-bit channel found at the given bit offset.
fun Int.extractChannel(
    bitShift: Int,
): Int = this shr bitShift and 0xFF

/**
 * Takes channels as fractions 0..1, scaled by 255 and truncated by toInt, so 0.5f becomes 127; it
 * then delegates to the Int overload.
 */
fun Int.copyColor(
    alpha: Float = this.extractChannel(24) / MAX_HEX_VALUE,
    red: Float = this.extractChannel(16) / MAX_HEX_VALUE,
    green: Float = this.extractChannel(8) / MAX_HEX_VALUE,
    blue: Float = this.extractChannel(0) / MAX_HEX_VALUE,
): Int = copyColor(
    (alpha * MAX_HEX_VALUE).toInt(),
    (red * MAX_HEX_VALUE).toInt(),
    (green * MAX_HEX_VALUE).toInt(),
    (blue * MAX_HEX_VALUE).toInt(),
)

/**
 * Alpha is the top byte, e.g. 0x80FF0000 gives 128.
 */
val Int.alpha: Int
    get() = this.extractChannel(24)
