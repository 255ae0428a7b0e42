package com.evtara.media.news.extensions

/**
 * Compares two semantic version strings (e.g. "10.9.11" vs "10.9.9").
 * Handles mixed digits and decimal formats (e.g. "6.8.999" vs "6.8.100e").
 * @return -1 if this version is older, 0 if equal, and 1 if this version is newer.
 */
fun String.compareVersions(rightVersion: String): Int {
    val leftParts = this.split(".")
    val rightParts = rightVersion.split(".")
    val size = maxOf(leftParts.size, rightParts.size)

    // Missing parts count as 0, so "1.2" equals "1.2.0".
    repeat(size) { index ->
        val left = leftParts.getOrNull(index)?.parseVersionPart() ?: 0
        val right = rightParts.getOrNull(index)?.parseVersionPart() ?: 0
        if (left < right) return -1
        if (left > right) return 1
    }
    return 0
}

/**
 * Parses a version part and removes non-digit characters.
 * Returns 0 if no digits are found.
 */
private fun String.parseVersionPart(): Int {
    // Dots are already gone after split. "100e" reads as 100, equal to "100", and digit runs too
    // long for Int read as 0.
    return this.replace("[^\\d.]".toRegex(), "").toIntOrNull() ?: 0
}

/**
 * Convenience function to check if the current version is considered newer or equal to another version.
 */
fun String.isVersionNewerOrEqualTo(version: String): Boolean {
    return this.compareVersions(version) >= 0
}
