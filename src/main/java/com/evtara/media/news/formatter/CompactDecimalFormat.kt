package com.evtara.media.news.formatter

import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode

/**
 * Writes large numbers short, with a K, M, B or T suffix and at most [maximumSignificantDigits]
 * significant digits (at least [minimumSignificantDigits], padded with zeros): 1234567 gives
 * "1.23M" with three. Numbers under a thousand keep their digits, with grouping when
 * [isGroupingUsed].
 */
class CompactDecimalFormat(
    private val minimumSignificantDigits: Int,
    private val maximumSignificantDigits: Int,
    private val isGroupingUsed: Boolean,
) {
    fun format(number: Long): String {
        var scaled = BigDecimal.valueOf(number)
        var suffix = 0
        while (scaled.abs() >= THOUSAND && suffix < SUFFIXES.size - 1) {
            scaled = scaled.divide(THOUSAND)
            suffix++
        }
        if (suffix == 0) {
            return java.text.DecimalFormat().apply { isGroupingUsed = this@CompactDecimalFormat.isGroupingUsed }.format(number)
        }
        var rounded = scaled.round(MathContext(maximumSignificantDigits, RoundingMode.HALF_EVEN))
        // Rounding may carry into the next unit: 999.95K becomes 1.00M.
        if (rounded.abs() >= THOUSAND && suffix < SUFFIXES.size - 1) {
            rounded = rounded.divide(THOUSAND).round(MathContext(maximumSignificantDigits, RoundingMode.HALF_EVEN))
            suffix++
        }
        rounded = rounded.stripTrailingZeros()
        if (rounded.precision() < minimumSignificantDigits) {
            rounded = rounded.setScale(rounded.scale() + minimumSignificantDigits - rounded.precision())
        }
        return rounded.coerceScaleAtLeastZero().toPlainString() + SUFFIXES[suffix]
    }

    private fun BigDecimal.coerceScaleAtLeastZero(): BigDecimal = if (scale() < 0) setScale(0) else this

    private companion object {
        val THOUSAND: BigDecimal = BigDecimal.valueOf(1000)
        val SUFFIXES = listOf("", "K", "M", "B", "T")
    }
}
