/*
 * Builds the TV version of the seek bar tooltip by passing the shared playback, scrubbing,
 * trick-play and panel inputs to SeekBarTooltipViewModelImpl. It then adds fast-forward and rewind
 * icons. isForwarding and isRewinding are not passed to the base class; they only drive the
 * visibility of these two icons.
 */
package ca.zenvazo.jasper.viewmodels.player.seekbar.impl

import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerTrickPlayConfiguration
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.image
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperTvSeekBarTooltipViewModel
import ca.zenvazo.jasper.webvtt.JasperTrickPlayCue
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import kotlin.time.Duration
import org.reactivestreams.Publisher

/**
 * trickPlayConfiguration has a default but comes before required parameters. Callers can leave it
 * out only by passing the later arguments by name.
 */
internal class TvSeekBarTooltipViewModelImpl(
    currentPlaybackTime: Publisher<Duration>,
    currentScrubbingTime: Publisher<Duration>,
    trickPlayCues: Publisher<List<JasperTrickPlayCue>>,
    isUserScrubbing: Publisher<Boolean>,
    isCasting: Publisher<Boolean>,
    currentTimeLabel: LabelViewModel,
    currentlyOpenedPanel: Publisher<JasperPanel>,
    platformInformation: JasperPlatformInformation?,
    trickPlayConfiguration: JasperBrandPlayerTrickPlayConfiguration? = null,
    isForwarding: Publisher<Boolean>,
    isRewinding: Publisher<Boolean>,
    brandImageFlowProvider: JasperImageFlowProvider
) : SeekBarTooltipViewModelImpl(
    currentPlaybackTime,
    currentScrubbingTime,
    trickPlayCues,
    isUserScrubbing,
    isCasting,
    currentTimeLabel,
    currentlyOpenedPanel,
    platformInformation,
    trickPlayConfiguration,
    brandImageFlowProvider
), JasperTvSeekBarTooltipViewModel {

    /**
     * The icon is hidden whenever isForwarding is false, so it shows only while forwarding.
     */
    override val fastForwardIcon: MutableImageViewModel = image(JasperImageResource.TV_FAST_FORWARD_ICON).apply {
        hidden = isForwarding.reverse()
    }

    /**
     * Same pattern as fastForwardIcon, driven by isRewinding.
     */
    override val rewindIcon: MutableImageViewModel = image(JasperImageResource.TV_REWIND_ICON).apply {
        hidden = isRewinding.reverse()
    }
}
