/*
 * Doubles are formatted by the parent format, except that zero of either sign goes to a second
 * format. That format reuses the digit, grouping and rounding settings but has an empty negative
 * prefix, and positivePrefix is not passed to it.
 */
package com.evtara.media.news.base.formatter


internal open class ZeroAwareDecimalFormat(
    minimumFractionDigits: Int = 0,
    maximumFractionDigits: Int = 0,
    isGroupingUsed: Boolean = false,
    positivePrefix: String = "",
    negativePrefix: String = "-",
    roundingMode: RoundingMode = RoundingMode.HALF_EVEN,
) : DecimalFormat(minimumFractionDigits, maximumFractionDigits, isGroupingUsed, positivePrefix, negativePrefix, roundingMode) {
    // Zero is formatted without a negative prefix so that -0.0 does not show a sign.
    private val zeroFormat by lazy {
        DecimalFormat(
            minimumFractionDigits,
            maximumFractionDigits,
            isGroupingUsed,
            negativePrefix = "",
            roundingMode = roundingMode,
        )
    }

    override fun format(number: Double): String =
        if (number == 0.0 || number == -0.0) {
            // For example, -0.0 gives the same text here as 0.0 does.
            zeroFormat.format(number)
        } else {
            super.format(number)
        }
}
