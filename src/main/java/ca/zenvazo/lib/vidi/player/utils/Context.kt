package ca.zenvazo.lib.vidi.player.utils

import android.content.Context
import android.content.res.Configuration
import android.util.TypedValue

import androidx.annotation.StringRes

import java.util.Locale

/**
 * Gets the [Configuration] of a given [locale] from the [Context].
 * This is needed to be able to access the translated string resources from the [Context].
 */
fun Context.getConfiguration(locale: Locale): Configuration =
    resources.configuration.let {
        // Copies the current configuration so only the locale differs and the receiver's own
        // resources keep their language; every getText call builds a new configuration context
        // from this copy.
        Configuration(it).apply { setLocale(locale) }
    }

/**
 * Gets the updated [Context] of a given [locale].
 * This is needed to be able to access the translated string resources from the [Context].
 */
fun Context.getContext(locale: Locale): Context =
    createConfigurationContext(getConfiguration(locale))

/**
 * Gets the string in the given [locale] associated with a particular resource ID.
 *
 * @param stringResourceId The desired resource identifier.
 * @param locale The [locale] to translate the string for.
 */
fun Context.getText(
    @StringRes stringResourceId: Int,
    locale: Locale
): String = getContext(locale).resources.getString(stringResourceId)

/**
 * Gets the string in the given [locale] associated with a particular resource ID.
 *
 * @param stringResourceId The desired resource identifier.
 * @param locale The [locale] to translate the string for.
 * @param formatArgs The format arguments that will be used for substitution.
 */
fun Context.getText(
    @StringRes stringResourceId: Int,
    locale: Locale,
    vararg formatArgs: Any
): String = getContext(locale).resources.getString(stringResourceId, *formatArgs)

/**
 * Gets the string in the given [language] associated with a particular resource ID.
 * This is just an alternative to use instead of [getText] with [Locale] if desired.
 *
 * @param stringResourceId The desired resource identifier.
 * @param language The [language] to translate the string for.
 */
fun Context.getText(
   @StringRes stringResourceId: Int,
   language: Language,
): String = getText(stringResourceId, language.toLocale())

/**
 * Gets the string in the given [language] associated with a particular resource ID.
 * This is just an alternative to use instead of [getText] with [Locale] if desired.
 *
 * @param stringResourceId The desired resource identifier.
 * @param language The [language] to translate the string for.
 * @param formatArgs The format arguments that will be used for substitution.
 */
fun Context.getText(
    @StringRes stringResourceId: Int,
    language: Language,
    vararg formatArgs: Any
): String = getText(stringResourceId, language.toLocale(), *formatArgs)

/**
 * Scales by the display density and returns a Float, e.g. 8dp at density 2.0 gives 16.0.
 */
fun Context.dpToPixels(dp: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
    dp, this.resources.displayMetrics)
