/*
 * Records whether the player is stalled, since when, and whether a retry is allowed.
 */
package ca.zenvazo.jasper.player.models

data class PlayerStallState(
    val isPlayerStalled: Boolean,
    val stallStartTimeEpoch: Long? = null,
    val canBeRetried: Boolean = false
) {
    /**
     * Set once at construction; true only if both flags hold.
     */
    internal val isPlayerStalledAndCanBeRetried = isPlayerStalled && canBeRetried

    companion object {
        internal val none = PlayerStallState(isPlayerStalled = false, stallStartTimeEpoch = null, canBeRetried = false)
    }
}
