package ca.zenvazo.lib.vidi.player.utils

import java.text.DecimalFormat
import java.util.Locale

/**
 * Converts bytes to human readable format
 */
fun Long.toHumanReadableByte(isSi: Boolean, isBit: Boolean = false): String {
    val bytes = this
    val unit = if (isSi) 1000 else 1024

    // This also catches zero and negative values, so the logarithm below only sees values of at
    // least unit.
    if (bytes < unit) {
        return "$bytes B"
    }

    // exp is at least 1 here, and a Long stays below 1000^7, so the prefix index never goes past
    // "E".
    val exp = (Math.log(bytes.toDouble()) / Math.log(unit.toDouble())).toInt()
    val prefix = (if (isSi) "kMGTPE" else "KMGTPE")[exp - 1] + (if (isSi) "" else "i")

    return String.format(
        Locale.getDefault(),
        if (isBit) {
            "%.1f %sb"
        } else {
            "%.1f %sB"
        }, bytes.toDouble() / Math.pow(unit.toDouble(), exp.toDouble()), prefix
    )
}

/**
 * Formats the decimal number.
 *
 * @param decimalNumber the number of digits after the decimal point.Ex. 1,2,3
 * @return returns the formatted decimal
 */
fun Double.getFormattedDouble(decimalNumber: Int): String {

    // Digit counts are clamped to 1..3, e.g. 3.14159 with 2 gives "3.14" and with 5 gives "3.142".
    val format =
        "#0." + if (decimalNumber <= 1) "0" else if (decimalNumber == 2) "00" else "000"
    val decimalFormat = DecimalFormat(format)
    return decimalFormat.format(this)
}
