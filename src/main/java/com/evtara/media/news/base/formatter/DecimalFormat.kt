/*
 * Wraps java.text.DecimalFormat with fraction digits, grouping, sign prefixes and rounding mode
 * fixed at construction, converting the project's RoundingMode to Java's. Settings are applied
 * once in init, and afterwards the wrapped formatter is only used through format, which locks on
 * it. The class is open so that format can be overridden.
 */
package com.evtara.media.news.base.formatter

import java.math.RoundingMode as JavaRoundingMode

open class  DecimalFormat constructor(
    minimumFractionDigits : Int = 0,
    maximumFractionDigits : Int = 0,
    isGroupingUsed : Boolean = false,
    positivePrefix : String = "",
    negativePrefix : String = "-",
    roundingMode: RoundingMode = RoundingMode.HALF_EVEN
) {
    /**
     * It is built with default-locale symbols, so the decimal separator follows the device locale.
     */
    private val format = java.text.DecimalFormat()
    init {
        format.minimumFractionDigits = minimumFractionDigits
        // With a minimum of 1 and a maximum of 2, 3.0 prints as 3.0 and 3.14159 prints as 3.14.
        format.maximumFractionDigits = maximumFractionDigits
        format.isGroupingUsed = isGroupingUsed
        format.positivePrefix = positivePrefix
        // Prefixes replace the sign. A positivePrefix of "+" makes 2 print as +2, and the defaults
        // leave -2 as -2.
        format.negativePrefix = negativePrefix
        format.roundingMode = roundingMode.toJavaRoundingMode()
    }

    open fun format(number:Double): String {
        // java.text.DecimalFormat is not thread-safe, and one instance formats for several coroutines
        return synchronized(format) { format.format(number) }
    }

    /**
     * The when is a one-to-one, exhaustive mapping, so adding a RoundingMode constant forces a new
     * branch here.
     */
    private fun RoundingMode.toJavaRoundingMode(): JavaRoundingMode {
        return when (this) {
            RoundingMode.UP -> java.math.RoundingMode.UP
            RoundingMode.DOWN -> java.math.RoundingMode.DOWN
            RoundingMode.CEILING -> java.math.RoundingMode.CEILING
            RoundingMode.FLOOR -> java.math.RoundingMode.FLOOR
            RoundingMode.HALF_UP -> java.math.RoundingMode.HALF_UP
            RoundingMode.HALF_DOWN -> java.math.RoundingMode.HALF_DOWN
            RoundingMode.HALF_EVEN -> java.math.RoundingMode.HALF_EVEN
        }
    }
}
