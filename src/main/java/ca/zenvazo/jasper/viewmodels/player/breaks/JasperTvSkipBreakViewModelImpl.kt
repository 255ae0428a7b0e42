/*
 * Decides when the TV skip-intro or skip-recap button is hidden and wires its skip and
 * remote-control actions. Panel, scrubbing, overlay, rejection and accessibility inputs are
 * combined with safeCombine, and switchMap turns each combination into either a constant hidden
 * flag or a SingleTimerPublisher(hideDelay) stream. WEB_TV uses the overlay-based stream, other
 * platforms use the timeout stream, and Android TV builds a separate button visibility from the
 * overlay state. Properties must initialize in declaration order, because later ones read earlier
 * ones.
 */
package ca.zenvazo.jasper.viewmodels.player.breaks

import ca.zenvazo.jasper.api.capi.models.JasperBreak
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.utils.SingleTimerPublisher
import ca.zenvazo.jasper.viewmodels.base.JasperTvControl
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction
import ca.zenvazo.jasper.viewmodels.JasperViewModelTvAction
import ca.zenvazo.jasper.viewmodels.player.JasperPanel

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.NTuple4
import com.dralanor.trikot.streams.reactive.processors.NTuple5
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import kotlin.time.Duration

import org.reactivestreams.Publisher

class JasperTvSkipBreakViewModelImpl(
    currentBreak: Publisher<JasperBreak>,
    platform: JasperPlatform,
    updateFocus: (JasperTvControl) -> Unit,
    isUserScrubbing: Publisher<Boolean>,
    controlsOverlayHidden: Publisher<Boolean>,
    currentlyOpenedPanel: Publisher<JasperPanel>,
    showButtonWithOverlayHidden: Publisher<Boolean>,
    hideDelay: Duration,
    i18n: I18N,
    seekAction: (JasperBreak) -> Unit,
    isCurrentlyInSkipBreak: Publisher<Boolean>,
    isAccessibilityActive: Publisher<Boolean>,
    dismissSkipBreaksOnTv: () -> Unit,
    hasBeenRejectedOnTv: Publisher<Boolean>,
    forwardSkipBreakOverlayRemoteActionToParent: (remoteAction: JasperTvGenericRemoteAction) -> Boolean
) : JasperBaseSkipBreaksViewModel(currentBreak, seekAction), JasperTvSkipBreakViewModel {

    override val isCurrentlyInSkipBreak : Publisher<Boolean> = isCurrentlyInSkipBreak

    /**
     * Lazy, so hiddenForPanel's switchMap gets the same publisher object on each WEB_TV emission.
     * It is built only when that branch first runs.
     */
    private val hiddenWithOverlay by lazy {
        overlayHiddenPublisher(controlsOverlayHidden,
                this,
                showButtonWithOverlayHidden,
                hasBeenRejectedOnTv,
                isAccessibilityActive,
                hideDelay
        )
    }

    /**
     * Both hiddenForPanel on non-WEB_TV platforms and the Android TV buttonVisible read this
     * through hiddenAfterTimeout. Lazy plus shared() gives both of them this one instance.
     */
    private val timeoutHidden by lazy {
        timeoutHiddenPublisher(this,
            hasBeenRejectedOnTv,
            showButtonWithOverlayHidden,
            isAccessibilityActive,
            hideDelay
        )
    }

    private val hiddenButtonWithOverlay by lazy {
        hiddenWhenNotScrubbing(this, isUserScrubbing)
    }

    /**
     * Hidden whenever a panel is open or the user is scrubbing. Example: panel NONE and not
     * scrubbing on WEB_TV gives hiddenWithOverlay, while any other panel gives true at once. This
     * must be declared before buttonVisible, which reads it.
     */
    override var hidden: Publisher<Boolean> =
        currentlyOpenedPanel.safeCombine(isUserScrubbing)
            .switchMap { (panel, isScrubbing) -> hiddenForPanel(platform, this, panel, isScrubbing) }

    /**
     * Declared before skipButton, which receives it as action. A later declaration would still be
     * null when skipButton is constructed.
     */
    override val skipAction: Publisher<ViewModelAction> = ViewModelAction {
        onSkipAction(controlsOverlayHidden, this@JasperTvSkipBreakViewModelImpl, updateFocus, it)
    }.just()

    override val remoteAction: JasperViewModelTvAction<JasperTvGenericRemoteAction> = JasperViewModelTvAction {
        handleRemoteAction(dismissSkipBreaksOnTv, forwardSkipBreakOverlayRemoteActionToParent, it)
    }

    /**
     * On Android TV this ignores the opened panel. With the overlay hidden it follows the timeout
     * stream; otherwise it follows the in-skip-break, not-scrubbing stream. reverse() turns these
     * hidden flags into the visibility that skipButton receives as isAccessibilityElement.
     */
    private val buttonVisible: Publisher<Boolean> = when (platform) {
        JasperPlatform.ANDROID_TV -> controlsOverlayHidden.switchMap { isOverlayHidden ->
            hiddenForAndroidTv(this, isOverlayHidden)
        }.reverse()
        else -> hidden.reverse()
    }

    override val skipButton: JasperTvSkipBreaksButtonViewModel = JasperTvSkipBreaksButtonViewModelImpl(
        i18n = i18n,
        action = skipAction,
        currentBreak = currentBreak,
        isAccessibilityElement = buttonVisible,
        platform = platform
    )

    val hiddenButtonWithOverlayAndroidTv: Publisher<Boolean>
        get() = hiddenButtonWithOverlay

    // Nothing here depends on the skip button container's focus.
    override fun onContainerFocusChanged(isFocused: Boolean) = Unit

    private fun hiddenAfterTimeout(): Publisher<Boolean> = timeoutHidden

    private fun hiddenWithOverlayValue(): Publisher<Boolean> = hiddenWithOverlay

    private fun hiddenForPanel(
            platform: JasperPlatform,
            viewModel: JasperTvSkipBreakViewModelImpl,
            panel: JasperPanel,
            isUserScrubbing: Boolean
    ): Publisher<Boolean> = if (panel == JasperPanel.NONE && !isUserScrubbing) {
        when (platform) {
            JasperPlatform.WEB_TV -> viewModel.hiddenWithOverlayValue()
            else -> viewModel.hiddenAfterTimeout()
        }
    } else {
        true.just()
    }

    private fun hiddenWhenNotScrubbing(
            viewModel: JasperTvSkipBreakViewModelImpl,
            isUserScrubbing: Publisher<Boolean>
    ): Publisher<Boolean> =
        viewModel.isCurrentlyInSkipBreak.safeCombine(isUserScrubbing)
            .switchMap { skipBreakVisibility(it) }
            .distinctUntilChanged()

    /**
     * The pair is (isCurrentlyInSkipBreak, isUserScrubbing). Only (true, false) gives visible
     * (false); every other pair hides.
     */
    private fun skipBreakVisibility(pair: Pair<Boolean, Boolean>) =
            if (pair.component1() && !pair.component2()) {
                false.just()
            } else {
                true.just()
            }

    /**
     * distinctUntilChanged on the rejection and show-with-overlay inputs stops unchanged repeats
     * of those two from starting a new switchMap pass that would restart the timer stream.
     */
    private fun timeoutHiddenPublisher(
            viewModel: JasperTvSkipBreakViewModelImpl,
            hasBeenRejectedOnTv: Publisher<Boolean>,
            showButtonWithOverlayHidden: Publisher<Boolean>,
            isAccessibilityActive: Publisher<Boolean>,
            hideDelay: Duration
    ): Publisher<Boolean> = viewModel.isCurrentlyInSkipBreak
            .safeCombine(
                hasBeenRejectedOnTv.distinctUntilChanged(),
                showButtonWithOverlayHidden.distinctUntilChanged(),
                isAccessibilityActive
            )
            .switchMap { timedHiddenState(hideDelay, it) }
            .distinctUntilChanged()
            .shared()

    /**
     * The tuple is (inSkipBreak, rejected, showWithOverlayHidden, accessibilityActive), and
     * rejection always hides. Example: (true, false, true, true) stays visible with no timer,
     * (true, false, true, false) returns SingleTimerPublisher(hideDelay), and (false, false, true,
     * false) hides.
     */
    private fun timedHiddenState(hideDelay: Duration, tuple: NTuple4<Boolean, Boolean, Boolean, Boolean>) =
            if (tuple.component2()) {
                true.just()
            } else {
                if (tuple.component1() && tuple.component3()) {
                    if (tuple.component4()) false.just() else SingleTimerPublisher(hideDelay)
                } else {
                    true.just()
                }
            }

    private fun overlayHiddenPublisher(
            controlsOverlayHidden: Publisher<Boolean>,
            viewModel: JasperTvSkipBreakViewModelImpl,
            showButtonWithOverlayHidden: Publisher<Boolean>,
            hasBeenRejectedOnTv: Publisher<Boolean>,
            isAccessibilityActive: Publisher<Boolean>,
            hideDelay: Duration
    ): Publisher<Boolean> = controlsOverlayHidden
            .safeCombine(
                viewModel.isCurrentlyInSkipBreak,
                showButtonWithOverlayHidden,
                hasBeenRejectedOnTv,
                isAccessibilityActive
            )
            .switchMap { overlayHiddenState(hideDelay, it) }
            .distinctUntilChanged()

    /**
     * The tuple is (overlayHidden, inSkipBreak, showWithOverlayHidden, rejected,
     * accessibilityActive). While the overlay shows, a skip break is visible even after rejection.
     * Example: (false, true, any, true, any) gives false, (true, true, true, false, false) gives
     * the timer, and (true, true, true, true, false) hides.
     */
    private fun overlayHiddenState(hideDelay: Duration, tuple: NTuple5<Boolean, Boolean, Boolean, Boolean, Boolean>) =
            if (!tuple.component1() && tuple.component2()) {
                false.just()
            } else if (tuple.component1() && tuple.component2() && tuple.component3() && !tuple.component4()) {
                if (tuple.component5()) false.just() else SingleTimerPublisher(hideDelay)
            } else {
                true.just()
            }

    /**
     * Returns whether the key was handled. Every key first dismisses the skip-break UI. BACK then
     * reports true, and any other key returns whatever the parent callback returns for it.
     */
    private fun handleRemoteAction(
        dismissSkipBreaksOnTv: () -> Unit,
        forwardSkipBreakOverlayRemoteActionToParent: (action: JasperTvGenericRemoteAction) -> Boolean,
        remoteAction: JasperTvGenericRemoteAction,
    ) = when (remoteAction) {
        JasperTvGenericRemoteAction.BACK -> {
            dismissSkipBreaksOnTv()
            true
        }
        else -> {
            dismissSkipBreaksOnTv()
            forwardSkipBreakOverlayRemoteActionToParent(remoteAction)
        }
    }

    private fun onSkipAction(
        controlsOverlayHidden: Publisher<Boolean>,
        viewModel: JasperTvSkipBreakViewModelImpl,
        updateFocus: (JasperTvControl) -> Unit,
        action: Any?
    ) {
        // Focus moves to PLAY_PAUSE only when the promise resolves with the overlay shown.
        Promise.from(controlsOverlayHidden)
            .onSuccess { focusPlayPause(updateFocus, it) }
        // skipBreak() runs right after the promise is set up, not inside onSuccess, so skipping
        // doesn't wait on the overlay value.
        viewModel.skipBreak()
    }

    private fun focusPlayPause(updateFocus: (JasperTvControl) -> Unit, hidden: Boolean) {
        if (!hidden) {
            updateFocus(JasperTvControl.PLAY_PAUSE)
        }
    }

    private fun hiddenForAndroidTv(viewModel: JasperTvSkipBreakViewModelImpl,
                                   isControlsOverlayHidden: Boolean) = if (isControlsOverlayHidden)
        viewModel.hiddenAfterTimeout()
    else
        viewModel.hiddenButtonWithOverlayAndroidTv
}
