package ca.zenvazo.jasper.api.config.models

import ca.zenvazo.jasper.player.models.JasperUILanguage

/**
 * The function returns the language-specific configuration for the provided [language].
 *
 * @param language The language in which the configuration should be returned.
 *
 * @return The language-specific configuration for the provided [language], or null if none is
 * set for that language.
 */
operator fun JasperLanguageSpecificConfiguration.get(language: JasperUILanguage) = when (language) {
    // There is no fallback to the other language, so this returns null when the requested field is
    // unset. This when has no else branch, so each new JasperUILanguage entry needs its own case.
    JasperUILanguage.EN -> english
    JasperUILanguage.FR -> french
}

/**
 * The function merges the provided [JasperLanguageSpecificConfiguration] object with another one.
 *
 * If both the [JasperLanguageSpecificConfiguration] and [other] have non-null properties, the
 * non-null property in the [other] will override the [JasperLanguageSpecificConfiguration].
 *
 * If the [JasperLanguageSpecificConfiguration] is null, the function will return the [other].
 *
 * @param other The source [JasperLanguageSpecificConfiguration] object.
 *
 * @return The new merged [JasperLanguageSpecificConfiguration].
 */
fun JasperLanguageSpecificConfiguration?.mergeWith(other: JasperLanguageSpecificConfiguration): JasperLanguageSpecificConfiguration {
    if (this == null) return other
    // Each field takes other's value when it is non-null. For example, this (en="A", fr="B")
    // merged with other (en=null, fr="C") gives en="A", fr="C".
    return copy(
        // Keep the target properties value if the property in other is null
        english = other.english ?: english,
        french = other.french ?: french
    )
}
