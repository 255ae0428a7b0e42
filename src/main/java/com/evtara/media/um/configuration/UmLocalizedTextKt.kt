/*
 * Picks a text's value for a Language, and wraps a plain string as the same text in both
 * languages.
 */
package com.evtara.media.um.configuration

import com.evtara.media.um.i18n.Language

fun UmLocalizedText.getTranslatedValue(language: Language) = when (language) {
    Language.ENGLISH -> en
    Language.FRENCH -> fr
}

fun String.toUmLocalizedText() = UmLocalizedText(this, this)
