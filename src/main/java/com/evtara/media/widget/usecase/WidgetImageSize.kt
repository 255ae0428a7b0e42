/*
 * Pairs three size constants with a fixed width and height, each close to 16:9 (354/199 ≈ 1.78).
 */
package com.evtara.media.widget.usecase

enum class WidgetImageSize(val width: Int, val height: Int) {
    SMALL(354, 199),
    MEDIUM(586, 329),
    LARGE(980, 551)
}
