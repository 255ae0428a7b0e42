/*
 * Builds the TV seek bar tooltip by reusing the shared tooltip view model and adding fast-forward
 * and rewind icons. Every input goes straight to the base class except the opened-panel stream,
 * which has null panels dropped first. Each icon's visibility follows its own Boolean stream, so
 * the two icons change independently.
 */
package ca.zenvazo.jasper.viewmodels.player.seekbar.impl

import com.dralanor.trikot.streams.reactive.filterNotNull
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerTrickPlayConfiguration
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.image
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperTvSeekBarTooltipViewModel
import ca.zenvazo.jasper.webvtt.TrickPlayCue
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import kotlin.time.Duration
import org.reactivestreams.Publisher

/**
 * trickPlayConfiguration has a default but comes before the two required streams, so a caller that
 * leaves it out must pass isForwarding and isRewinding by name.
 */
internal class JasperTvSeekBarTooltipViewModelImpl(
    currentPlaybackTime: Publisher<Duration>,
    currentScrubbingTime: Publisher<Duration>,
    trickPlayCues: Publisher<List<TrickPlayCue>>,
    isUserScrubbing: Publisher<Boolean>,
    isCasting: Publisher<Boolean>,
    currentTimeLabel: LabelViewModel,
    currentlyOpenedPanel: Publisher<out JasperPanel?>,
    platformInformation: JasperPlatformInformation?,
    trickPlayConfiguration: JasperBrandPlayerTrickPlayConfiguration? = null,
    isForwarding: Publisher<Boolean>,
    isRewinding: Publisher<Boolean>
) : JasperSeekBarTooltipViewModelImpl(
    currentPlaybackTime,
    currentScrubbingTime,
    trickPlayCues,
    isUserScrubbing,
    isCasting,
    currentTimeLabel,
    currentlyOpenedPanel.filterNotNull { it },
    platformInformation,
    trickPlayConfiguration
), JasperTvSeekBarTooltipViewModel {
    // Hidden is the negation of isForwarding, so the icon shows only while that stream emits true.
    override val fastForwardIcon: MutableImageViewModel = image(JasperImageResource.TV_FAST_FORWARD_ICON).apply {
        hidden = isForwarding.reverse()
    }

    // Same rule as fastForwardIcon, driven by isRewinding.
    override val rewindIcon: MutableImageViewModel = image(JasperImageResource.TV_REWIND_ICON).apply {
        hidden = isRewinding.reverse()
    }
}
