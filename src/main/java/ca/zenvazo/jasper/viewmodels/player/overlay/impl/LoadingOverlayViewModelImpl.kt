/*
 * Drives the overlay shown while playback is loading. The overlay hides once content has started
 * or the player is in blackout, and it exposes a back button, an accessible loading indicator and
 * a nested timeout warning. TV remote actions are first offered to two secret handlers, which may
 * open the debug overlay or toggle the performance overlay, before BACK is mapped to navigateBack.
 * The performance toggle reads the engine's current visibility once through a Promise tied to the
 * cancellable manager, then writes back the inverse.
 */
package ca.zenvazo.jasper.viewmodels.player.overlay.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.KorePlayerEngine
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.JasperViewModelTvAction
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperLoadingOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.remote.TvOverlaySecretHandler
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.observeOn
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

internal class LoadingOverlayViewModelImpl(
    i18n: I18N,
    cancellableManager: CancellableManager,
    private val korePlayerEngine: KorePlayerEngine,
    playerState: Publisher<JasperPlayerState>,
    platform: JasperPlatform,
    isSmallPlayerDisplayMode: Publisher<Boolean>,
    backArrowEnabled: Boolean,
    reloadPlayer: () -> Unit,
    playerStartedPlayingContent: Publisher<Boolean>,
    loadingTimeoutReached: Publisher<Boolean>,
    isPictureInPictureActive: Publisher<Boolean>,
    private val onUserInteraction: (JasperUserInteraction) -> Unit,
    private val navigateBack: () -> Unit,
    private val tvDebugOverlaySecretHandler: TvOverlaySecretHandler,
    private val tvPerformanceOverlaySecretHandler: TvOverlaySecretHandler,
) : MutableViewModel(), JasperLoadingOverlayViewModel {

    companion object {
        /**
         * Writes the inverse of the visibility just read. A read of true turns the performance
         * overlay off, and a read of false turns it on.
         */
        private fun applyPerformanceOverlayVisibility(
            impl: LoadingOverlayViewModelImpl,
            visible: Boolean
        ) {
            impl.korePlayerEngine.setPerformanceOverlayVisible(!visible)
        }

        /**
         * The button is hidden outright when the configuration disables the back arrow. Otherwise
         * it follows picture-in-picture and is hidden while PiP is active. imageResource is a
         * publisher that never emits, so no image value is delivered.
         */
        private fun configureBackButton(
            impl: LoadingOverlayViewModelImpl,
            i18n: I18N,
            backArrowEnabled: Boolean,
            isPictureInPictureActive: Publisher<Boolean>,
            model: MutableButtonViewModel
        ) {
            model.accessibilityLabel = i18n[JasperKWordTranslation.ACCESSIBILITY_BACK_BUTTON].just()
            model.imageResource = Publishers.never()
            model.action = ViewModelAction { impl.onTapBackButton() }.just()
            model.hidden = if (!backArrowEnabled) true.just() else isPictureInPictureActive
        }

        /**
         * Every action goes to both secret handlers before the when, so one action can count
         * toward a secret sequence and still be handled as BACK. Returns true only for BACK and
         * false for all other actions.
         */
        private fun handleRemoteAction(
            impl: LoadingOverlayViewModelImpl,
            navigateBack: () -> Unit,
            action: JasperTvGenericRemoteAction
        ): Boolean {
            impl.tvDebugOverlaySecretHandler.acknowledgeAction(action) {
                impl.openDebugOverlay()
            }

            impl.tvPerformanceOverlaySecretHandler.acknowledgeAction(action) {
                impl.togglePerformanceOverlay()
            }

            return when (action) {
                JasperTvGenericRemoteAction.BACK -> {
                    navigateBack()
                    true
                }
                else -> {
                    false
                }
            }
        }

        /**
         * The overlay hides when either content has started playing or the state is a blackout.
         * For example, the pair (false, non-blackout state) keeps the overlay showing.
         */
        private fun shouldHideOverlay(pair: Pair<Boolean, JasperPlayerState>): Boolean {
            val playerStartedPlayingContent = pair.first
            val state = pair.second
            return playerStartedPlayingContent || state.isBlackout
        }
    }

    /**
     * Kept as a field because togglePerformanceOverlay needs it after construction to scope its
     * Promise.
     */
    private val cancellableManager: CancellableManager = cancellableManager

    override val remoteAction: JasperViewModelTvAction<JasperTvGenericRemoteAction> =
        JasperViewModelTvAction { action -> handleRemoteAction(this, navigateBack, action) }

    /**
     * safeCombine pairs the started flag with the player state for shouldHideOverlay.
     * distinctUntilChanged drops repeated results, so the view only receives actual show/hide
     * changes, and observeOn delivers them on the UI thread.
     */
    override var hidden: Publisher<Boolean> =
        playerStartedPlayingContent
            .safeCombine(playerState)
            .map(LoadingOverlayViewModelImpl::shouldHideOverlay)
            .distinctUntilChanged()
            .observeOn(UIThreadDispatchQueue())

    @Suppress("unused")
    override val backButton: MutableButtonViewModel = button { model ->
        configureBackButton(this@LoadingOverlayViewModelImpl, i18n, backArrowEnabled, isPictureInPictureActive, model)
    }

    /**
     * Marked as an accessibility element with a fixed initial-loading label, so assistive
     * technology can announce the loading state.
     */
    override val loadingIndicator: MutableViewModel = MutableViewModel().apply {
        accessibilityElement = true.just()
        accessibilityLabel = i18n[JasperKWordTranslation.ACCESSIBILITY_INITIAL_LOADING].just()
    }

    /**
     * Receives the small-mode flag, reload callback and timeout stream as given. Its own hidden
     * stream decides when the retry prompt appears.
     */
    override val loadingTimeoutWarning: LoadingTimeoutWarningViewModelImpl =
        LoadingTimeoutWarningViewModelImpl(
            i18n,
            platform,
            isSmallPlayerDisplayMode,
            reloadPlayer,
            loadingTimeoutReached,
            onUserInteraction
        )

    /**
     * Called when the debug secret handler acknowledges its action. It only ever sets the debug
     * overlay's visibility to true.
     */
    internal fun openDebugOverlay() {
        korePlayerEngine.setDebugOverlayVisible(true)
    }

    /**
     * Takes the current value of performanceOverlayVisible once and hands it to
     * applyPerformanceOverlayVisibility, which applies the inverse. The Promise is tied to
     * cancellableManager.
     */
    internal fun togglePerformanceOverlay() {
        Promise.from(korePlayerEngine.performanceOverlayVisible, cancellableManager)
            .onSuccess { visible -> applyPerformanceOverlayVisibility(this, visible) }
    }

    /**
     * navigateBack reports the Back interaction itself, as for the remote's BACK.
     */
    override fun onTapBackButton() {
        navigateBack()
    }
}
