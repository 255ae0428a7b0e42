package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.player.JasperPlayerState

/**
 * Determines whether to hide the "Watch Again" button in the player view model.
 *
 * Returns true if playback has not ended, or if both flags are set.
 */
internal object WatchAgainVisibilityMapper :
    (Triple<JasperPlayerState, Boolean, Boolean>) -> Boolean {
    override fun invoke(triple: Triple<JasperPlayerState, Boolean, Boolean>): Boolean {
        // Destructuring is positional and must match the order of the combined triple.
        val (state, hideControlsUnlessPlaying, isSeeking) = triple
        // True means hidden: hidden unless ENDED, and also hidden while seeking with that flag
        // set.
        return state != JasperPlayerState.ENDED || (hideControlsUnlessPlaying && isSeeking)
    }
}
