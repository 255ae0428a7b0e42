/*
 * Works out which skippable section the playhead is in and turns that into visibility, label and
 * focus streams for a skip button, one view model for phone and web and one for TV. Every derived
 * stream, and both view models, start from currentBreak. hidden switches between tvAutoHide and
 * autoHide by platform unless the player is stalled and can be retried. On Android TV and web TV,
 * onFirstPresentation starts observers that write the shared overlayHidden and dismissed subjects
 * and move focus through updateFocus. tvViewModel reads those subjects and writes dismissed back
 * through dismissSkipBreaksOnTv.
 */
package ca.zenvazo.jasper.viewmodels.player.breaks.impl

import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import ca.zenvazo.jasper.api.model.JasperSkippableSection
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.JasperPlayerViewDisplaySize
import ca.zenvazo.jasper.utils.SingleTimerPublisher
import ca.zenvazo.jasper.viewmodels.base.JasperTvControl
import ca.zenvazo.jasper.viewmodels.player.breaks.JasperSkipBreaksComponent
import ca.zenvazo.jasper.viewmodels.player.breaks.JasperSkipBreaksViewModel

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.ViewModelAccessibilityHint

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import org.reactivestreams.Publisher

internal class SkipBreaksComponentImpl<T : JasperSkippableSection>(
    private val platform: JasperPlatform,
    breaks: Publisher<List<T>>,
    private val i18n: I18N,
    playerStartedPlayingContent: Publisher<Boolean>,
    playheadPosition: Publisher<Duration>,
    private val controlsOverlayHidden: Publisher<Boolean>,
    currentlyOpenedPanel: Publisher<JasperPanel>,
    private val updateFocus: (JasperTvControl) -> Unit,
    isUserScrubbing: Publisher<Boolean>,
    hideDelay: Duration,
    isPictureInPictureActive: Publisher<Boolean>,
    isFloating: Publisher<Boolean>,
    playerViewDisplaySize: Publisher<JasperPlayerViewDisplaySize>,
    isPlayingAdsOrInError: Publisher<Boolean>,
    isAccessibilityActive: Publisher<Boolean>,
    seekAction: (JasperSkippableSection) -> Unit,
    forwardSkipBreakOverlayRemoteActionToParent: (SkipBreakOverlayAction) -> Boolean,
    playerState: Publisher<JasperPlayerState>,
    isPlayerStalledAndCanBeRetried: Publisher<Boolean>
) : JasperSkipBreaksComponent {

    /**
     * Starts true and is only written by observeTvOverlay. The TV view model reads it.
     */
    private val overlayHidden: BehaviorSubject<Boolean> = Publishers.behaviorSubject(true)
    /**
     * Set to true through dismissSkipBreaksOnTv, which the TV view model calls. observeBreakActive
     * sets it back to false.
     */
    private val dismissed: BehaviorSubject<Boolean> = Publishers.behaviorSubject(false)

    /**
     * Gives Inactive until content has started, while the playhead is exactly zero, and during ads
     * or errors. Otherwise it gives the first section, in list order, whose window holds the
     * playhead. Example: a section from 10s to 70s matches at 64s, but at 66s the result is
     * Inactive. distinctUntilChanged stops a new emission on every playhead tick, and shared lets
     * all the derived streams use one combination.
     */
    val currentBreak: Publisher<JasperSkippableSection> = playheadPosition
        .safeCombine(breaks, playerStartedPlayingContent, isPlayingAdsOrInError)
        .map { (playheadPosition, breaks, playerStartedPlayingContent, playerIsPlayingAdsOrInError) ->
            if (!playerStartedPlayingContent || playheadPosition == 0.toDuration(DurationUnit.MILLISECONDS) || playerIsPlayingAdsOrInError) {
                return@map JasperSkippableSection.Inactive
            }

            // A section stops being skippable five seconds before its end
            breaks.firstOrNull { playheadPosition >= it.startDuration && playheadPosition <= it.endDuration - 5.toDuration(DurationUnit.SECONDS) }
                ?: JasperSkippableSection.Inactive
        }
        .distinctUntilChanged()
        .shared()

    /**
     * Emits only when the state moves between Inactive and some section. Moving straight from one
     * section to another keeps it true and emits nothing.
     */
    private val breakActive: Publisher<Boolean> by lazy {
        currentBreak
            .map { it != JasperSkippableSection.Inactive }
            .distinctUntilChanged()
    }

    /**
     * With no section the button is hidden at once. Otherwise the timer's output is used as the
     * hidden value, and switchMap drops the old timer so each new section restarts hideDelay.
     */
    val tvAutoHide: Publisher<Boolean> by lazy {
        currentBreak
            .switchMap { skippableSection ->
                if (skippableSection == JasperSkippableSection.Inactive) true.just() else SingleTimerPublisher(hideDelay)
            }
            .distinctUntilChanged()
            .shared()
    }

    /**
     * Returns true in picture-in-picture or floating mode, with no section, or in any player state
     * other than PLAYING, PAUSED or BUFFERING. In those three states the button stays shown while
     * the controls overlay is visible and runs the timer once the overlay is hidden. Because
     * switchMap runs on the whole combined tuple, a change to any input, such as showing and
     * hiding the overlay again, restarts the timer.
     */
    val autoHide: Publisher<Boolean> by lazy {
        currentBreak
            .safeCombine(controlsOverlayHidden.distinctUntilChanged(), isPictureInPictureActive, isFloating, playerState)
            .switchMap { (skippableSection, controlsOverlayHidden, isPictureInPictureActive, isFloating, playerState) ->
                if (isPictureInPictureActive || isFloating) return@switchMap true.just()
                if (skippableSection == JasperSkippableSection.Inactive) return@switchMap true.just()
                when (playerState) {
                    JasperPlayerState.PLAYING, JasperPlayerState.PAUSED, JasperPlayerState.BUFFERING -> if (controlsOverlayHidden) SingleTimerPublisher(hideDelay) else false.just()
                    else -> true.just()
                }
            }
            .distinctUntilChanged()
            .shared()
    }

    /**
     * A retryable stall forces hidden to true. tvOS uses tvAutoHide, which ignores the controls
     * overlay and player state, and all other platforms use autoHide. platform is fixed, so only
     * the stall flag changes which source is used.
     */
    val hidden: Publisher<Boolean> = isPlayerStalledAndCanBeRetried.switchMap { isPlayerStalledAndCanBeRetried ->
        if (isPlayerStalledAndCanBeRetried) {
            true.just()
        } else if (platform == JasperPlatform.TVOS) {
            tvAutoHide
        } else {
            autoHide
        }
    }

    /**
     * Short text is used whenever the display is not LARGE, except on WEB, which always gets
     * false.
     */
    val useShortText: Publisher<Boolean> = playerViewDisplaySize
        .map { it != JasperPlayerViewDisplaySize.LARGE && platform != JasperPlatform.WEB }

    /**
     * Inactive is filtered out, so after a break ends subscribers keep the last label while the
     * button hides. The empty-string branch only makes the when exhaustive.
     */
    fun skipLabelStream(): Publisher<String> =
        currentBreak
            .filter { it != JasperSkippableSection.Inactive }
            .map { skippableSection ->
                when (skippableSection) {
                    is JasperSkippableSection.JasperBreak -> when (skippableSection.type) {
                        JasperSkippableSection.JasperBreak.Type.INTRO -> i18n.get(JasperKWordTranslation.SKIP_INTRO)
                        JasperSkippableSection.JasperBreak.Type.RECAP -> i18n.get(JasperKWordTranslation.SKIP_RECAP)
                    }
                    is JasperSkippableSection.JasperSection -> when (skippableSection.type) {
                        JasperSkippableSection.JasperSection.Type.BUMPER -> i18n.get(JasperKWordTranslation.SKIP_BUMPER)
                    }
                    JasperSkippableSection.Inactive -> ""
                }
            }
            .shared()

    /**
     * Built on first access from the streams above.
     */
    override val viewModel: JasperSkipBreaksViewModel by lazy {
        createViewModel(currentBreak, hidden, i18n, useShortText, seekAction, skipLabelStream())
    }

    /**
     * Built on first access. observeTvOverlay reads isFocused on it, so a break ending can be the
     * first access.
     */
    override val tvViewModel: TvSkipBreakViewModelImpl by lazy {
        createTvViewModel(isUserScrubbing, currentlyOpenedPanel, hideDelay, isAccessibilityActive, seekAction, forwardSkipBreakOverlayRemoteActionToParent, isPlayerStalledAndCanBeRetried)
    }

    /**
     * Only Android TV and web TV start these observers. On other platforms, break changes do not
     * drive overlayHidden or dismissed.
     */
    override fun onFirstPresentation(cancellableManager: CancellableManager) {
        if (platform in listOf(JasperPlatform.ANDROID_TV, JasperPlatform.WEB_TV)) {
            startMonitoringTvSkipBreakOverlayEvent(cancellableManager)
        }
    }

    // region TV Skip Button / overlay events

    private fun buildSkipButtonLabels(skippableSection: JasperSkippableSection): SkipButtonLabels = when (skippableSection) {
        is JasperSkippableSection.JasperBreak -> {
            // Each break type maps to its own TV label, accessibility label and accessibility hint
            // keys.
            when (skippableSection.type) {
                JasperSkippableSection.JasperBreak.Type.INTRO -> SkipButtonLabels(
                    accessibilityLabel = i18n.get(JasperKWordTranslation.SKIP_INTRO_TV),
                    label = i18n.get(JasperKWordTranslation.ACCESSIBILITY_SKIP_INTRO_TV),
                    accessibilityHint = ViewModelAccessibilityHint(i18n.get(JasperKWordTranslation.ACCESSIBILITY_SKIP_INTRO_HINT_TV))
                )
                JasperSkippableSection.JasperBreak.Type.RECAP -> SkipButtonLabels(
                    accessibilityLabel = i18n.get(JasperKWordTranslation.SKIP_RECAP_TV),
                    label = i18n.get(JasperKWordTranslation.ACCESSIBILITY_SKIP_RECAP_TV),
                    accessibilityHint = ViewModelAccessibilityHint(i18n.get(JasperKWordTranslation.ACCESSIBILITY_SKIP_RECAP_HINT_TV))
                )
            }
        }
        is JasperSkippableSection.JasperSection -> {
            when (skippableSection.type) {
                JasperSkippableSection.JasperSection.Type.BUMPER -> SkipButtonLabels(
                    accessibilityLabel = i18n.get(JasperKWordTranslation.SKIP_BUMPER_TV),
                    label = i18n.get(JasperKWordTranslation.ACCESSIBILITY_SKIP_BUMPER_TV),
                    accessibilityHint = ViewModelAccessibilityHint(i18n.get(JasperKWordTranslation.ACCESSIBILITY_SKIP_BUMPER_HINT_TV))
                )
            }
        }
        // createTvViewModel filters out Inactive before mapping, so this branch only makes the
        // when exhaustive.
        JasperSkippableSection.Inactive -> SkipButtonLabels("", "", ViewModelAccessibilityHint(""))
    }

    /**
     * Passes the shared subjects, breakActive, and a reference to dismissSkipBreaksOnTv. A
     * dismissal in the TV view model therefore writes the dismissed subject of this component.
     */
    private fun createTvViewModel(
        isUserScrubbing: Publisher<Boolean>,
        currentlyOpenedPanel: Publisher<JasperPanel>,
        hideDelay: Duration,
        isAccessibilityActive: Publisher<Boolean>,
        seekAction: (JasperSkippableSection) -> Unit,
        forwardSkipBreakOverlayRemoteActionToParent: (SkipBreakOverlayAction) -> Boolean,
        isPlayerStalledAndCanBeRetried: Publisher<Boolean>
    ): TvSkipBreakViewModelImpl {
        // Drops Inactive, so the labels of the last section stay in place while the button hides.
        val skipButtonLabels = currentBreak
            .filter { it != JasperSkippableSection.Inactive }
            .map(::buildSkipButtonLabels)
            .shared()
        return TvSkipBreakViewModelImpl(
            i18n,
            currentBreak,
            platform,
            isUserScrubbing,
            controlsOverlayHidden,
            currentlyOpenedPanel,
            overlayHidden,
            hideDelay,
            breakActive,
            isAccessibilityActive,
            dismissed,
            updateFocus,
            seekAction,
            ::dismissSkipBreaksOnTv,
            forwardSkipBreakOverlayRemoteActionToParent,
            isPlayerStalledAndCanBeRetried,
            skipButtonLabels
        )
    }

    /**
     * Both subscriptions are tied to cancellableManager, so cancelling it stops the overlay and
     * dismissal tracking together.
     */
    fun startMonitoringTvSkipBreakOverlayEvent(cancellableManager: CancellableManager) {
        observeTvOverlay(cancellableManager)
        observeBreakActive(cancellableManager)
    }

    /**
     * Of the four combinations, only two change overlayHidden. Controls hidden with no break sets
     * it to true, and controls shown during a break sets it to false. Any other pair keeps the
     * previous value. Example: a break that starts while the controls are hidden leaves
     * overlayHidden as it was.
     */
    fun observeTvOverlay(cancellableManager: CancellableManager) {
        breakActive
            .safeCombine(controlsOverlayHidden)
            .distinctUntilChanged()
            .subscribe(cancellableManager) { (breakActive, controlsOverlayHidden) ->
                when {
                    controlsOverlayHidden && !breakActive -> overlayHidden.value = true
                    !controlsOverlayHidden && breakActive -> overlayHidden.value = false
                    else -> {}
                }
            }
        // When a break starts, one value of controlsOverlayHidden is read and focus moves to the
        // skip button only if the controls are hidden. When a break ends while the TV skip button
        // has focus, focus moves to play/pause.
        breakActive
            .distinctUntilChanged()
            .subscribe(cancellableManager) {
                if (it) {
                    Promise.from(controlsOverlayHidden, cancellableManager).onSuccess {
                        if (it) {
                            updateFocus(JasperTvControl.SKIP_BREAK_BUTTON)
                        }
                    }
                } else if (tvViewModel.isFocused) {
                    updateFocus(JasperTvControl.PLAY_PAUSE)
                }
            }
    }

    // Every change of the break state clears a previous dismissal
    fun observeBreakActive(cancellableManager: CancellableManager) {
        // Runs on every breakActive emission, including the first one and each move between active
        // and inactive.
        breakActive
            .subscribe(cancellableManager) { resetDismissed() }
    }

    private fun resetDismissed() {
        dismissed.value = false
    }

    /**
     * Stays true until breakActive next changes.
     */
    fun dismissSkipBreaksOnTv() {
        dismissed.value = true
    }

    /**
     * Passes its arguments straight to SkipBreaksViewModelImpl.
     */
    private fun createViewModel(
        currentBreak: Publisher<JasperSkippableSection>,
        hidden: Publisher<Boolean>,
        i18n: I18N,
        useShortText: Publisher<Boolean>,
        seekAction: (JasperSkippableSection) -> Unit,
        skipMessage: Publisher<String>
    ) = SkipBreaksViewModelImpl(
        currentBreak = currentBreak,
        hidden = hidden,
        i18n = i18n,
        useShortText = useShortText,
        seekAction = seekAction,
        skipMessage = skipMessage
    )

    // endregion
}
