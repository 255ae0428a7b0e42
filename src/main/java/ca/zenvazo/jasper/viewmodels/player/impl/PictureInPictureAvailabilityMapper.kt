/*
 * Yields true, which hides the button, when picture-in-picture is unavailable or the player is
 * already floating.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

internal class PictureInPictureAvailabilityMapper(private val isPictureInPictureAvailable: Boolean) : (Boolean) -> Boolean {
    override fun invoke(isPlayerAlreadyFloating: Boolean): Boolean = !isPictureInPictureAvailable || isPlayerAlreadyFloating
}
