package ca.zenvazo.jasper.viewmodels.player.impl

/**
 * Determines whether to hide the settings button in the player.
 *
 * Returns true if the settings button should be hidden based on the following conditions:
 * - [hideControlsWhileScrubbing]: Whether controls should be hidden while scrubbing.
 * - [isFloating]: Whether the player is currently floating.
 * - [isCasting]: Whether the player is currently casting.
 */
internal object SettingsMenuHiddenMapper : (Triple<Boolean, Boolean, Boolean>) -> Boolean {
    override fun invoke(inputParams: Triple<Boolean, Boolean, Boolean>): Boolean {
        // Destructuring is positional, so this order must match the publishers combined in
        // SettingsButtonHiddenSource.
        val (hideControlsWhileScrubbing, isFloating, isCasting) = inputParams
        // Any single flag hides the button.
        return hideControlsWhileScrubbing || isFloating || isCasting
    }
}
