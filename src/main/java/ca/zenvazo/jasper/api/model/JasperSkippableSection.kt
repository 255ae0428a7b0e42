package ca.zenvazo.jasper.api.model

import kotlin.time.Duration

/** A part of the content the person may skip: an intro or recap break, or a server-side bumper. */
sealed class JasperSkippableSection {

    /** An intro or recap break, its bounds as the back end gives them. */
    data class JasperBreak(
        val type: Type,
        val start: Long,
        val end: Long,
    ) : JasperSkippableSection() {

        enum class Type(val capiValue: String) {
            INTRO("Intro"),
            RECAP("Recap");

            companion object {
                fun fromCapiTypeValue(value: String?): Type? = entries.firstOrNull { it.capiValue.equals(value, ignoreCase = true) }
            }
        }

        companion object {
            /** The placeholder the mappers give for a break without a type or bounds; they drop it. */
            val inactive = JasperBreak(Type.INTRO, 0L, 0L)
        }
    }

    /** A section of the server-side timeline that can be skipped. */
    data class JasperSection(
        val type: Type,
        val start: Duration,
        val end: Duration,
        val onSkipNowClicked: (() -> Unit)?,
    ) : JasperSkippableSection() {
        enum class Type { BUMPER }
    }

    /** No section to skip. */
    data object Inactive : JasperSkippableSection()
}
