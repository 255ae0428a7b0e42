/*
 * Drives the seek bar tooltip. It finds the trick-play cue under the scrub position, turns that
 * cue into a thumbnail image flow, decides whether the tooltip shows an image or text, and picks
 * which cues to offer for preloading. A flag built from the scrubbing state and the open panel
 * feeds hidden. Through switchMap, the same flag selects either an empty cue or a live cue lookup,
 * and that one shared cue stream drives both the image flow and the tooltip type. Preloading
 * follows the configured strategy, yields nothing while casting, and is trimmed around the first
 * non-zero playback time.
 */
package ca.zenvazo.jasper.viewmodels.player.seekbar.impl

import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerTrickPlayConfiguration
import ca.zenvazo.jasper.api.config.JasperPreloadThumbnailStrategy
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperSeekBarTooltipType
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperSeekBarTooltipViewModel
import ca.zenvazo.jasper.webvtt.JasperTrickPlayCue

import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.merge
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.sample
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.viewmodels.ImageFlow
import com.dralanor.trikot.viewmodels.ImageHeight
import com.dralanor.trikot.viewmodels.ImageWidth
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ImageState
import com.dralanor.trikot.viewmodels.properties.SimpleImageFlow

import kotlin.math.abs
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import org.reactivestreams.Publisher

open class SeekBarTooltipViewModelImpl(
    private val currentPlaybackTime: Publisher<Duration>,
    private val currentScrubbingTime: Publisher<Duration>,
    private val trickPlayCues: Publisher<List<JasperTrickPlayCue>>,
    isUserScrubbing: Publisher<Boolean>,
    isCasting: Publisher<Boolean>,
    override val currentTimeLabel: LabelViewModel,
    currentlyOpenedPanel: Publisher<JasperPanel>,
    platformInformation: JasperPlatformInformation?,
    trickPlayConfiguration: JasperBrandPlayerTrickPlayConfiguration? = null,
    brandImageFlowProvider: JasperImageFlowProvider
) : MutableViewModel(),
    JasperSeekBarTooltipViewModel {
    /**
     * With no trick-play configuration, the strategy falls back to NEVER and the limit to 0. Later
     * initializers read both values, and property initializers run top to bottom, so these two
     * must stay declared first.
     */
    private val preloadStrategy = trickPlayConfiguration?.let {
        JasperPreloadThumbnailStrategy.fromConfigValue(it.preloadThumbnailStrategy)
    } ?: JasperPreloadThumbnailStrategy.NEVER
    private val preloadThumbnailLimit = trickPlayConfiguration?.preloadThumbnailLimit ?: 0

    /**
     * Because of operator precedence this reads as panel != NONE || (platform != WEB &&
     * !scrubbing). A null platformInformation counts as not web. The result is used directly as
     * hidden, and while it is true currentCuePublisher emits only an empty cue.
     */
    private val isTooltipVisible: Publisher<Boolean> = isUserScrubbing.safeCombine(currentlyOpenedPanel).map {
        isTooltipVisible(platformInformation, it)
    }.distinctUntilChanged().shared()

    /**
     * The sampled lookup in currentCuePublisher uses this interval, so it must be initialized
     * before currentCueOptional is first subscribed.
     */
    private val scrubSampleInterval: Duration =
        if (preloadStrategy == JasperPreloadThumbnailStrategy.ALWAYS) {
            100.toDuration(DurationUnit.MILLISECONDS)
        } else {
            200.toDuration(DurationUnit.MILLISECONDS)
        }

    /**
     * switchMap drops the previous lookup each time the flag changes. shared() lets imageFlow and
     * tooltipType reuse one subscription, and distinctUntilChanged keeps an unchanged cue from
     * producing a new image flow.
     */
    private val currentCueOptional = isTooltipVisible.switchMap {
        currentCuePublisher(it)
    }.distinctUntilChanged().shared()

    override var hidden: Publisher<Boolean> = isTooltipVisible

    private val imageFlow: Publisher<ImageFlow> = currentCueOptional.map {
        it.toImageFlow(brandImageFlowProvider)
    }

    /**
     * This reads currentCueOptional, so it must stay declared after it. Casting forces text;
     * otherwise the type follows whether a cue was found.
     */
    override val tooltipType = isCasting.switchMap { isCasting ->
        tooltipTypePublisher(platformInformation, isCasting)
    }.distinctUntilChanged()

    override val thumbnailImage = MutableImageViewModel { width: ImageWidth, height: ImageHeight ->
        imageFlowForSize(width, height)
    }.also {
        // The image stays hidden until the first combination of image state and tooltip type
        // arrives. After that it is hidden on ERROR or NONE, or whenever the tooltip is text.
        it.hidden = it.imageState.distinctUntilChanged().safeCombine(tooltipType).map { hidden ->
            isImageHidden(hidden)
        }.startWith(true)
    }

    /**
     * Emits the cue list offered for caching. While casting it is always empty, and each casting
     * change restarts the selection.
     */
    override val cacheableImageCues = isCasting.switchMap {
        cacheableCuesPublisher(isUserScrubbing, it)
    }

    /**
     * Expects cues sorted by start time and not overlapping, because lookup is a binary search on
     * truncated whole seconds. For example, 9.9 s is looked up as second 9. A cue matches when
     * start <= seconds < end. An empty list yields an empty optional.
     */
    private fun findCueAt(
        currentTime: Duration,
        cues: List<JasperTrickPlayCue>
    ): JasperOptional<JasperTrickPlayCue> {
        val seconds = currentTime.inWholeSeconds
        val cue = cues.binarySearch { cue ->
            when {
                cue.startTimeInSeconds > seconds -> {
                    1
                }
                cue.endTimeInSeconds <= seconds -> {
                    -1
                }
                else -> {
                    0
                }
            }
        }.let {
            if (it >= 0) {
                return@let cues.getOrNull(it)
            }
            // On a miss, binarySearch returns -(insertionPoint) - 1, and this converts it to
            // insertionPoint - 1. The end bound here is inclusive, so a cue whose end equals the
            // time is still found. With cues [0,10) and [20,30) at second 10, the search returns
            // -2, index 0 is checked and matches (10 >= 10). At second 15 it fails and yields
            // null. A search result of -1 maps to index -1, which getOrNull turns into null.
            val insertionPoint = cues.getOrNull(it.toInsertionPointIndex())
            if (insertionPoint != null && insertionPoint.startTimeInSeconds <= seconds && insertionPoint.endTimeInSeconds >= seconds) {
                return@let insertionPoint
            }
            return@let null
        }

        return JasperOptional(cue)
    }

    // Index of the cue right before the binary search insertion point
    private fun Int.toInsertionPointIndex() = abs(this) - 2

    /**
     * sample emits only on interval ticks. Merging this single lookup in gives a cue from the
     * first available scrub time and cue list without waiting for the first tick.
     */
    private fun loadScrubCues(): Publisher<JasperOptional<JasperTrickPlayCue>> =
        Promise.from(currentScrubbingTime.safeCombine(trickPlayCues)).onSuccessReturn { (currentTime, cues) ->
            Promise.resolve(findCueAt(currentTime, cues))
        }

    private fun cacheableCuesPublisher(
        isUserScrubbing: Publisher<Boolean>,
        isCasting: Boolean
    ): Publisher<List<JasperTrickPlayCue>> {
        return if (isCasting) {
            just(emptyList())
        } else {
            when (preloadStrategy) {
                JasperPreloadThumbnailStrategy.ALWAYS ->
                    trickPlayCues
                // Waits for the first time scrubbing becomes true, then takes a single cue list
                // and completes.
                JasperPreloadThumbnailStrategy.ON_SCRUB ->
                    isUserScrubbing.filter { it }.switchMap {
                        trickPlayCues
                    }.first()
                JasperPreloadThumbnailStrategy.NEVER -> {
                    just(emptyList<JasperTrickPlayCue>())
                }
            }.switchMap {
                limitCues(it)
            }
        }
    }

    private fun limitCues(
        it: List<JasperTrickPlayCue>
    ): Publisher<List<JasperTrickPlayCue>> {
        // Lists no longer than the limit pass unchanged. With the default limit 0, a non-empty
        // list goes through filtering and comes out empty, because take(0) keeps nothing.
        return if (it.size > preloadThumbnailLimit) {
            thumbnailsForCues(it)
        } else {
            just(it)
        }
    }

    private fun thumbnailsForCues(
        cues: List<JasperTrickPlayCue>
    ): Publisher<List<JasperTrickPlayCue>> {
        // Nothing is emitted until playback reports a non-zero time. Only that first time is used,
        // so the preload window does not follow later playback.
        return currentPlaybackTime.filter { it != Duration.ZERO }
            .first().map {
                filterCuesNearTime(cues, it)
            }
    }

    // Keeps the cues starting from 30 seconds before the current time, up to the preload limit
    private fun filterCuesNearTime(
        cues: List<JasperTrickPlayCue>,
        currentTime: Duration
    ): List<JasperTrickPlayCue> {
        // Example with a limit of 5 and cues every 10 s: at 100 s the threshold is 70, so the kept
        // cues start at 70, 80, 90, 100 and 110. Before 30 s the threshold is clamped to 0. Once
        // the first qualifying cue is found, every later cue is kept whatever its start time.
        val thresholdInSeconds = (currentTime.inWholeSeconds - 30).coerceAtLeast(0)
        val filteredCues = mutableListOf<JasperTrickPlayCue>()
        var foundStartIndex = false
        cues.forEach { cue ->
            when {
                foundStartIndex -> filteredCues.add(cue)
                cue.startTimeInSeconds >= thresholdInSeconds -> {
                    foundStartIndex = true
                    filteredCues.add(cue)
                }
                else -> Unit
            }
        }

        return filteredCues.take(preloadThumbnailLimit)
    }

    private fun imageFlowForSize(
        width: ImageWidth,
        height: ImageHeight
    ): Publisher<ImageFlow> {
        // The requested width and height are ignored, so every size receives the same shared
        // cue-driven flow.
        return imageFlow
    }

    private fun tooltipTypePublisher(
        platformInformation: JasperPlatformInformation?,
        isCasting: Boolean
    ): Publisher<JasperSeekBarTooltipType> =
        if (isCasting || (platformInformation?.isWebOnMobile() == true)) just(JasperSeekBarTooltipType.TEXT)
    else this.currentCueOptional.map { cue -> tooltipTypeForCue(cue) }

    companion object {
        private fun isTooltipVisible(
            platformInformation: JasperPlatformInformation?,
            visibilityData: Pair<Boolean, JasperPanel>
        ): Boolean {
            return visibilityData.second != JasperPanel.NONE ||
                platformInformation?.platform != JasperPlatform.WEB && !visibilityData.first
        }

        /**
         * NONE counts as hidden, so a cue whose URL is absent or empty still leaves the image
         * hidden if its state stays NONE.
         */
        private fun isImageHidden(it: Pair<ImageState, JasperSeekBarTooltipType?>) =
            it.first == ImageState.ERROR || it.first == ImageState.NONE || it.second == JasperSeekBarTooltipType.TEXT
    }

    private fun currentCuePublisher(
        isTooltipVisible: Boolean
    ): Publisher<JasperOptional<JasperTrickPlayCue>> {
        // When the flag is true, a single empty cue is emitted, which switches the type to text
        // and clears the image URL.
        return if (isTooltipVisible)
            just(JasperOptional(null)) else
            merge(
                currentScrubbingTime.sample(scrubSampleInterval).safeCombine(trickPlayCues).map {
                    findCueAt(it.first, it.second)
                },
                loadScrubCues()
            ).distinctUntilChanged().shared()
    }

    private fun JasperOptional<JasperTrickPlayCue>.toImageFlow(brandImageFlowProvider: JasperImageFlowProvider): ImageFlow {
        return when {
            // A cue flagged useBrandDefault shows the brand placeholder. Otherwise an empty or
            // missing URL becomes null, so no image is requested.
            value?.useBrandDefault == true -> {
                brandImageFlowProvider.contentPlaceholderImageFlow()
            }
            else -> SimpleImageFlow(url = value?.url?.takeIf { it.isNotEmpty() })
        }
    }
    private fun tooltipTypeForCue(cue: JasperOptional<JasperTrickPlayCue>): JasperSeekBarTooltipType =
        if (cue.value != null) {
            JasperSeekBarTooltipType.IMAGE
        } else {
            JasperSeekBarTooltipType.TEXT
        }
}
