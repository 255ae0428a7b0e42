package ca.zenvazo.jasper.viewmodels.player.seekbar.impl

import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerTrickPlayConfiguration
import ca.zenvazo.jasper.api.config.JasperPreloadThumbnailStrategy
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperSeekBarTooltipType
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperSeekBarTooltipViewModel
import ca.zenvazo.jasper.webvtt.TrickPlayCue
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.merge
import com.dralanor.trikot.streams.reactive.sample
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.ImageFlow
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ImageState
import com.dralanor.trikot.viewmodels.properties.SimpleImageFlow
import kotlin.math.max
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import org.reactivestreams.Publisher

/**
 * A view model which represents the contents of the seek bar tooltip.
 * @param currentPlaybackTime a stream which contains the current playback time
 * @param currentScrubbingTime a stream which contains the current scrubbing time
 * @param trickPlayCues a stream which contains the trick play cues
 * @param isUserScrubbing a stream which indicates if the user is scrubbing
 * @param isCasting a stream which indicates if casting is on/off
 * @param currentTimeLabel the current time label of the tooltip
 * @param currentlyOpenedPanel a stream which contains the currently opened [JasperPanel]
 * @param platformInformation the platform information
 * @param trickPlayConfiguration the trick play configuration of the brand
 */
open class JasperSeekBarTooltipViewModelImpl(
    private val currentPlaybackTime: Publisher<Duration>,
    private val currentScrubbingTime: Publisher<Duration>,
    private val trickPlayCues: Publisher<List<TrickPlayCue>>,
    isUserScrubbing: Publisher<Boolean>,
    isCasting: Publisher<Boolean>,
    override val currentTimeLabel: LabelViewModel,
    currentlyOpenedPanel: Publisher<JasperPanel>,
    platformInformation: JasperPlatformInformation?,
    trickPlayConfiguration: JasperBrandPlayerTrickPlayConfiguration? = null,
) : MutableViewModel(), JasperSeekBarTooltipViewModel {
    /**
     * Without a trick play configuration the strategy is NEVER, so no thumbnail urls are
     * preloaded.
     */
    private val preloadThumbnailStrategy =
        trickPlayConfiguration?.let { JasperPreloadThumbnailStrategy.fromConfigValue(it.preloadThumbnailStrategy) }
            ?: JasperPreloadThumbnailStrategy.NEVER
    /**
     * With no configuration the limit is 0, so any non-empty cue list goes through limitedCueUrls
     * and yields an empty list.
     */
    private val preloadThumbnailLimit = trickPlayConfiguration?.preloadThumbnailLimit ?: 0

    /**
     * The tooltip is hidden while any panel is open. Otherwise it is always shown on WEB, and on
     * other platforms only while the user is scrubbing.
     */
    private val isTooltipHidden = isUserScrubbing.safeCombine(currentlyOpenedPanel).map {
        shouldHideTooltip(platformInformation, it)
    }.distinctUntilChanged()

    /**
     * Cue lookups run at most every 100 ms under ALWAYS and every 200 ms otherwise.
     */
    private val sampleInterval = when (preloadThumbnailStrategy) {
        JasperPreloadThumbnailStrategy.ALWAYS -> 100.milliseconds
        else -> 200.milliseconds
    }

    /**
     * Each change of visibility restarts the cue lookup. While hidden, an empty cue is emitted, so
     * the image url becomes null and the tooltip type becomes TEXT.
     */
    private val activeCue = isTooltipHidden
        .distinctUntilChanged()
        .switchMap { hidden -> activeCueFor(hidden) }

    override var hidden: Publisher<Boolean> = isTooltipHidden
    private val _imageFlow = activeCue.map { imageFlowFor(it) }

    /**
     * The lambda value here is the casting flag despite its name. While casting, the type is
     * always TEXT.
     */
    override val tooltipType: Publisher<JasperSeekBarTooltipType> = isCasting.switchMap { hidden ->
        tooltipTypeFor(platformInformation, hidden)
    }

    override val thumbnailImage: MutableImageViewModel = MutableImageViewModel { _, _ ->
        _imageFlow
    }.apply {
        // The thumbnail is hidden until an image is available and the tooltip shows images
        hidden = imageState.distinctUntilChanged().safeCombine(tooltipType).map { (imageState, tooltipType) ->
            imageState == ImageState.ERROR ||
                imageState == ImageState.NONE ||
                tooltipType == JasperSeekBarTooltipType.TEXT
        }.startWith(true)
    }

    /**
     * While casting, nothing is preloaded.
     */
    override val cacheableImageUrls: Publisher<List<String>> = isCasting.switchMap { hidden ->
        cueUrlsSource(isUserScrubbing, hidden)
    }

    /**
     * IMAGE is only possible when not casting and not web on mobile, and only while a cue covers
     * the scrub position.
     */
    private fun tooltipTypeFor(
        platformInformation: JasperPlatformInformation?,
        hidden: Boolean
    ): Publisher<JasperSeekBarTooltipType> = if (!hidden && platformInformation?.isWebOnMobile != true) {
        activeCue.map { cue ->
            when (cue.value) {
                null -> JasperSeekBarTooltipType.TEXT
                else -> JasperSeekBarTooltipType.IMAGE
            }
        }
    } else {
        just(JasperSeekBarTooltipType.TEXT)
    }

    private fun activeCueFor(
        hidden: Boolean
    ): Publisher<JasperOptional<TrickPlayCue>> = if (hidden) {
        // An empty cue keeps the thumbnail url null while the tooltip is hidden.
        just(JasperOptional<TrickPlayCue>(null))
    } else {
        // Sample the scrubbing time to limit how often the trick play cues are looked up.
        val scrubCuePublisher = currentScrubbingTime
            .sample(sampleInterval)
            .safeCombine(trickPlayCues)
            .map { (currentPlaybackTime, trickPlayCues) ->
                currentPlaybackTime.findCueAt(trickPlayCues)
            }

        // cueLoadPublisher emits the first cue without waiting for the sample interval.
        scrubCuePublisher
            .merge(cueLoadPublisher)
            .distinctUntilChanged()
            .shared()
    }

    private fun cueUrlsSource(
        isUserScrubbing: Publisher<Boolean>,
        hidden: Boolean
    ): Publisher<List<String>> = if (hidden) {
        just(emptyList())
    } else {
        val cues: Publisher<List<TrickPlayCue>> = when (preloadThumbnailStrategy) {
            JasperPreloadThumbnailStrategy.ALWAYS -> trickPlayCues
            // Nothing is emitted until the first scrub starts. Because false values are filtered
            // out, the cue list keeps being followed after scrubbing ends.
            JasperPreloadThumbnailStrategy.ON_SCRUB -> isUserScrubbing.filter { it }.switchMap { trickPlayCues }
            JasperPreloadThumbnailStrategy.NEVER -> just(emptyList())
        }

        // Lists at or under the limit are preloaded in full. Longer lists are cut around the
        // playback position.
        cues.switchMap { cues ->
            if (cues.size > preloadThumbnailLimit) {
                cues.limitedCueUrls()
            } else {
                just(cues.map { it.url })
            }
        }
    }

    /**
     * Emits the urls of up to [preloadThumbnailLimit] cues, starting with the cues that begin
     * 30 seconds before the first non-zero playback position.
     */
    private fun List<TrickPlayCue>.limitedCueUrls(): Publisher<List<String>> =
        currentPlaybackTime.filter { it != Duration.ZERO }.first().map { currentTime ->
            val secondsToTake = max(currentTime.inWholeSeconds - 30, 0L)
            // This relies on cues being ordered by start time, since dropWhile stops at the first
            // cue starting at or after the cutoff. For example, at 95 s playback the cutoff is 65
            // s. At 20 s, max(-10, 0) gives 0, so the list starts at the first cue.
            dropWhile { it.startTimeInSeconds < secondsToTake }.take(preloadThumbnailLimit).map { it.url }
        }

    /**
     * Searches for the desired cue based on the provided playback position
     */
    private fun Duration.findCueAt(cues: List<TrickPlayCue>): JasperOptional<TrickPlayCue> =
        JasperOptional<TrickPlayCue>(
            cues.firstOrNull { inWholeSeconds >= it.startTimeInSeconds && inWholeSeconds <= it.endTimeInSeconds }
        )

    /**
     * Contains the loading of the current cue based on the first scrubbing time, without sampling.
     */
    private val cueLoadPublisher: Publisher<JasperOptional<TrickPlayCue>>
        get() = Promise.from(currentScrubbingTime.safeCombine(trickPlayCues)).onSuccessReturn {
            // The Promise keeps only the first combined value. This gives a cue for the initial
            // scrub position immediately, while the sampled stream waits for its interval.
            val (currentPlaybackTime, trickPlayCues) = it

            Promise.resolve(currentPlaybackTime.findCueAt(trickPlayCues))
        }

    companion object {
        private fun shouldHideTooltip(
            platformInformation: JasperPlatformInformation?,
            params: Pair<Boolean, JasperPanel>,
        ): Boolean {
            val (hidden, currentlyOpenedPanel) = params
            // The value named hidden is the user scrubbing flag.
            return currentlyOpenedPanel != JasperPanel.NONE ||
                (platformInformation?.platform == JasperPlatform.WEB || hidden).not()
        }

        /**
         * An empty url is treated the same as no cue.
         */
        private fun imageFlowFor(activeCue: JasperOptional<TrickPlayCue>): ImageFlow = SimpleImageFlow(
            url = activeCue.value?.url?.takeIf { it.isNotEmpty() }
        )
    }
}
