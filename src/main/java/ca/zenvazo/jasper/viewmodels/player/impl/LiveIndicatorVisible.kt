/*
 * True only for (true, false, false): the content is live, hideLiveWhenScrubbing is off and no
 * scrubbing is happening.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

internal object LiveIndicatorVisible : (Triple<Boolean, Boolean, Boolean>) -> Boolean {

    override fun invoke(triple: Triple<Boolean, Boolean, Boolean>): Boolean {
        val (isLive, hideLiveWhenScrubbing, isScrubbing) = triple
        return isLive && hideLiveWhenScrubbing.not() && !isScrubbing
    }
}
