package ca.zenvazo.jasper.player.models

/**
 * Blackout state of the current stream.
 *
 * Every state carries the past blackout periods ([pastBlackouts]), each a
 * [BlackoutTimeRange] with an optional `startTime` and `endTime`.
 */
sealed class Blackout(
    internal val active: Boolean = false,
    internal open val pastBlackouts: List<BlackoutTimeRange> = emptyList(),
) {
    data object NotSet : Blackout()

    data class Inactive(
        override val pastBlackouts: List<BlackoutTimeRange> = emptyList(),
    ) : Blackout()

    /**
     * Only Active reports active as true. NotSet and Inactive both report false.
     */
    data class Active(
        val imageUrl: String? = null,
        override val pastBlackouts: List<BlackoutTimeRange> = emptyList(),
    ) : Blackout(
        active = true,
        pastBlackouts = pastBlackouts,
    ) {
        /**
         * A blank URL is treated like a missing one, so callers get null in both cases.
         */
        override fun imageUrlOrDefault(): String? = imageUrl?.takeIf { it.isNotBlank() }
    }

    // Returns the explicitly-set, non-blank image URL, or null if none was provided.
    internal open fun imageUrlOrDefault(): String? = null
}
