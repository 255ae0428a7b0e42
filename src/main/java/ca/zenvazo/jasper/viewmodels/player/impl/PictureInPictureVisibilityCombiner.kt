/*
 * Hides the button when picture-in-picture is unavailable, AirPlay is streaming, or the small
 * player is shown. Available, not streaming and full view gives false.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

internal class PictureInPictureVisibilityCombiner(private val isPictureInPictureAvailable: Boolean) : (Pair<Boolean, Boolean>) -> Boolean {
    override fun invoke(values: Pair<Boolean, Boolean>): Boolean {
        val (isViewingSmallPlayer, isAirplayStreaming) = values
        return !isPictureInPictureAvailable || isAirplayStreaming || isViewingSmallPlayer
    }
}
