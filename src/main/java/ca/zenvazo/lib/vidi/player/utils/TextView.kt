package ca.zenvazo.lib.vidi.player.utils

import android.widget.TextView

import androidx.annotation.StringRes

import java.util.Locale

/**
 * Sets the text using a string in the given [locale] associated
 * with a particular resource identifier.
 *
 * @param stringResourceId The desired resource identifier.
 * @param locale The [locale] to translate the string for.
 */
fun TextView.setText(@StringRes stringResourceId: Int, locale: Locale) {
    // The text comes from a context rebuilt for the given locale, so it ignores the app's current
    // language.
    text = context.getText(stringResourceId, locale)
}

/**
 * Sets the text using a string in the given [language] associated
 * with a particular resource identifier.
 *
 * @param stringResourceId The desired resource identifier.
 * @param language The [language] to translate the string for.
 */
fun TextView.setText(@StringRes stringResourceId: Int, language: Language) {
    // Converts through Language.toLocale and delegates.
    setText(stringResourceId, language.toLocale())
}
