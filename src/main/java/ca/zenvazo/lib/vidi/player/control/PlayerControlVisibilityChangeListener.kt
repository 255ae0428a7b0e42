package ca.zenvazo.lib.vidi.player.control

/** Hears the control rack being shown or hidden. */
interface PlayerControlVisibilityChangeListener {
    fun onPlayerControlVisibilityChange(isVisible: Boolean)
}
