package com.dralanor.trikot.foundation.strings

import java.util.regex.Pattern

internal actual object NativeStringExtensions {
    /**
     * Compiled once on first use; matches runs of combining accent marks.
     */
    actual val diacriticsRegex: Regex by lazy {
        val regexPattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+")
        regexPattern.toRegex()
    }
}
