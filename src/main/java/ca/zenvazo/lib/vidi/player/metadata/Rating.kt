/*
 * Builds a display string for a content rating from its code and its warning codes, with each
 * warning turned into English or French words. The interface's default method
 * formattedContentRating puts "QC: " first for any type other than AGVOT, then appends the code.
 * It then maps each warning through getRatingWarningMeaning and joins the results with commas.
 */
package ca.zenvazo.lib.vidi.player.metadata

import ca.zenvazo.lib.vidi.player.utils.Language

interface Rating {
    enum class Type {
        AGVOT,
        QFR
    }

    val code: String?
    val ratingsWarnings: List<String>?

    fun formattedContentRating(
        language: Language,
        contentRatingCountry: Language,
        ratingType: Type
    ): String {
        // Warnings are translated with contentRatingCountry, e.g. AGVOT code "14+" with warnings [V, L]
        // in EN gives "14+ Violence, Language".
        return getRatingsLocale(this, ratingType) + code + " " +
                ratingsWarnings?.joinToString(", ") {
                ratingWarning -> getRatingWarningMeaning(this, ratingWarning, contentRatingCountry)
        }
    }
}

private fun getRatingsLocale(rating: Rating, ratingType: Rating.Type) = when (ratingType) {
    Rating.Type.AGVOT -> ""
    else -> "QC: "
}

/**
 * Only EN gets English; any other language gets French, except "V", which reads "Violence" in
 * both. Any code other than S, V, L, M or N throws RuntimeException, so the whole formatting call
 * fails.
 */
private fun getRatingWarningMeaning(
    rating: Rating,
    ratingWarning: String,
    uiLanguage: Language
): String {
    return when (ratingWarning) {
        "S" ->
            if (uiLanguage == Language.EN) {
                "Sex"
            } else {
                "Sexualité"
            }
        "V" -> "Violence"
        "L" ->
            if (uiLanguage == Language.EN) {
                "Language"
            } else {
                "Langage Vulgaire"
            }
        "M" ->
            if (uiLanguage == Language.EN) {
                "Mature Themes"
            } else {
                "Thèmes pour adultes"
            }
        "N" ->
            if (uiLanguage == Language.EN) {
                "Nudity"
            } else {
                "Nudité"
            }
        else -> throw RuntimeException("Rating Warning does not have a mapping")
    }
}
