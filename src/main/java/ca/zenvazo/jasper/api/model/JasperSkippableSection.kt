package ca.zenvazo.jasper.api.model

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/** A part of the content the person may skip: an intro or recap break, or a server-side bumper. */
sealed class JasperSkippableSection {
    /** Where the section starts and ends in the content's timeline; zero for Inactive. */
    open val startDuration: Duration get() = Duration.ZERO
    open val endDuration: Duration get() = Duration.ZERO

    /** An intro or recap break, its bounds as the back end gives them. */
    @kotlinx.serialization.Serializable
    data class JasperBreak(
        val type: Type,
        val start: Long,
        val end: Long,
    ) : JasperSkippableSection() {
        /** The back end gives the bounds in seconds. */
        override val startDuration: Duration get() = start.seconds
        override val endDuration: Duration get() = end.seconds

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
        override val startDuration: Duration get() = start
        override val endDuration: Duration get() = end

        enum class Type { BUMPER }
    }

    /** No section to skip. */
    data object Inactive : JasperSkippableSection()
}
