package com.evtara.media.um.i18n

/**
 * The languages the user management screens are written in.
 */
enum class Language(val code: String) {
    ENGLISH("en"),
    FRENCH("fr");

    companion object {
        val DEFAULT = ENGLISH

        /**
         * "fr" or "fr-CA" give FRENCH; a code of no known language gives null.
         */
        fun fromCode(code: String): Language? =
            entries.firstOrNull { code.substringBefore('-').equals(it.code, ignoreCase = true) }
    }
}
