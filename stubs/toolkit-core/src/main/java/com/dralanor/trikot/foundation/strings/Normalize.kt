// Stand-in for the toolkit's string normalising: written from its callers in this project.
package com.dralanor.trikot.foundation.strings

import java.text.Normalizer

/** The string without its accents: "Été" gives "Ete". */
fun String.normalize(): String =
    Normalizer.normalize(this, Normalizer.Form.NFD).replace(NativeStringExtensions.diacriticsRegex, "")

/** The strings without their accents, joined with commas. */
fun List<String>.normalize(): String = joinToString(",") { it.normalize() }
