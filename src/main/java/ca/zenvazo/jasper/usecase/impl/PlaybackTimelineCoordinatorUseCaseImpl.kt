/*
 * Tracks playback position against the server-side ad insertion metadata and turns it into section
 * and ad lifecycle events, ad properties and seek decisions. While monitoring runs, a timestamp
 * rounded to whole seconds is combined with the latest metadata. Each such tick updates the ad
 * subjects, pushes will/did events into the events subject and then records the current section. A
 * second subscription handles those events on the sequential queue, calling the delegate and
 * publishing ad events. The current section, seen sections, once-only flags, transition flag and
 * current ad are shared mutable state that reset clears, and stopMonitoringTimeline calls reset
 * before every restart. Seek checks use the same metadata and seen sections to decide whether a
 * break must be shown before a jump.
 */
package ca.zenvazo.jasper.usecase.impl

import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingVideoAdSSAIConfiguration
import ca.zenvazo.jasper.api.config.models.isEnabled
import ca.zenvazo.jasper.api.model.JasperSSAIMetadata
import ca.zenvazo.jasper.player.JasperPlaybackSession
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperMediaDuration
import ca.zenvazo.jasper.player.models.ad.AdVisibilityResult
import ca.zenvazo.jasper.player.models.ad.JasperAdBreak
import ca.zenvazo.jasper.player.models.ad.JasperAdBreakContent
import ca.zenvazo.jasper.player.models.JasperAdBreakType
import ca.zenvazo.jasper.player.models.ad.JasperAdContent
import ca.zenvazo.jasper.player.models.ad.JasperAdEvent
import ca.zenvazo.jasper.player.models.ad.JasperAdInsertionType
import ca.zenvazo.jasper.player.models.ad.JasperSSAIError
import ca.zenvazo.jasper.player.models.ad.isNoAd
import ca.zenvazo.jasper.player.ssaiMetadata
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.usecase.PlaybackTimelineCoordinatorUseCase
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.utils.getCurrentOrNull
import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.SequentialDispatchQueue
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.SynchronousDispatchQueue
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.subscribeOn
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import kotlin.math.abs
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import org.reactivestreams.Publisher

/**
 * Ad state is exposed as behavior subjects, so subscribers immediately receive the latest value.
 * Monitoring only starts through startMonitoringSSAITimelineIfEnabled, and only when the SSAI
 * configuration is enabled; until then the ad subjects keep their initial empty values.
 */
internal class PlaybackTimelineCoordinatorUseCaseImpl(
    private val playbackSession: Publisher<out JasperPlaybackSession?>,
    private val currentTimestamp: Publisher<Duration>,
    mediaDuration: Publisher<JasperOptional<Duration>>,
    private val videoAdSSAIConfiguration: JasperBrandAdvertisingVideoAdSSAIConfiguration?,
    private val delegate: SSAITimelineCoordinatorDelegate,
) : PlaybackTimelineCoordinatorUseCase {

    // Serializes the handling of timeline events.
    private val dispatchQueue = SequentialDispatchQueue(SynchronousDispatchQueue())

    /**
     * Set by skipAdBreaks and passed as adSkipped on the next DidFinishAd, so a break left through
     * a requested skip reports skipped ads. Cleared by resetAdProperties.
     */
    private var skipInProgress = false
    /**
     * Section seen on the previous tick; null until the first tick after a reset. The handlers
     * compare the new section with it, which is why it is assigned only at the end of each tick.
     */
    private var currentSection: JasperSSAIMetadata.Section? = null

    // Flags to track if each type of section start/finish has been sent for the current section.
    private var willStartAdSectionSent = false
    private var willFinishAdSectionSent = false
    private var willStartContentSectionSent = false
    private var willFinishContentSectionSent = false

    // Tracks if an ad or content transition is in progress (e.g., between ad and content).
    private var inTransition = false

    /**
     * Holds the latest timeline event. Each assignment is delivered to the monitoring subscription
     * and to inTransitionPublisher. reset sets it to None, so a fresh subscriber does not replay a
     * stale event.
     */
    private val events = Publishers.behaviorSubject<Event>()
    /**
     * Ad seen on the previous break tick. It differs from adContentSubject.value while a change of
     * ad is detected, which lets DidFinishAd report the ad that just ended.
     */
    private var currentAdContent: JasperAdContent? = null
    /**
     * Breaks whose DidFinishAdSection has been handled. It decides the already-seen event variants
     * and skippability, and which breaks the seek checks still treat as unwatched. It is cleared
     * only by reset.
     */
    private val seenSections = mutableSetOf<JasperSSAIMetadata.Section>()

    /**
     * Written together with inTransition by setInTransition.
     */
    private val inTransitionSubject = Publishers.behaviorSubject(false)

    // Emits true while a section is about to start or finish.
    private val inTransitionPublisher: Publisher<Boolean> = events
        .map { event ->
            event is Event.WillStartAdSection ||
                event is Event.WillStartContentSection ||
                event is Event.WillFinishContentSection ||
                event is Event.WillFinishAdSection
        }
        .distinctUntilChanged()
        .startWith(false)

    /**
     * Emits only when the whole second changes: 12.3 s and 12.9 s both give 12 s, so a single tick
     * is produced. Shared, so the monitoring tick and effectiveTimelinePlayerState reuse one
     * upstream subscription.
     */
    private val wholeSecondTimestamp = currentTimestamp
        .map { it.inWholeSeconds }
        .distinctUntilChanged()
        .map { it.seconds }
        .shared()

    // Shared simplified AD Observable Properties
    private val adEventSubject = Publishers.behaviorSubject<JasperAdEvent>()
    /**
     * Repeated equal ad events are suppressed for subscribers, although adEventSubject still
     * receives them.
     */
    private val adEvents = adEventSubject.distinctUntilChanged()
    private val currentAdBreakSubject = Publishers.behaviorSubject(JasperAdBreak.noAd)
    private val adCurrentTimeSubject = Publishers.behaviorSubject(0L)
    private val adPositionSubject = Publishers.behaviorSubject(0)
    private val adBreakTotalAdsSubject = Publishers.behaviorSubject(0)
    private val adDurationSubject = Publishers.behaviorSubject(0L)
    private val adClickThroughUrlSubject = Publishers.behaviorSubject("")
    private val adBreakSkippableSubject = Publishers.behaviorSubject(false)
    private val adBreakContentSubject = Publishers.behaviorSubject(JasperAdBreakContent.noSSAIAd)
    private val adContentSubject = Publishers.behaviorSubject<JasperAdContent>(JasperAdContent.noSSAIAd)
    /**
     * The distinctUntilChanged filter hides ticks that rebuild an identical ad content value.
     */
    override val adContent: Publisher<JasperAdContent> = adContentSubject.distinctUntilChanged()
    private val beaconingUrlsSubject = Publishers.behaviorSubject<Map<JasperSSAIMetadata.EventCallback.AdEventCallbackType, List<String>>>(emptyMap())
    private val verificationsSubject = Publishers.behaviorSubject<List<JasperSSAIMetadata.AdVerification>>(emptyList())
    /**
     * Emits once both subjects have a value. Their initial values give an empty map and an empty
     * list until the first break tick.
     */
    override val adTrackingInformation: Publisher<JasperSSAIMetadata.AdTrackingInformation> = beaconingUrlsSubject
        .safeCombine(verificationsSubject)
        .map { (beaconingUrls, verifications) ->
            JasperSSAIMetadata.AdTrackingInformation(
                beaconingUrls,
                verifications,
            )
        }
        .shared()

    override val adBreakSkippable = adBreakSkippableSubject
    override val adBreakTotalAds = adBreakTotalAdsSubject
    override val adClickThroughUrl = adClickThroughUrlSubject
    override val adCurrentTime = adCurrentTimeSubject
    override val adDuration = adDurationSubject
    override val adPosition = adPositionSubject
    override val currentAdBreak = currentAdBreakSubject

    // ---- Monitoring Cancellable Management ----
    private val cancellableManagerProvider = CancellableManagerProvider()
    /**
     * Owns both monitoring subscriptions. stopMonitoringTimeline cancels it and creates a new one
     * before any resubscription.
     */
    private var monitoringCancellable: CancellableManager = cancellableManagerProvider.cancelPreviousAndCreate()

    /**
     * This and the next two publishers fall back to an empty list while the session or its
     * metadata is absent.
     */
    override val adBreaks: Publisher<List<JasperAdBreak>> = playbackSession.ssaiMetadata().map { state ->
        state.value?.adBreaks ?: emptyList()
    }
    override val rawAdBreaks: Publisher<List<JasperAdBreak>> = playbackSession.ssaiMetadata().map { state ->
        state.value?.rawAdBreaks ?: emptyList()
    }
    override val adBreakErrors: Publisher<List<JasperSSAIError>> = playbackSession.ssaiMetadata().map { state ->
        state.value?.breakErrors ?: emptyList()
    }
    /**
     * Stays an empty optional until the media duration is known. Content and playback durations
     * come from the metadata only when positive; otherwise they fall back to the media duration.
     * For example, a playbackDuration of zero with a 600 s media duration reports total = 600 s.
     */
    override val assetDuration: Publisher<JasperOptional<JasperMediaDuration>> =
        playbackSession.ssaiMetadata().safeCombine(mediaDuration)
            .map { (ssaiState, duration) ->
                val actualDuration = duration.value ?: return@map JasperOptional()
                val contentDuration: Duration = ssaiState.value?.contentDuration?.takeIf { it > Duration.ZERO } ?: actualDuration
                val playbackDuration: Duration = ssaiState.value?.playbackDuration?.takeIf { it > Duration.ZERO } ?: actualDuration

                JasperOptional(
                    JasperMediaDuration(
                        total = playbackDuration,
                        actual = actualDuration,
                        content = contentDuration,
                    ),
                )
            }.shared()
    /**
     * Without metadata the raw player timestamp is wrapped as is; otherwise the metadata maps it
     * through assetDuration.
     */
    override val assetTimestamp: Publisher<JasperMediaDuration> =
        playbackSession.ssaiMetadata().safeCombine(currentTimestamp)
            .map { (ssaiMetadata, timestamp) ->
                ssaiMetadata.value?.assetDuration(timestamp) ?: JasperMediaDuration(timestamp)
            }
            .shared()


    /**
     * The stop action added to the caller's cancellable means that cancelling it also stops
     * monitoring and resets all timeline state.
     */
    override fun startMonitoringSSAITimelineIfEnabled(cancellable: CancellableManager) {
        if (videoAdSSAIConfiguration.isEnabled) {
            JasperLogger.instance.d(MODULE_NAME, "startMonitoringTimeline")
            cancellable.add { this@PlaybackTimelineCoordinatorUseCaseImpl.stopMonitoringTimeline() }
            startInternalMonitoring()
        }
    }

    private fun startInternalMonitoring() {
        JasperLogger.instance.d(MODULE_NAME, "internalStartMonitoringTimeline")
        // Cancels any earlier subscriptions and resets state first, so calling this twice never
        // leaves two ticks running.
        stopMonitoringTimeline()

        // distinctUntilChanged relies on the data-class equality of Event: re-setting an identical
        // event, such as the same WillStartAdSection, triggers no second callback.
        events
            .distinctUntilChanged()
            .subscribeOn(dispatchQueue)
            .subscribe(monitoringCancellable) {
                JasperLogger.instance.d(MODULE_NAME, "internalStartMonitoringTimeline SSAI event: $it")
                when (it) {
                    is Event.DidStartAd -> startAd(it.section)
                    is Event.DidStartAdSection -> startAdBreak(it.section)
                    is Event.WillStartAdSection -> delegate.ssaiAdBreakWillStart()
                    is Event.WillFinishAdSection -> delegate.ssaiAdBreakWillEnd()
                    is Event.WillStartContentSection -> delegate.ssaiContentWillStart()
                    is Event.WillFinishContentSection -> delegate.ssaiContentWillEnd()
                    is Event.DidFinishAdSection -> {
                        // The break is marked as seen and the ad properties are reset before the
                        // delegate learns that the break ended.
                        finishAdBreak(it.section)
                        delegate.ssaiAdBreakDidEnd()
                    }
                    is Event.DidFinishAd -> publishAdEnded(it.section, adSkipped = it.adSkipped)
                    is Event.DidStartContentSection -> delegate.ssaiContentDidStart()
                    is Event.DidFinishContentSection -> delegate.ssaiContentDidEnd()
                    // Set by reset; it has no effect here.
                    Event.None -> Unit
                }
            }

        // filterValue keeps ticks from running while no metadata exists. A tick runs on each new
        // whole second or metadata change.
        wholeSecondTimestamp
            .safeCombine(playbackSession.ssaiMetadata().filterValue())
            .subscribe(monitoringCancellable) { (timestamp, ssaiMetadata) ->
                val currentSection: JasperSSAIMetadata.Section = ssaiMetadata.currentSection(timestamp) ?: return@subscribe
                // A look-ahead of one second matches the tick spacing, so a boundary within the
                // next tick is announced by a will-event before it is crossed.
                val nextTimestamp = timestamp + 1000.milliseconds
                val nextSection: JasperSSAIMetadata.Section? = ssaiMetadata.currentSection(nextTimestamp)

                // The order matters. The transition flag must be known before the ad properties
                // are filled, and those properties must be filled before the events that read them
                // are emitted. Within this tick the will-events come before the did-events.
                updateTransitionState(this.currentSection, currentSection, timestamp)
                // Fills the ad subjects before any DidStartAdSection or DidStartAd event below,
                // because their handlers read adBreakContentSubject and adContentSubject.
                updateAdProperties(currentSection, ssaiMetadata, timestamp)
                handleInitialSection(currentSection)
                handleSectionTransition(currentSection, nextSection)
                handleSectionChange(currentSection)
                // Reads the ad content that updateAdProperties just published and compares it with
                // the ad from the previous tick.
                updateAdContent(currentSection, adContentSubject.value)

                // Stored last, so every handler above saw the previous section through
                // this.currentSection.
                this.currentSection = currentSection
            }
    }

    /**
     * Only a change from content to a break can turn the transition flag on. The flag is on when
     * the break ends within about one second of the current time, for example after a seek that
     * lands at a break's tail.
     */
    private fun updateTransitionState(
        previousSection: JasperSSAIMetadata.Section?,
        newSection: JasperSSAIMetadata.Section,
        timestamp: Duration,
    ) {
        if (previousSection != newSection) {
            if (previousSection?.type == JasperSSAIMetadata.Section.Type.CONTENT &&
                newSection.type == JasperSSAIMetadata.Section.Type.BREAK
            ) {
                // If the new break has no range, the fallback of timestamp plus 1001 ms yields a
                // difference of exactly 1001, which fails the check below and leaves the flag off.
                val sectionEndTimestamp = currentSsaiMetadata()
                    ?.sectionsWithRange
                    ?.firstOrNull { it.section == newSection }
                    ?.endTimestamp
                    ?: (timestamp + 1001.milliseconds)

                // Example: a break ending at 120 000 ms and a tick at 119 000 ms give a difference
                // of 1000 < 1001, so the flag is on. While it is on, ad properties and section
                // events for that break are skipped, and the next change back to content only
                // calls resetAdProperties.
                val isTimestampInRange = abs(sectionEndTimestamp.inWholeMilliseconds - timestamp.inWholeMilliseconds) < 1001L
                setInTransition(isTimestampInRange)
            }
        }
    }

    /**
     * Does nothing when no ad is shown and no transition is in progress, so repeated calls do not
     * re-emit default values to subscribers. A reset also ends the transition.
     */
    private fun resetAdProperties() {
        JasperLogger.instance.d(MODULE_NAME, "resetAdProperties")
        if (!adContentSubject.value.isNoAd() || inTransition) {
            currentAdContent = null
            adContentSubject.value = JasperAdContent.noSSAIAd
            adBreakContentSubject.value = JasperAdBreakContent.noSSAIAd
            adPositionSubject.value = 0
            adCurrentTimeSubject.value = 0
            adDurationSubject.value = 0
            adBreakTotalAdsSubject.value = 0
            adClickThroughUrlSubject.value = ""
            adBreakSkippableSubject.value = false
            skipInProgress = false
            currentAdBreakSubject.value = JasperAdBreak.noAd
            setInTransition(false)
        }
    }

    /**
     * Keeps the private flag and its subject equal; all transition changes go through this method.
     */
    private fun setInTransition(value: Boolean) {
        inTransitionSubject.value = value
        inTransition = value
    }

    /**
     * Clears state in a fixed order: sections and flags, then the None event, then the delegate
     * callback, then the ad subjects. After this the next tick is handled as the initial section.
     */
    override fun reset() {
        seenSections.clear()
        currentSection = null

        willStartAdSectionSent = false
        willFinishAdSectionSent = false
        willStartContentSectionSent = false
        willFinishContentSectionSent = false

        events.value = Event.None
        delegate.timelineCoordinatorWasReset()
        resetAdProperties()
    }

    /**
     * Returns a result that does not enforce a break and keeps the requested time when no current
     * timestamp exists. Otherwise the target is first mapped through the metadata, unless the
     * caller has already done that.
     */
    override fun shouldEnforceAdVisibilityAt(timestampToReach: Duration, isTimestampAlreadyAdjustedWithAds: Boolean): AdVisibilityResult {
        val currentTimestamp = currentTimestamp.getCurrentOrNull() ?: return AdVisibilityResult(false, timestampToReach)
        val timestamp = if (!isTimestampAlreadyAdjustedWithAds) {
            adjustTimestampDiscardingBreaks(timestampToReach)
        } else {
            timestampToReach
        }
        return checkAdVisibility(currentTimestamp, timestamp)
    }

    /**
     * The caller supplies the starting point, and the target is used without adjustment.
     */
    override fun shouldEnforceAirplayAdVisibilityAt(timestampComingFrom: Duration, timestampToReach: Duration): AdVisibilityResult {
        return checkAdVisibility(timestampComingFrom, timestampToReach)
    }

    /**
     * Without metadata no break is ever enforced.
     */
    private fun checkAdVisibility(timestamp: Duration, nextTimestamp: Duration): AdVisibilityResult {
        val currentSsaiMetadata = currentSsaiMetadata() ?: return AdVisibilityResult(false, nextTimestamp)

        // A backward seek, which includes a seek to the same time, looks for a break start near
        // the target using a one-second window and the seen sections.
        return if (isSeekingBackward(timestamp, nextTimestamp)) {
            val adBreakStarTimestamp = currentSsaiMetadata.getBreakStartPositionIfAny(
                nextTimestamp,
                1.seconds,
                seenSections,
            )
            if (adBreakStarTimestamp != null) {
                AdVisibilityResult(true, adBreakStarTimestamp)
            } else {
                AdVisibilityResult(false, nextTimestamp)
            }
        } else {
            // A forward seek is only checked when it crosses a break. The result then points to
            // the closest unwatched break and also carries the requested target.
            if (currentSsaiMetadata.hasSeekedOverBreak(timestamp, nextTimestamp)) {
                val closestAdBreakTimestamp = currentSsaiMetadata.closestUnwatchedAdBreakTimestamp(
                    nextTimestamp = nextTimestamp,
                    seenSections = seenSections,
                )
                if (closestAdBreakTimestamp != null) {
                    AdVisibilityResult(true, closestAdBreakTimestamp, nextTimestamp)
                } else {
                    AdVisibilityResult(false, nextTimestamp)
                }
            } else {
                AdVisibilityResult(false, nextTimestamp)
            }
        }
    }

    /**
     * Derived from the events subject, not from the transition flag. It is true while the latest
     * event is a will-start or will-finish event and false after any did-event or None.
     */
    override val isInTransitionBetweenSectionType: Publisher<Boolean>
        get() = this.inTransitionPublisher

    /**
     * Returns the timestamp unchanged when there is no metadata.
     */
    private fun adjustTimestampDiscardingBreaks(timestamp: Duration): Duration {
        val currentSsaiMetadata = currentSsaiMetadata() ?: return timestamp
        return currentSsaiMetadata.adjustTimestampToDiscardBreaks(timestamp)
    }

    /**
     * Announces the section change a seek is about to cause by reusing the look-ahead logic with
     * the seek target as the next section. It is silent when no metadata, no timestamp or no
     * current section exists.
     */
    override fun willEnforceAdAtTimestamp(timestamp: Duration) {
        val currentSsaiMetadata = currentSsaiMetadata() ?: return
        val currentTimestamp = currentTimestamp.getCurrentOrNull() ?: return
        val currentSection = currentSsaiMetadata.currentSection(currentTimestamp) ?: return

        handleSectionTransition(currentSection, currentSsaiMetadata.currentSection(timestamp))
    }

    /**
     * Uses a single timestamp value taken from currentTimestamp. The current section may be null,
     * and whatever getSkipDurationAfterSection returns for it is used.
     */
    override fun skipAdBreaks() {
        Promise.from(currentTimestamp).onSuccess { timestamp ->
            val currentSsaiMetadata = currentSsaiMetadata() ?: return@onSuccess
            val currentSection = currentSsaiMetadata.currentSection(timestamp)
            // One second is added to the returned value before it is used as the target. For
            // example, 90 s becomes a request for 91 000 ms.
            val duration = currentSsaiMetadata.getSkipDurationAfterSection(currentSection) + 1.seconds
            // Set before the delegate is asked to seek, so the DidFinishAd emitted when the break
            // ends reports the ad as skipped.
            skipInProgress = true
            delegate.coordinatorRequestSkipToTimestamp(duration.inWholeMilliseconds)
        }
    }

    override val adEvent: Publisher<JasperAdEvent>
        get() = adEvents

    /**
     * Resolves from the first pair of metadata and timestamp. Without metadata the timestamp is
     * returned unchanged.
     */
    override fun getContentTimestamp(timestamp: Publisher<Duration>): Promise<Duration> {
        return Promise.from(playbackSession.ssaiMetadata().safeCombine(timestamp))
            .onSuccessReturn { (ssaiMetadata, timestamp) ->
                Promise.resolve(ssaiMetadata.value?.adjustedContentTimestamp(timestamp) ?: timestamp)
            }
    }

    /**
     * Only PLAYING, PAUSED and BUFFERING are remapped, and only while break content is published
     * and the section at the current whole second is a break. Every other state passes through
     * unchanged.
     */
    override fun effectiveTimelinePlayerState(playerState: Publisher<JasperPlayerState>): Publisher<JasperPlayerState> {
        return playbackSession.ssaiMetadata()
            .safeCombine(
                wholeSecondTimestamp,
                playerState,
                adBreakContentSubject,
            )
            .map { (ssaiState, timestamp, playerState, adBreakContent) ->
                val isInSection = adBreakContent != JasperAdBreakContent.noSSAIAd
                val ssaiMetadata = ssaiState.value
                if (!isInSection || ssaiMetadata == null) return@map playerState
                val currentType = ssaiMetadata.currentSection(timestamp)?.type

                if (playerState == JasperPlayerState.PLAYING && currentType == JasperSSAIMetadata.Section.Type.BREAK) return@map JasperPlayerState.PLAYING_AD
                if (playerState == JasperPlayerState.PAUSED && currentType == JasperSSAIMetadata.Section.Type.BREAK) return@map JasperPlayerState.PAUSED_AD
                if (playerState == JasperPlayerState.BUFFERING && currentType == JasperSSAIMetadata.Section.Type.BREAK) return@map JasperPlayerState.BUFFERING_AD
                return@map playerState
            }
            .distinctUntilChanged()
    }

    /**
     * Reports a click on whatever ad content is currently published, which may be the noSSAIAd
     * placeholder.
     */
    override fun onAdClickThrough() {
        val adContentEvent: JasperAdEvent = JasperAdEvent.AdClickThrough(adContentSubject.value ?: JasperAdContent.noSSAIAd)
        adEventSubject.value = adContentEvent
    }

    /**
     * Relies on updateAdProperties having published the ad earlier in the same tick. Nothing is
     * emitted while the placeholder ad is shown.
     */
    private fun startAd(currentSection: JasperSSAIMetadata.Section) {
        val adContent = adContentSubject.value ?: return
        if (adContent.isNoAd()) return

        val alreadySeen = seenSections.contains(currentSection)
        if (alreadySeen) {
            adEventSubject.value = JasperAdEvent.AdAlreadySeenStarted(adContent)
        } else {
            adEventSubject.value = JasperAdEvent.AdStarted(adContent)
        }
    }

    /**
     * Reads currentAdContent, not the subject. During a change of ad the subject already holds the
     * next ad, while this field still holds the one that ended.
     */
    private fun publishAdEnded(section: JasperSSAIMetadata.Section, adSkipped: Boolean) {
        val currentAdContent = this.currentAdContent ?: return
        val alreadySeen = seenSections.contains(section)
        if (alreadySeen) {
            if (adSkipped) {
                adEventSubject.value = JasperAdEvent.AdAlreadySeenSkipped(currentAdContent)
            } else {
                adEventSubject.value = JasperAdEvent.AdAlreadySeenEnded(currentAdContent)
            }
            return
        }

        adEventSubject.value = JasperAdEvent.AdEnded(currentAdContent)
    }

    /**
     * Only acts inside breaks. The first ad tick of a break only records the ad, because
     * currentAdContent is still null after the reset that ended the previous break.
     */
    private fun updateAdContent(currentSection: JasperSSAIMetadata.Section, adContent: JasperAdContent?) {
        if (currentSection.type != JasperSSAIMetadata.Section.Type.BREAK) return
        // When the ad changes within a break, the end of the old ad and the start of the new one
        // are emitted before currentAdContent is replaced. This way AdEnded reports the old ad and
        // startAd reads the new one from the subject.
        if (this.currentAdContent != null && currentAdContent != adContent) {
            events.value = Event.DidFinishAd(currentSection, false)
            events.value = Event.DidStartAd(currentSection)
        }
        currentAdContent = adContent
    }

    /**
     * Returns a snapshot of the latest metadata, or null when there is no session or no metadata.
     */
    private fun currentSsaiMetadata(): JasperSSAIMetadata? {
        return playbackSession.ssaiMetadata().getCurrentOrNull()?.value
    }

    /**
     * The delegate is told about every break start, but an ad event is only published when break
     * content has been filled for this break.
     */
    private fun startAdBreak(currentSection: JasperSSAIMetadata.Section) {
        delegate.ssaiAdBreakDidStart()
        val adBreakContent = adBreakContentSubject.value
        val adContent = adContentSubject.value

        if (adBreakContent == null || adContent == null || adBreakContent == JasperAdBreakContent.noSSAIAd) return

        val alreadySeen = seenSections.contains(currentSection)
        if (alreadySeen) {
            adEventSubject.value = JasperAdEvent.AdBreakAlreadySeenStarted(adBreakContent, adContent)
        } else {
            adEventSubject.value = JasperAdEvent.AdBreakStarted(adBreakContent, adContent)
        }
    }

    /**
     * The first finish of a section records it as seen, which makes later visits report
     * already-seen events and be skippable. The ad properties are reset in both cases.
     */
    private fun finishAdBreak(section: JasperSSAIMetadata.Section) {
        if (seenSections.contains(section)) {
            currentAdContent?.let { adEventSubject.value = JasperAdEvent.AdBreakAlreadySeenEnded(it) }
        } else {
            seenSections.add(section)
            currentAdContent?.let { content ->
                adEventSubject.value = JasperAdEvent.AdBreakEnded(content)
                // Example: with three ad breaks in the metadata, finishing the third distinct
                // break makes seenSections.size equal 3, which emits AllAdsCompleted once.
                val totalBreaks = adBreaks.getCurrentOrNull()?.size
                if (totalBreaks != null && seenSections.size == totalBreaks) {
                    adEventSubject.value = JasperAdEvent.AllAdsCompleted(content)
                }
            }
        }

        resetAdProperties()
    }

    /**
     * Nothing is updated during a transition or outside breaks, or when the break has no range in
     * the metadata. A break with no ad at the timestamp reports position 1, duration 0 and empty
     * ad fields.
     */
    private fun updateAdProperties(currentSection: JasperSSAIMetadata.Section, ssaiMetadata: JasperSSAIMetadata, timestamp: Duration) {
        if (currentSection.type != JasperSSAIMetadata.Section.Type.BREAK || inTransition) return

        val sectionWithRange = ssaiMetadata.sectionsWithRange.firstOrNull { it.section == currentSection } ?: return
        val startTimestamp = sectionWithRange.startTimestamp
        val currentAd = currentSection.getAdAtTimestamp(timestamp = timestamp, sectionStartTime = startTimestamp)

        val ads = currentSection.ads
        // Durations in this block are seconds as doubles. They are converted to milliseconds by
        // multiplying by 1000, or truncated to whole seconds for adDurationSubject.
        adBreakTotalAdsSubject.value = ads?.size
        adDurationSubject.value = currentAd?.duration?.toLong() ?: 0
        adPositionSubject.value = currentAd?.sequence?.plus(1) ?: 1

        // Total seconds of the ads that come before the current one in sequence. It is zero when
        // there is no current ad.
        val currentAdPosition = ads?.filter { it.sequence < (currentAd?.sequence ?: 0) }?.sumOf { it.duration } ?: 0.0
        // Elapsed whole seconds in the current ad: its duration minus the time left until it ends.
        // Example: a break starting at 60 s with 30 s of earlier ads, a 15 s ad and a tick at 100
        // s give an end of 105 s, 5 s left and a value of 10.
        adCurrentTimeSubject.value =
            currentAd?.let {
                it.duration.toLong() - (
                    startTimestamp +
                        currentAdPosition.seconds +
                        it.duration.seconds -
                        timestamp
                    ).inWholeSeconds
            } ?: 0L

        // A break counts as skippable only after it has been finished once.
        val isSkippable = seenSections.contains(currentSection)
        adClickThroughUrlSubject.value = currentAd?.clickThroughUrl ?: ""
        adBreakSkippableSubject.value = isSkippable

        // Only a break starting exactly at zero counts as pre-roll; all others are reported as
        // mid-roll.
        val adType = if (startTimestamp == Duration.ZERO) JasperAdBreakType.PRE_ROLL else JasperAdBreakType.MID_ROLL

        adBreakContentSubject.value = JasperAdBreakContent(
            currentSection.breakId ?: "",
            currentSection.ads?.size ?: 0,
            (currentSection.duration * 1000.0).toLong(),
            adType,
            JasperAdInsertionType.SSAI,
            isSkippable,
        )

        val jasperAdContent = JasperAdContent.SSAI(
            id = currentAd?.adId ?: "",
            durationInMs = if (currentAd != null) (currentAd.duration * 1000.0).toLong() else 0,
            adBreakOwnerType = adType,
            positionInAdBreak = currentAd?.sequence?.plus(1) ?: 1,
            alreadyWatched = isSkippable,
            beaconingUrls = (currentSection.breakBeaconingUrls ?: emptyMap()) + (currentAd?.beaconingUrls ?: emptyMap()),
        )
        adContentSubject.value = jasperAdContent

        val beaconingUrls = ((currentSection.breakBeaconingUrls ?: emptyMap()) + (currentAd?.beaconingUrls ?: emptyMap()))
        beaconingUrlsSubject.value = beaconingUrls
        verificationsSubject.value = currentAd?.verifications ?: emptyList()
        // Both the start and the length are in milliseconds; for example, a 30.5 s break gives 30
        // 500.
        currentAdBreakSubject.value = JasperAdBreak(startTimestamp.inWholeMilliseconds, adType, (currentSection.duration * 1000.0).toLong())
    }

    /**
     * Runs only on the first tick after a reset, so playback starting inside a break or content
     * still gets both the will-event and the did-events. The will flag is cleared again so a later
     * look-ahead can fire.
     */
    private fun handleInitialSection(currentSection: JasperSSAIMetadata.Section) {
        if (this.currentSection != null) return

        if (currentSection.type == JasperSSAIMetadata.Section.Type.BREAK) {
            emitWillStartAdSection(currentSection)
            events.value = Event.DidStartAdSection(currentSection)
            events.value = Event.DidStartAd(currentSection)
            willStartAdSectionSent = false
        }

        if (currentSection.type == JasperSSAIMetadata.Section.Type.CONTENT) {
            emitWillStartContentSection(currentSection)
            events.value = Event.DidStartContentSection(currentSection)
            willStartContentSectionSent = false
        }
    }

    /**
     * Emits only will-events, when the section one second ahead has a different type. It stays
     * silent during a transition or when nothing follows. The sent flags stop the events from
     * repeating on every tick before the boundary.
     */
    private fun handleSectionTransition(currentSection: JasperSSAIMetadata.Section, nextSection: JasperSSAIMetadata.Section?) {
        if (currentSection == nextSection) return
        if (nextSection == null || inTransition) return

        if (currentSection.type == JasperSSAIMetadata.Section.Type.CONTENT &&
            nextSection.type == JasperSSAIMetadata.Section.Type.BREAK
        ) {
            emitWillFinishContentSection(currentSection)
            emitWillStartAdSection(nextSection)
        }

        if (currentSection.type == JasperSSAIMetadata.Section.Type.BREAK &&
            nextSection.type == JasperSSAIMetadata.Section.Type.CONTENT
        ) {
            emitWillFinishAdSection(currentSection)
            emitWillStartContentSection(nextSection)
        }
    }

    /**
     * This and the three emitters below share one rule: a section of the right type emits its
     * event once, until the matching did-event clears the flag.
     */
    private fun emitWillFinishContentSection(section: JasperSSAIMetadata.Section) {
        if (section.type == JasperSSAIMetadata.Section.Type.CONTENT && !willFinishContentSectionSent) {
            events.value = Event.WillFinishContentSection(section)
            willFinishContentSectionSent = true
        }
    }

    private fun emitWillStartAdSection(section: JasperSSAIMetadata.Section) {
        if (section.type == JasperSSAIMetadata.Section.Type.BREAK && !willStartAdSectionSent) {
            events.value = Event.WillStartAdSection(section)
            willStartAdSectionSent = true
        }
    }

    private fun emitWillFinishAdSection(section: JasperSSAIMetadata.Section) {
        if (section.type == JasperSSAIMetadata.Section.Type.BREAK && !willFinishAdSectionSent) {
            events.value = Event.WillFinishAdSection(section)
            willFinishAdSectionSent = true
        }
    }

    private fun emitWillStartContentSection(section: JasperSSAIMetadata.Section) {
        if (section.type == JasperSSAIMetadata.Section.Type.CONTENT && !willStartContentSectionSent) {
            events.value = Event.WillStartContentSection(section)
            willStartContentSectionSent = true
        }
    }

    /**
     * Emits the did-events once the section has actually changed. The will-events are emitted here
     * too, because a seek can cross a boundary without any look-ahead tick. A change between two
     * sections of the same type matches neither branch and emits nothing.
     */
    private fun handleSectionChange(currentSection: JasperSSAIMetadata.Section) {
        val oldSection = this.currentSection ?: return
        if (oldSection == currentSection) return

        if (oldSection.type == JasperSSAIMetadata.Section.Type.BREAK &&
            currentSection.type == JasperSSAIMetadata.Section.Type.CONTENT
        ) {
            // A break that was entered in transition emitted no start events, so leaving it only
            // resets the ad properties, which also ends the transition.
            if (inTransition) {
                resetAdProperties()
                return
            }
            emitWillFinishAdSection(oldSection)
            emitWillStartContentSection(currentSection)

            // DidFinishAd must come before DidFinishAdSection: finishAdBreak resets
            // currentAdContent, which publishAdEnded still needs.
            events.value = Event.DidFinishAd(oldSection, skipInProgress)
            events.value = Event.DidFinishAdSection(oldSection)
            willFinishAdSectionSent = false

            events.value = Event.DidStartContentSection(currentSection)
            willStartContentSectionSent = false
        }

        // Reached during a transition only for changes other than break to content, such as
        // entering a break near its end, which therefore emits no start events.
        if (inTransition) return

        // Content followed by a break emits the content finish, then the break start, then the
        // first ad start. The handlers of those events read the ad properties filled earlier in
        // the tick.
        if (oldSection.type == JasperSSAIMetadata.Section.Type.CONTENT &&
            currentSection.type == JasperSSAIMetadata.Section.Type.BREAK
        ) {
            emitWillStartAdSection(currentSection)
            emitWillFinishContentSection(oldSection)

            events.value = Event.DidFinishContentSection(oldSection)
            willFinishContentSectionSent = false

            events.value = Event.DidStartAdSection(currentSection)
            events.value = Event.DidStartAd(currentSection)
            willStartAdSectionSent = false
        }
    }

    /**
     * Cancels both monitoring subscriptions and creates a new manager for the next start, then
     * resets all timeline state, which also notifies the delegate.
     */
    private fun stopMonitoringTimeline() {
        JasperLogger.instance.d(MODULE_NAME, "stopMonitoringTimeline")
        monitoringCancellable.cancel()
        monitoringCancellable = cancellableManagerProvider.cancelPreviousAndCreate()
        reset()
    }

    /**
     * Data-class equality lets the events subscription drop a repeat of the same event for the
     * same section.
     */
    private sealed class Event(open val section: JasperSSAIMetadata.Section?) {
        data class WillStartContentSection(override val section: JasperSSAIMetadata.Section) : Event(section)
        data class WillStartAdSection(override val section: JasperSSAIMetadata.Section) : Event(section)
        data class WillFinishContentSection(override val section: JasperSSAIMetadata.Section) : Event(section)
        data class WillFinishAdSection(override val section: JasperSSAIMetadata.Section) : Event(section)
        data class DidStartAd(override val section: JasperSSAIMetadata.Section) : Event(section)
        data class DidFinishAd(override val section: JasperSSAIMetadata.Section, val adSkipped: Boolean) : Event(section)
        data class DidStartAdSection(override val section: JasperSSAIMetadata.Section) : Event(section)
        data object None : Event(null)
        data class DidStartContentSection(override val section: JasperSSAIMetadata.Section) : Event(section)
        data class DidFinishContentSection(override val section: JasperSSAIMetadata.Section) : Event(section)
        data class DidFinishAdSection(override val section: JasperSSAIMetadata.Section) : Event(section)
    }

    companion object {
        private const val MODULE_NAME = "PlaybackTimelineCoordinatorUseCaseImpl"
        /**
         * Equal timestamps count as a backward seek.
         */
        private fun isSeekingBackward(currentTime: Duration, nextTimestamp: Duration) = nextTimestamp <= currentTime
    }
}
