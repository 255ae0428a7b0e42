/*
 * Builds the publisher that decides whether the closed captions button is suppressed. The
 * overlay's control states and the player's caption sources feed into it, and true means the
 * button is not offered.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.api.config.models.useWebVTTForVODOrDefault
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.NTuple5
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.shared
import org.reactivestreams.Publisher

internal class ClosedCaptionsButtonVisibility(private val viewModel: JasperPlayerOverlayViewModelImpl) : Function1<NTuple5<Boolean, Boolean, Boolean, Boolean, Boolean>, Publisher<Boolean>> {
    override fun invoke(states: NTuple5<Boolean, Boolean, Boolean, Boolean, Boolean>): Publisher<Boolean> {
        // The destructuring order must match the order in which the caller builds the tuple, since
        // all five values are plain booleans and a swap would not be caught at compile time.
        val (resizeButtonActive, isVideoLive, trackSelectionActive, castDeviceSelectionActive, adBreakActive) = states

        // WebVTT validation only applies to VOD content
        var useWebVTT = viewModel.playerConfiguration?.closedCaptions.useWebVTTForVODOrDefault && !isVideoLive

        // If any other control or an ad break is active, the result is a constant true whatever
        // the caption availability is.
        return if(resizeButtonActive || trackSelectionActive || castDeviceSelectionActive || adBreakActive) {
                just(true)
            } else {
                if (useWebVTT) {
                    // For on-demand WebVTT, the flag follows the manifest validation state, so it
                    // stays true until validation passes or is reported as not required.
                    viewModel.player.manifestWebVTTValidationState
                        .map(WebVttValidationRequired)
                        .shared()
                } else {
                    // Without WebVTT, the flag is the inverse of availability, for example
                    // unavailable captions give true.
                    viewModel.player.isClosedCaptionsAvailable
                    .reverse()
                }
            }
        }
}
