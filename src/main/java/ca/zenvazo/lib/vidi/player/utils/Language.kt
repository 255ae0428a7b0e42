package ca.zenvazo.lib.vidi.player.utils

import java.util.Locale

/** The two languages the player and its content come in. */
enum class Language {
    EN,
    FR,
}

/** The locale of the language, for texts and dialogs. */
fun Language.toLocale(): Locale = when (this) {
    Language.EN -> Locale.CANADA
    Language.FR -> Locale.CANADA_FRENCH
}

/** The language as the brand configuration and the content API name it ("en", "fr"). */
fun Language.toBrandConfigLanguage(): String = name.lowercase(Locale.ROOT)
