/*
 * Maps a (shouldShow, isHidden) pair to true only when shown and not hidden.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

internal object AndNotHiddenCombiner : (Pair<Boolean, Boolean>) -> Boolean {
    override fun invoke(values: Pair<Boolean, Boolean>): Boolean {
        val (shouldShow, isHidden) = values
        return shouldShow && !isHidden
    }
}
