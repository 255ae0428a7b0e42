/*
 * Null-safe String checks for form input, plus a helper that finds where a substring sits.
 */
package com.evtara.media.um.utils

fun String?.isValidEmail(): Boolean {
    return !this.isNullOrEmpty() && "$this".matches(".+@[^.]+\\..+".toRegex())
}

fun String?.isValidName(): Boolean {
    return !this.isNullOrEmpty() && "$this".matches("^[A-ZÀÂÆÇÉÈÊËÏÎÔŒÙÛÜŸ\\s-']*$".toRegex(RegexOption.IGNORE_CASE))
}

fun String?.isValidPhoneNumber(): Boolean {
    // Ten digits in 3-3-4 groups with optional hyphens: 514-555-1234 and 5145551234 pass, while
    // 514 555 1234 fails.
    return !this.isNullOrEmpty() && "$this".matches("^\\d{3}(-)?\\d{3}(-)?\\d{4}$".toRegex())
}

fun String.rangeOf(value: String, firstOccurrence: Boolean = true): IntRange {
    val from = if (firstOccurrence) indexOf(value) else lastIndexOf(value)
    // For "hello world" and "world" this gives 6..11; when value is absent, from is -1.
    val to = from + value.length
    return IntRange(from, to)
}
