/*
 * Holds one lazily compiled regex matching runs of Unicode combining diacritical marks.
 */
package com.dralanor.trikot.foundation.strings

import java.util.regex.Pattern

internal object NativeStringExtensions {
    val diacriticsRegex: Regex by lazy {
        Pattern.compile("\\p{InCombiningDiacriticalMarks}+").toRegex()
    }
}
