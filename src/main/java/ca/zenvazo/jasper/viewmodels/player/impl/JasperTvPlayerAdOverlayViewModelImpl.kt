/*
 * Drives a TV ad overlay from ad-display and player-state streams and from remote-control keys.
 * One boolean subject, overlayExpanded, holds the overlay mode. The state combines it with
 * isDisplayingAd, and the UP, DOWN, SELECT and BACK handlers change it. When the subject turns
 * false, a one-shot timer starts, and when it fires it sets the subject back to true unless the ad
 * is paused. startMonitoring wires up these subscriptions, and it does so only on Android TV and
 * web TV.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.cast.usecase.JasperCastRemoteUseCase
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperKorePlayer
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.telemetry.models.JasperUserInteractionType
import ca.zenvazo.jasper.utils.getCurrentOrNull
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction
import ca.zenvazo.jasper.viewmodels.JasperViewModelTvAction
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperTvPlayerAdOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.TvAdOverlayState
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlOverlayActionDelegate

import com.dralanor.trikot.foundation.timers.Timer
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.LabelViewModel

import kotlin.time.Duration

import org.reactivestreams.Publisher

class JasperTvPlayerAdOverlayViewModelImpl(
    i18N: I18N,
    private val player: JasperKorePlayer,
    platformInformation: JasperPlatformInformation,
    shouldBeAccessible: Publisher<Boolean>,
    castRemoteUseCase: JasperCastRemoteUseCase,
    actionDelegate: JasperControlOverlayActionDelegate,
    private val isDisplayingAd: Publisher<Boolean>,
    private val timerFactory: TimerFactory,
    private val overlayVisibilityDuration: Duration
) : JasperPlayerAdOverlayViewModelImpl(
    i18N = i18N,
    player = player,
    platformInformation = platformInformation,
    shouldBeAccessible = shouldBeAccessible,
    castRemoteUseCase = castRemoteUseCase,
    actionDelegate = actionDelegate
),
    JasperTvPlayerAdOverlayViewModel {

    /**
     * Pending one-shot timer that sets overlayExpanded back to true. Only one is held at a time,
     * because startHideTimer and expandOverlay cancel the previous one before replacing or
     * dropping it.
     */
    private var hideTimer: Timer? = null

    /**
     * A total of 1 or less, including 0, gets the generic playing label. Otherwise, for example,
     * position 2 with total 3 fills the position and total placeholders with "2" and "3".
     */
    private fun formatAdCountLabel(i18N: I18N, pair: Pair<Int, Int>): String {
        val (position, total) = pair
        return if (total <= 1) {
            i18N.t(JasperKWordTranslation.AD_IS_PLAYING_LABEL)
        } else {
            i18N.t(
                JasperKWordTranslation.AD_COUNT_LABEL,
                "position" to position.toString(),
                "total" to total.toString()
            )
        }
    }

    // A true value maps to TvAdOverlayState.COLLAPSED while an ad is displayed
    private val overlayExpanded = Publishers.behaviorSubject(true)

    override val currentAdBreakAdPosition = player.adBreakAdPosition

    /**
     * The text is recomputed from the latest combined position and total pair.
     */
    override val adBreakCounterOrAdIsPlayingLabel: LabelViewModel = label {
        text = player.adBreakAdPosition
            .safeCombine(player.adBreakTotalAds)
            .map { pair -> formatAdCountLabel(i18N, pair) }
    }

    /**
     * Not displaying an ad always gives HIDDEN, whatever the subject holds. While an ad is shown,
     * a true subject gives COLLAPSED and a false one gives EXPANDED.
     */
    override val state = isDisplayingAd
        .safeCombine(overlayExpanded)
        .map { (isPlaying, isExpanded) ->
            when {
                !isPlaying -> TvAdOverlayState.HIDDEN
                isExpanded -> TvAdOverlayState.COLLAPSED
                else -> TvAdOverlayState.EXPANDED
            }
        }

    /**
     * A subject with no current value counts as not expanded here.
     */
    private fun isOverlayExpanded() = overlayExpanded.getCurrentOrNull() == true

    private fun subscribeToAdDisplay(cancellableManager: CancellableManager) {
        isDisplayingAd
            .filter { isDisplaying -> !isDisplaying }
            .subscribe(cancellableManager) {
                // Leaving an ad resets the subject to true, so the next ad break starts in the
                // COLLAPSED state.
                overlayExpanded.value = true
            }
    }

    /**
     * Each time the subject turns false, the hide timer restarts. The false mode therefore lasts
     * overlayVisibilityDuration unless a key changes it first.
     */
    private fun observeOverlayCollapsed(cancellableManager: CancellableManager) {
        overlayExpanded
            .filter { isExpanded -> !isExpanded }
            .subscribe(cancellableManager) {
                startHideTimer(cancellableManager)
            }
    }

    /**
     * When the player returns to PLAYING_AD while the subject is false, for example after a pause,
     * the timer restarts with a full duration.
     */
    private fun observeAdPlaybackState(cancellableManager: CancellableManager) {
        sharedPlayerState
            .filter { playerState -> playerState == JasperPlayerState.PLAYING_AD }
            .subscribe(cancellableManager) {
                if (!isOverlayExpanded()) {
                    startHideTimer(cancellableManager)
                }
            }
    }

    /**
     * BACK is always consumed. With a false subject it only sets the subject to true; otherwise it
     * reports the back interaction and navigates back.
     */
    private fun handleBack(): Boolean {
        if (overlayExpanded.value == false) {
            expandOverlay()
        } else {
            player.onUserInteraction(JasperUserInteractionType.BACK.toUserInteraction())
            player.navigateBack()
        }
        return true
    }

    /**
     * DOWN is consumed only when it turns a false subject true; otherwise it returns false so the
     * key is handled elsewhere.
     */
    private fun handleDown(): Boolean {
        if (overlayExpanded.value == false) {
            expandOverlay()
            return true
        }
        return false
    }

    /**
     * Reads the play/pause action and player state once. While an ad is playing or buffering, it
     * sets the subject false before toggling, which starts the hide timer. It returns true before
     * the promise resolves.
     */
    private fun handleSelect(): Boolean {
        val promise = Promise.from(playPauseButton.action.safeCombine(sharedPlayerState))
        promise.onSuccess { (playOrPauseAction, playerState) ->
            if (playerState in listOf(JasperPlayerState.PLAYING_AD, JasperPlayerState.BUFFERING_AD)) {
                collapseOverlay()
            }
            playOrPauseAction.execute()
        }
        return true
    }

    /**
     * Timer callback. It does nothing if the subject is already true, and while the ad is
     * PAUSED_AD it keeps the EXPANDED state.
     */
    private fun showOverlayIfNotPaused(cancellableManager: CancellableManager) {
        if (isOverlayExpanded()) {
            return
        }
        Promise.from(sharedPlayerState, cancellableManager)
            .onSuccess { playerState ->
                if (playerState != JasperPlayerState.PAUSED_AD) {
                    expandOverlay()
                }
            }
    }

    /**
     * UP mirrors DOWN: it is consumed only when it turns a true subject false.
     */
    private fun handleUp(): Boolean {
        if (overlayExpanded.value == true) {
            collapseOverlay()
            return true
        }
        return false
    }

    override val remoteAction: JasperViewModelTvAction<JasperTvGenericRemoteAction> =
        JasperViewModelTvAction { action ->
            when (action) {
                is JasperTvGenericRemoteAction.SELECT -> handleSelect()
                is JasperTvGenericRemoteAction.BACK -> handleBack()
                is JasperTvGenericRemoteAction.UP -> handleUp()
                is JasperTvGenericRemoteAction.DOWN -> handleDown()
                else -> false
            }
        }

    /**
     * Cancelling first keeps restarts from stacking timers. A true subject means no timer is
     * needed.
     */
    private fun startHideTimer(cancellableManager: CancellableManager) {
        hideTimer?.cancel()
        hideTimer = null
        if (isOverlayExpanded()) {
            return
        }
        // For example, with a 5 second duration, the subject returns to true 5 seconds after
        // turning false, unless the ad is paused by then.
        hideTimer = timerFactory.single(overlayVisibilityDuration) {
            showOverlayIfNotPaused(cancellableManager)
        }
        // Registering the cancel with the manager stops a pending timer when monitoring ends.
        cancellableManager.add {
            hideTimer?.cancel()
            hideTimer = null
        }
    }

    /**
     * Setting true also drops the pending timer, whose callback would only re-check the same
     * value.
     */
    private fun expandOverlay() {
        overlayExpanded.value = true
        hideTimer?.cancel()
        hideTimer = null
    }

    private fun collapseOverlay() {
        overlayExpanded.value = false
    }

    /**
     * On other platforms no subscriptions are made, so only the key handlers change the subject.
     * Subscriptions live as long as the given manager.
     */
    fun startMonitoring(cancellableManager: CancellableManager) {
        if (player.platformInformation.platform !in listOf(JasperPlatform.ANDROID_TV, JasperPlatform.WEB_TV)) {
            return
        }
        subscribeToAdDisplay(cancellableManager)
        observeOverlayCollapsed(cancellableManager)
        observeAdPlaybackState(cancellableManager)
    }

    companion object
}
