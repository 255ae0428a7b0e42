/*
 * Names seven rounding rules, the same names java.math.RoundingMode uses except UNNECESSARY.
 */
package com.evtara.media.news.base.formatter

enum class RoundingMode {
    UP,
    DOWN,
    CEILING,
    FLOOR,
    HALF_UP,
    HALF_DOWN,
    HALF_EVEN;
}
