/*
 * Turns player state into the skip-break button's visibility, its skip action and its TV remote
 * handling. `hidden` is forced to true while a panel is open, the user is scrubbing, or the player
 * is stalled and retryable. Otherwise it is decided from overlay visibility, break state, the
 * force-visible flag, rejection and accessibility. The skip action moves focus to play/pause when
 * the overlay is showing, then skips through the base class. BACK with the overlay hidden either
 * dismisses skip breaks or, once rejected, goes to the parent. `skipButton` reuses `skipAction`
 * and the inverted `hidden` stream.
 */
package ca.zenvazo.jasper.viewmodels.player.breaks.impl

import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.utils.SingleTimerPublisher
import ca.zenvazo.jasper.utils.getCurrentOr
import ca.zenvazo.jasper.utils.getCurrentOrNull
import ca.zenvazo.jasper.viewmodels.JasperViewModelTvAction
import ca.zenvazo.jasper.viewmodels.base.JasperTvControl
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import ca.zenvazo.jasper.api.model.JasperSkippableSection
import ca.zenvazo.jasper.viewmodels.player.breaks.JasperTvSkipBreakViewModel
import ca.zenvazo.jasper.viewmodels.player.breaks.JasperTvSkipBreaksButtonViewModel

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import kotlin.time.Duration

import org.reactivestreams.Publisher

/**
 * TV skip-break view model: `hidden` drives the button's visibility, `skipAction` skips the current break and
 * `remoteAction` handles BACK while the controls overlay is hidden, forwarding everything else to the parent.
 */
@Suppress("LongParameterList")
internal class TvSkipBreakViewModelImpl(
    i18n: I18N,
    currentBreak: Publisher<JasperSkippableSection>,
    platform: JasperPlatform,
    isUserScrubbing: Publisher<Boolean>,
    controlsOverlayHidden: Publisher<Boolean>,
    currentlyOpenedPanel: Publisher<JasperPanel>,
    showButtonWhenControlsAreHidden: Publisher<Boolean>,
    hideDelay: Duration,
    isCurrentlyInSkipBreak: Publisher<Boolean>,
    isAccessibilityActive: Publisher<Boolean>,
    private val hasBeenRejectedOnTv: Publisher<Boolean>,
    updateFocus: (JasperTvControl) -> Unit,
    seekAction: (JasperSkippableSection) -> Unit,
    private val dismissSkipBreaksOnTv: () -> Unit,
    private val forwardSkipBreakOverlayRemoteActionToParent: (SkipBreakOverlayAction) -> Boolean,
    isPlayerStalledAndCanBeRetried: Publisher<Boolean>,
    skipButtonLabels: Publisher<SkipButtonLabels>
) : BaseSkipBreaksViewModel(
    currentBreak,
    seekAction
),
    JasperTvSkipBreakViewModel {
    /**
     * Written only by onContainerFocusChanged and read through isFocused.
     */
    private var focused = false
    val isFocused: Boolean
        get() = focused

    override val isCurrentlyInSkipBreak: Publisher<Boolean> = isCurrentlyInSkipBreak

    /**
     * switchMap drops the inner stream whenever panel, scrubbing or stall state changes, so any
     * one of them being true gives true whatever the overlay or break state. For example, panel
     * NONE with no scrubbing and no stall falls through to the inner decision.
     */
    override var hidden: Publisher<Boolean> = currentlyOpenedPanel.safeCombine(
        isUserScrubbing,
        isPlayerStalledAndCanBeRetried
    ).switchMap { (panel, scrubbing, stalledAndRetryable) ->
        if (panel != JasperPanel.NONE || scrubbing || stalledAndRetryable) {
            just(true)
        } else {
            controlsOverlayHidden.safeCombine(
                this.isCurrentlyInSkipBreak,
                showButtonWhenControlsAreHidden,
                hasBeenRejectedOnTv,
                isAccessibilityActive
            ).switchMap { (controlsHidden, inSkipBreak, forceVisible, rejected, a11yActive) ->
                // Shown while the controls overlay is visible during a break.
                if (!controlsHidden && inSkipBreak) return@switchMap just(false)
                // The overlay is hidden, a break is playing, forcing is on and the user has not
                // rejected. With accessibility active the button stays shown; otherwise the value
                // comes from SingleTimerPublisher(hideDelay).
                if (controlsHidden && inSkipBreak && forceVisible && !rejected) {
                    if (a11yActive) {
                        just(false)
                    } else {
                        SingleTimerPublisher(hideDelay)
                    }
                } else {
                    // Every other case hides the button, such as no break playing or a rejection
                    // already made. distinctUntilChanged drops repeated equal values.
                    just(true)
                }
            }.distinctUntilChanged()
        }
    }

    override val skipAction: Publisher<ViewModelAction> = just(
        ViewModelAction {
            // The overlay state is read through a promise and the focus move happens in its
            // callback, so skipBreak below is not made to wait for it.
            Promise.from(controlsOverlayHidden).onSuccess { hidden ->
                if (!hidden) {
                    updateFocus(JasperTvControl.PLAY_PAUSE)
                }
            }
            skipBreak()
        }
    )

    override val remoteAction: JasperViewModelTvAction<JasperTvGenericRemoteAction> = JasperViewModelTvAction { action ->
        var actionHandled: Boolean
        // An unknown overlay state counts as hidden, so BACK goes to handleBack rather than to the
        // parent.
        val overlayHidden = controlsOverlayHidden.getCurrentOrNull() ?: true
        if (overlayHidden && action == JasperTvGenericRemoteAction.BACK) {
            actionHandled = handleBack()
        } else {
            // Non-BACK actions, and BACK while the overlay is showing, go to the parent together
            // with the overlay state. The parent's boolean becomes the result.
            actionHandled = forwardSkipBreakOverlayRemoteActionToParent(
                SkipBreakOverlayAction(
                    action,
                    overlayHidden
                )
            )
        }
        actionHandled
    }

    /**
     * hidden is read once here, so if the var is reassigned later the button does not see the new
     * stream.
     */
    override val skipButton: JasperTvSkipBreaksButtonViewModel = TvSkipBreaksButtonViewModelImpl(
        i18n,
        skipAction,
        // The button is an accessibility element only while it is visible.
        hidden.reverse(),
        platform,
        skipButtonLabels
    )

    override fun onContainerFocusChanged(isFocused: Boolean) {
        focused = isFocused
    }

    private fun handleBack(): Boolean {
        // An unknown rejection state counts as rejected. BACK is then forwarded with overlayHidden
        // true instead of dismissing skip breaks.
        val rejected = hasBeenRejectedOnTv.getCurrentOr(true)
        return if (rejected) {
            forwardSkipBreakOverlayRemoteActionToParent(SkipBreakOverlayAction(JasperTvGenericRemoteAction.BACK, true))
        } else {
            // Not rejected yet: dismiss skip breaks and report BACK as handled.
            dismissSkipBreaksOnTv()
            true
        }
    }
}
