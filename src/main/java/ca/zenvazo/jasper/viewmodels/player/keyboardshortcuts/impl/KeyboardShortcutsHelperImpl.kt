/*
 * Derives one flag that says whether keyboard seeking should be blocked, by combining three
 * player-state streams into a triple and reducing it with a pure function.
 */
package ca.zenvazo.jasper.viewmodels.player.keyboardshortcuts.impl

import ca.zenvazo.jasper.viewmodels.player.keyboardshortcuts.KeyboardShortcutsHelper
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import org.reactivestreams.Publisher

class KeyboardShortcutsHelperImpl(
    isPlayingAd: Publisher<Boolean>,
    ssaiInTransitionBetweenSectionType: Publisher<Boolean>,
    isMinimizedPlayerOverlayHidden: Publisher<Boolean>
) : KeyboardShortcutsHelper {
    /**
     * Repeated equal results are dropped, so subscribers see only changes.
     */
    override val shouldPreventKeyboardSeeking: Publisher<Boolean> = safeCombine(
        isPlayingAd,
        isMinimizedPlayerOverlayHidden,
        ssaiInTransitionBetweenSectionType
    ).map {
        isSeekingPrevented(it)
    }.distinctUntilChanged()

    companion object {
        private fun isSeekingPrevented(it: Triple<Boolean, Boolean, Boolean>): Boolean {
            // Destructuring is positional: the second value comes from
            // isMinimizedPlayerOverlayHidden and the third from
            // ssaiInTransitionBetweenSectionType.
            val (isPlayingAd, isPlayerOverlayActive, shouldHideStreamProgress) = it
            // For example, (false, true, false) allows seeking, while (false, false, false) blocks
            // it.
            return isPlayingAd || shouldHideStreamProgress || !isPlayerOverlayActive
        }
    }
}
