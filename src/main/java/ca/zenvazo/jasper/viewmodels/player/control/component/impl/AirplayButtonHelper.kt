package ca.zenvazo.jasper.viewmodels.player.control.component.impl

import ca.zenvazo.jasper.api.config.models.isEnabledForLive
import ca.zenvazo.jasper.api.config.models.isEnabledForVOD
import ca.zenvazo.jasper.player.KorePlayerProperties
import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.observeOn
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import org.reactivestreams.Publisher

/**
 * Computes whether the airplay button should be Hidden or not. The button is hidden :
 * 1. If the Main controls are hidden while scrubbing.
 * 2. If airplay configuration does not allow airplay on this specific content (Live or VOD).
 * 3. If airplay is NOT available on the device.
 * 4. If player is Floating.
 * Otherwise, it follows the Ad Rule preventing AirPlay playback, inverted for a fake button.
 * @param isLive : Boolean indicating if the current playback is LIVE or not.
 * @param hideControlsWhileScrubbing : Boolean indicating if the Main controls are hidden while scrubbing.
 * @param isFakeButton : Boolean indicating if the button is a fake one.
 */
internal fun shouldHideAirplayButton(
    isLive: Publisher<Boolean>,
    hideControlsWhileScrubbing: Publisher<Boolean>,
    korePlayerProperties: KorePlayerProperties,
    isFakeButton: Boolean
): Publisher<Boolean> {
    // While scrubbing hides the controls this emits true at once and drops the live, availability
    // and floating subscription. When scrubbing ends, that subscription is rebuilt.
    val airplayHidden = hideControlsWhileScrubbing
        .switchMap { hideControlsWhileScrubbing ->
            airplayHiddenState(
                isLive,
                korePlayerProperties,
                hideControlsWhileScrubbing
            )
        }
    // filterValue holds back emissions until content metadata has a value. Until then the visible
    // branch emits nothing.
    val isAdRulePreventAirplay = korePlayerProperties.contentMetadata
        .filterValue()
        .map { it.shouldPreventAirplayPlaybackBecauseOfAdRule(korePlayerProperties.configuration) }
    // switchMap can emit the same value twice when it swaps inner streams, so distinctUntilChanged
    // drops the repeat. Results are delivered on the UI thread.
    return airplayHidden
        .switchMap { isHiddenState ->
            combineHiddenState(
                isAdRulePreventAirplay = isAdRulePreventAirplay,
                isFakeButton = isFakeButton,
                isHiddenState = isHiddenState
            )
        }
        .distinctUntilChanged()
        .observeOn(UIThreadDispatchQueue())
}

private fun combineHiddenState(
    isAdRulePreventAirplay: Publisher<Boolean>,
    isFakeButton: Boolean,
    isHiddenState: Boolean): Publisher<Boolean> = if (isHiddenState) {
    just(true)
} else {
    // Only the fake button inverts the ad rule. It shows exactly when the real button hides
    // because the ad rule prevents AirPlay.
    isAdRulePreventAirplay.map { it.invertIf(isFakeButton) }
}

private fun Boolean.invertIf(condition: Boolean): Boolean = if (condition) !this else this

private fun airplayHiddenState(
    isLive: Publisher<Boolean>,
    korePlayerProperties: KorePlayerProperties,
    hideControlsWhileScrubbing: Boolean
): Publisher<Boolean> = if (hideControlsWhileScrubbing) {
    just(true)
} else {
    isLive.safeCombine(
        korePlayerProperties.isAirplayAvailable,
        korePlayerProperties.isFloating
    ).map { (isLive, isAirplayAvailable, isFloating) ->
        val airplayConfiguration = korePlayerProperties.configuration.playerConfiguration?.airplay
        // Live and VOD content are checked against separate configuration flags.
        val airplayNotAllowedForContent =
            (isLive && !airplayConfiguration.isEnabledForLive) || (!isLive && !airplayConfiguration.isEnabledForVOD)
        // Any single condition hides the button, e.g. AirPlay allowed and available but the player
        // floating still gives true.
        airplayNotAllowedForContent || !isAirplayAvailable || isFloating
    }
}
