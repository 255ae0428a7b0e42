/*
 * Returns true only when both values in the pair are true.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

internal object DisplayModeAndCombiner : (Pair<Boolean, Boolean>) -> Boolean {
    override fun invoke(pair: Pair<Boolean, Boolean>): Boolean {
        // The pair order matters: the first value is device output full screen and the second is
        // display mode should show.
        val (isDeviceOutputFullScreen, displayModeShouldShow) = pair

        return displayModeShouldShow && isDeviceOutputFullScreen
    }
}
