/*
 * Reports true while the seek bar is loading, seeking or both, and false only when neither holds.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

private object SeekBarAnyFlag : ((Pair<Boolean, Boolean>) -> Boolean) {

    override fun invoke(isLoadingAndSeeking: Pair<Boolean, Boolean>): Boolean {
        val (isLoading, isSeeking) = isLoadingAndSeeking
        return isLoading || isSeeking
    }
}
