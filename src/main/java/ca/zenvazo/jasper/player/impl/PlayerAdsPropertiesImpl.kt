/*
 * Combines client-side (CSAI) and server-side (SSAI) ad data into one set of ad properties. Two
 * boolean subjects track whether a CSAI or SSAI break is active. The init block sets them from
 * each source's AD_BREAK_STARTED and AD_BREAK_ENDED events. insertionType reads both flags and
 * picks a source, and each ad property switches to that source's publisher through selectAdSource.
 * Fields are initialized in declaration order, so insertionType and adBreakEventTypes must stay
 * above their users.
 */
package ca.zenvazo.jasper.player.impl

import com.dralanor.trikot.streams.reactive.filterNotNull
import ca.zenvazo.jasper.player.JasperCSAIPlatformPlayer
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.PlayerAdsProperties
import ca.zenvazo.jasper.player.models.ad.JasperAdBreak
import ca.zenvazo.jasper.player.models.ad.JasperAdContent
import ca.zenvazo.jasper.player.models.ad.JasperAdEvent
import ca.zenvazo.jasper.player.models.ad.JasperAdInsertionType
import ca.zenvazo.jasper.telemetry.models.JasperAdEventType
import ca.zenvazo.jasper.usecase.PlaybackTimelineCoordinatorUseCase
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.merge
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.takeUntil
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import org.reactivestreams.Publisher

@Suppress("TooManyFunctions")
internal class PlayerAdsPropertiesImpl(
    csaiProperties: JasperCSAIPlatformPlayer,
    playbackTimelineCoordinatorUseCase: PlaybackTimelineCoordinatorUseCase,
    playerState: Publisher<JasperPlayerState>,
    cancellableManager: CancellableManager
) : PlayerAdsProperties {

    /**
     * Both flags start false, so insertionType emits nothing until a break starts.
     */
    private val inCsaiAdBreak = Publishers.behaviorSubject(false)
    private val inSsaiAdBreak = Publishers.behaviorSubject(false)

    /**
     * The mutable subject itself is exposed, not a read-only view.
     */
    override val isInCsaiAdBreak: BehaviorSubject<Boolean> get() = inCsaiAdBreak

    /**
     * CSAI wins when both flags are true: csai=true and ssai=true gives CSAI. When both are false,
     * the inner publisher is never, so no new type is emitted and the last type stays in effect.
     */
    private val insertionType: Publisher<JasperAdInsertionType> = inCsaiAdBreak
        .safeCombine(inSsaiAdBreak)
        .switchMap { (csai, ssai) ->
            when {
                csai -> just(JasperAdInsertionType.CSAI)
                ssai -> just(JasperAdInsertionType.SSAI)
                else -> Publishers.never<JasperAdInsertionType>()
            }
        }
        .distinctUntilChanged()
        .shared()

    /**
     * The init lambdas read this list, so it must be declared before init.
     */
    private val adBreakEventTypes = listOf(
        JasperAdEventType.AD_BREAK_STARTED,
        JasperAdEventType.AD_BREAK_ENDED
    )

    init {
        // SSAI flag: a started event gives true and an ended event gives false.
        playbackTimelineCoordinatorUseCase.adEvent
            .filter { it.type in adBreakEventTypes }
            .map { it.type == JasperAdEventType.AD_BREAK_STARTED }
            .subscribe(cancellableManager) { inSsaiAdBreak.value = it }

        // CSAI flag: a started event sets true at once. An ended event switches to a combined
        // stream of player state and the SSAI flag. That stream maps to true only while an ad is
        // playing outside an SSAI break, and it ends once the ad stops or an SSAI break begins.
        csaiProperties.csaiAdEvent
            .filter { it.type in adBreakEventTypes }
            .map { it.type == JasperAdEventType.AD_BREAK_STARTED }
            .switchMap { inAdBreak ->
                if (inAdBreak) {
                    just(true)
                } else {
                    // Stay in the CSAI ad break while the player is still playing an ad outside an SSAI break
                    playerState.safeCombine(inSsaiAdBreak)
                        .takeUntil { (state, inSsaiBreak) -> !state.isPlayingAd || inSsaiBreak }
                        .map { (state, inSsaiBreak) -> state.isPlayingAd && !inSsaiBreak }
                }
            }
            .subscribe(cancellableManager) { inCsaiAdBreak.value = it }
    }

    /**
     * Null SSAI ad content is dropped, while CSAI values pass through unchanged.
     */
    override val currentAdContent: Publisher<JasperAdContent?> =
        selectAdSource(csaiProperties.csaiCurrentAdContent, playbackTimelineCoordinatorUseCase.adContent.filterNotNull { it })

    override val adDuration: Publisher<Long> =
        selectAdSource(csaiProperties.csaiAdDuration, playbackTimelineCoordinatorUseCase.adDuration)

    override val adBreakTotalAds: Publisher<Int> =
        selectAdSource(csaiProperties.csaiAdBreakTotalAds, playbackTimelineCoordinatorUseCase.adBreakTotalAds)

    override val adPosition: Publisher<Int> =
        selectAdSource(csaiProperties.csaiAdPosition, playbackTimelineCoordinatorUseCase.adPosition)

    override val adCurrentTime: Publisher<Long> =
        selectAdSource(csaiProperties.csaiAdCurrentTime, playbackTimelineCoordinatorUseCase.adCurrentTime)

    override val adClickThroughUrl: Publisher<String?> =
        selectAdSource(csaiProperties.csaiAdClickThroughUrl, playbackTimelineCoordinatorUseCase.adClickThroughUrl.filterNotNull { it })

    /**
     * CSAI breaks are always reported as not skippable.
     */
    override val adBreakSkippable: Publisher<Boolean> =
        selectAdSource(just(false), playbackTimelineCoordinatorUseCase.adBreakSkippable)

    override val adBreaks: Publisher<List<JasperAdBreak>> =
        selectAdSource(csaiProperties.csaiAdBreaks, playbackTimelineCoordinatorUseCase.adBreaks)

    /**
     * Events from both sources are merged regardless of insertionType. The map only widens the
     * type to nullable so that merge type-checks.
     */
    override val adEvent: Publisher<JasperAdEvent?> =
        csaiProperties.csaiAdEvent.map<JasperAdEvent, JasperAdEvent?> { it }.merge(playbackTimelineCoordinatorUseCase.adEvent)

    /**
     * Each call builds its own shared switch. When the type changes, the previous source's
     * subscription is cancelled. The result emits nothing before the first break, and it keeps the
     * last source after breaks end.
     */
    private fun <T> selectAdSource(csaiValue: Publisher<out T>, ssaiValue: Publisher<out T>): Publisher<T> =
        insertionType.switchMap {
            when (it) {
                JasperAdInsertionType.CSAI -> csaiValue
                JasperAdInsertionType.SSAI -> ssaiValue
            }
        }.shared()
}
