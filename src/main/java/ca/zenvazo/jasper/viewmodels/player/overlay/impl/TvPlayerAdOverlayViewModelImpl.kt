/*
 * Drives the TV ad overlay. It derives a HIDDEN, COLLAPSED or EXPANDED state from whether an ad is
 * playing and a collapsed flag. Remote keys expand or collapse the overlay or navigate back. An
 * expanded overlay collapses itself after a timeout unless the player is paused in an ad. The
 * collapsed subject, the pending hide timer, the timeout and the skip-button focus flag are shared
 * by all handlers. Nothing auto-collapses until startMonitoring wires the subscriptions, and that
 * only happens on Android TV and web TV.
 */
package ca.zenvazo.jasper.viewmodels.player.overlay.impl

import ca.zenvazo.jasper.cast.usecase.JasperCastRemoteUseCase
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.KorePlayerEngine
import ca.zenvazo.jasper.player.PlayerAdsProperties
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.player.userinteraction.UserInteractionMonitor
import ca.zenvazo.jasper.utils.getCurrentOrNull
import ca.zenvazo.jasper.viewmodels.JasperViewModelTvAction
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate
import ca.zenvazo.jasper.viewmodels.player.control.factory.JasperControlOverlayViewModelFactory
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperTvAdOverlayState
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperTvPlayerAdOverlayViewModel
import com.dralanor.trikot.foundation.timers.Timer
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.atomicfu.AtomicRef
import kotlinx.atomicfu.atomic
import org.reactivestreams.Publisher

/**
 * isPlayingAd goes to the superclass and is also kept here, where it drives state and the reset to
 * collapsed when an ad ends.
 */
internal class TvPlayerAdOverlayViewModelImpl(
    i18N: I18N,
    private val player: KorePlayerEngine,
    playerAdsProperties: PlayerAdsProperties,
    userInteractionMonitor: UserInteractionMonitor,
    shouldBeAccessible: Publisher<Boolean>,
    castRemoteUseCase: JasperCastRemoteUseCase,
    actionDelegate: JasperControlActionDelegate,
    overlayViewModelFactory: JasperControlOverlayViewModelFactory,
    private val isPlayingAd: Publisher<Boolean>,
    private val timerFactory: TimerFactory,
    private val overlayVisibilityDuration: Publisher<Duration>
) : PlayerAdOverlayViewModelImpl(
    i18N, player, playerAdsProperties, userInteractionMonitor, shouldBeAccessible, castRemoteUseCase, actionDelegate, isPlayingAd, overlayViewModelFactory
),
    JasperTvPlayerAdOverlayViewModel {

    companion object

    // true while the overlay is collapsed
    private val collapsed: BehaviorSubject<Boolean> = Publishers.behaviorSubject(true)
    /**
     * Holds at most one pending auto-collapse; scheduleHide and collapse cancel and clear it
     * before anything else.
     */
    private var hideTimer: Timer? = null

    /**
     * Ad playback wins over the flag: with isPlaying false the result is HIDDEN even when
     * collapsed is false.
     */
    public override val state: Publisher<JasperTvAdOverlayState> =
        isPlayingAd.safeCombine(collapsed).map { (isPlaying, isCollapsed) ->
            when {
                !isPlaying -> JasperTvAdOverlayState.HIDDEN
                isCollapsed -> JasperTvAdOverlayState.COLLAPSED
                else -> JasperTvAdOverlayState.EXPANDED
            }
        }

    /**
     * Recomputed whenever either the ad position or the break's total changes.
     */
    public override val adBreakCounterOrAdIsPlayingLabel: LabelViewModel = label {
        it.text = player.csaiAdPosition.safeCombine(player.csaiAdBreakTotalAds).map { (position, totalAds) -> buildAdCounterText(i18N, position, totalAds) }
    }

    public override val currentAdPosition: Publisher<Int> = player.csaiAdPosition

    /**
     * Starts at 5 seconds until overlayVisibilityDuration emits. scheduleHide reads it only when
     * it creates a timer, so a new value affects only later timers.
     */
    private val timeoutDurationRef: AtomicRef<Duration> = atomic(5000.toDuration(DurationUnit.MILLISECONDS))

    private val timeoutDuration: Duration
        get() = timeoutDurationRef.value

    /**
     * Written only by setSkipButtonFocus and read only by handleDown.
     */
    private var skipButtonHasFocus: Boolean = false

    /**
     * Each handler returns whether the key was consumed; any other remote action returns false.
     */
    override val remoteAction: JasperViewModelTvAction<JasperTvGenericRemoteAction> = JasperViewModelTvAction {
        when (it) {
            is JasperTvGenericRemoteAction.SELECT -> handleSelect()
            is JasperTvGenericRemoteAction.BACK -> handleBack()
            is JasperTvGenericRemoteAction.UP -> handleUp()
            is JasperTvGenericRemoteAction.DOWN -> handleDown()
            else -> false
        }
    }

    /**
     * Wraps the inherited button so accessibility can reach it only when the inherited flag is
     * true and the overlay is EXPANDED.
     */
    override val playPauseButton: MutableButtonViewModel = super.playPauseButton.also {
        it.isAccessibilityElement = it.isAccessibilityElement.safeCombine(state).map { (isAccessibility, state) ->
            isAccessibility && state == JasperTvAdOverlayState.EXPANDED
        }
    }

    /**
     * A missing current value counts as not collapsed.
     */
    val isCollapsed
        get() = collapsed.getCurrentOrNull() == true

    public fun subscribeToAdPlayingChanges(cancellableManager: CancellableManager) {
        // When an ad stops, the overlay is reset to collapsed, so the next ad starts collapsed.
        isPlayingAd.filter { !it }
            .subscribe(cancellableManager) {
                collapsed.value = true
            }
    }

    public fun subscribeToPlayerState(cancellableManager: CancellableManager) {
        // Restarts the hide countdown each time the shared state emits PLAYING_AD while expanded,
        // for example on resuming after a pause.
        sharedPlayerState.filter { it == JasperPlayerState.PLAYING_AD }.subscribe(cancellableManager) {
            if (!isCollapsed) scheduleHide(cancellableManager)
        }
    }

    /**
     * Always drops any previous timer first, so repeated calls leave at most one countdown. It
     * returns without a timer when the overlay is collapsed or the timeout is zero.
     */
    public fun scheduleHide(cancellableManager: CancellableManager) {
        hideTimer?.cancel()
        hideTimer = null
        if (isCollapsed) return
        // A 0 ms timeout, or one under 1 ms such as 500 µs, truncates to 0 and disables auto-hide.
        if (timeoutDuration.inWholeMilliseconds.toInt().isZero()) return

        hideTimer = timerFactory.single(timeoutDuration) {
            subscribeToPausedState(cancellableManager)
        }

        // Cancelling the manager also cancels a countdown that is still pending.
        cancellableManager.add {
            hideTimer?.cancel()
            hideTimer = null
        }
    }

    public fun subscribeToPausedState(cancellableManager: CancellableManager) {
        // Called when the hide timer fires; it does nothing if the overlay was already collapsed
        // meanwhile.
        if (isCollapsed) return

        Promise.from(sharedPlayerState, cancellableManager)
            .onSuccess {
                // An overlay paused in an ad stays expanded; any other resolved state collapses
                // it.
                if (it != JasperPlayerState.PAUSED_AD) {
                    collapse()
                }
            }
    }

    fun handleSelect(): Boolean {
        // Pairs the play/pause action with the player state and runs once the promise resolves.
        // The key is reported as consumed right away.
        Promise.from(playPauseButton.action.safeCombine(sharedPlayerState))
            .onSuccess { (action, state) ->
                if (state == JasperPlayerState.PLAYING_AD || state == JasperPlayerState.BUFFERING_AD) {
                    // Pressing select during a playing or buffering ad also reveals the overlay
                    // before toggling playback.
                    expand()
                }

                action.execute()
            }

        return true
    }

    fun handleUp(): Boolean =
        if (collapsed.value == true) {
            expand()
            true
        } else {
            false
        }

    fun handleDown() =
        when {
            // Expanded without skip focus collapses the overlay. Collapsed with skip focus expands
            // it. The other two combinations are not consumed.
            collapsed.value == false && !skipButtonHasFocus -> {
                collapse()
                true
            }
            collapsed.value == true && skipButtonHasFocus -> {
                expand()
                true
            }
            else -> false
        }

    private fun handleBack(): Boolean {
        // Back first collapses an expanded overlay. Only a collapsed one records a Back
        // interaction and leaves the player. Either way the key is consumed.
        if (collapsed.value == false) {
            collapse()
        } else {
            userInteractionMonitor.onUserInteraction(JasperUserInteraction.Back)
            player.navigateBack()
        }

        return true
    }

    fun collapse() {
        collapsed.value = true
        // Clears the timer so a collapse by key is not followed by a late timer callback.
        hideTimer?.cancel()
        hideTimer = null
    }

    fun expand() {
        // Does not start a countdown itself; subscribeToVisibility sees the flag turn false and
        // calls scheduleHide.
        collapsed.value = false
    }

    override fun setSkipButtonFocus(hasFocus: Boolean) {
        skipButtonHasFocus = hasFocus
    }

    override fun startMonitoring(cancellableManager: CancellableManager) {
        // On any other platform no subscriptions are made, so the overlay never auto-collapses or
        // resets.
        if (!listOf(JasperPlatform.ANDROID_TV, JasperPlatform.WEB_TV).contains(player.platformInformation.platform)) return

        subscribeToVisibility(cancellableManager)
        subscribeToAdPlayingChanges(cancellableManager)
        subscribeToPlayerState(cancellableManager)
    }

    fun subscribeToVisibility(cancellableManager: CancellableManager) {
        // Applies the emitted duration before scheduling, so the new timeout is used. Each expand,
        // and each new duration while expanded, restarts the countdown.
        collapsed.safeCombine(overlayVisibilityDuration)
            .subscribe(cancellableManager) { (isCollapsed, duration) ->
                setTimeoutDuration(duration)
                if (!isCollapsed) scheduleHide(cancellableManager)
            }
    }

    private fun buildAdCounterText(
        i18N: I18N,
        position: Int,
        totalAds: Int
    ) = when {
        // With 0 or 1 ads the generic label is shown. Position 2 of 3 fills AD_COUNT_LABEL with
        // "2" and "3".
        totalAds <= 1 -> i18N.t(JasperKWordTranslation.AD_IS_PLAYING_LABEL)
        else -> i18N.t(JasperKWordTranslation.AD_COUNT_LABEL, "position" to position.toString(), "total" to totalAds.toString())
    }

    private fun Int.isZero() = this == 0

    private fun setTimeoutDuration(timeout: Duration) {
        timeoutDurationRef.value = timeout
    }
}
