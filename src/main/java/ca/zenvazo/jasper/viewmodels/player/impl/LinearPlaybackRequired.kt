/*
 * Returns true only for a stream that is not timeshifted live; (true, false) is the sole input
 * that gives true.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

private object LinearPlaybackRequired : ((Pair<Boolean, Boolean>) -> Boolean) {

    override fun invoke(params: Pair<Boolean, Boolean>): Boolean {
        val (isStream, timeshiftedLive) = params

        return isStream && !timeshiftedLive
    }
}
