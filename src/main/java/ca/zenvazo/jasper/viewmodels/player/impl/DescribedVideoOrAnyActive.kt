/*
 * Combines the resize button state with the described video state into one flag that is true when
 * either is on.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

internal object DescribedVideoOrAnyActive : Function1<Pair<Boolean, Boolean>, Boolean> {
    override fun invoke(pair: Pair<Boolean, Boolean>): Boolean {
        val (resizeButtonActive, describedVideoActive) = pair
        return resizeButtonActive || describedVideoActive
    }
}
