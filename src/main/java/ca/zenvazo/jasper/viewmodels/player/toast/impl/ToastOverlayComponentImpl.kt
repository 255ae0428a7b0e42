/*
 * Connects the toast use case to the player overlay. It builds the toast view model and derives
 * when the toast must be hidden. Once presented, it subscribes to the toast, player state,
 * picture-in-picture and AirPlay streams. Toast changes become show or hide calls on the overlay
 * actions. Leaving playback, entering picture-in-picture or starting AirPlay clears the current
 * toast through the use case.
 */
package ca.zenvazo.jasper.viewmodels.player.toast.impl

import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.toast.JasperToast
import ca.zenvazo.jasper.toast.ToastUseCase
import ca.zenvazo.jasper.viewmodels.player.JasperOverlayActions
import ca.zenvazo.jasper.viewmodels.player.toast.JasperToastOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.toast.JasperToastOverlayViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.skip
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import org.reactivestreams.Publisher

class ToastOverlayComponentImpl(
    i18n: I18N,
    private val toastUseCase: ToastUseCase,
    private val isPictureInPictureActive: Publisher<Boolean>,
    private val isAirplayStreaming: Publisher<Boolean>,
    private val playerState: Publisher<JasperPlayerState>,
    private val overlayActions: JasperOverlayActions,
) : JasperToastOverlayComponent {
    /**
     * None toasts are filtered out before the view model, so its content streams only ever receive
     * Value toasts. Visibility comes instead from the hidden stream, which combines all four
     * inputs and treats None as hidden. clearToast is passed as the close button's action.
     */
    override val viewModel = ToastOverlayViewModelImpl(
        i18n,
        toastUseCase.currentToast.filter { it is JasperToast.Value }.map { it as JasperToast.Value },
        ::clearToast
    ).apply {
        // Hidden when no toast is set, in picture-in-picture, while AirPlay streaming or during ads
        this.hidden = toastUseCase.currentToast.safeCombine(
            isPictureInPictureActive,
            isAirplayStreaming,
            playerState
        ).map { (toast, isPictureInPictureActive, isAirplayStreaming, state) ->
            toast is JasperToast.None || isPictureInPictureActive || isAirplayStreaming || state in listOf(
                JasperPlayerState.PLAYING_AD,
                JasperPlayerState.PAUSED_AD
            )
        }
    }

    /**
     * Ties all four subscriptions to the given manager, so they end together when it is cancelled.
     */
    override fun onFirstPresentation(cancellableManager: CancellableManager) {
        subscribeToToastChanges(cancellableManager)
        subscribeToPlayerState(cancellableManager)
        subscribeToPictureInPicture(cancellableManager)
        subscribeToAirplayStreaming(cancellableManager)
    }

    fun subscribeToToastChanges(cancellableManager: CancellableManager) {
        // skip(1) drops the first value delivered on subscription, so only later changes call
        // showToast or hideToast. For example, a toast already set at presentation does not
        // trigger showToast here.
        toastUseCase.currentToast.skip(1).subscribe(cancellableManager) { toast ->
            if (toast is JasperToast.None) {
                overlayActions.hideToast()
            } else {
                overlayActions.showToast()
            }
        }
    }

    fun subscribeToPlayerState(cancellableManager: CancellableManager) {
        // Clears the toast when playback reaches any of these states, for example ERROR or ENDED.
        // Ad states are not listed: during ads the hidden stream only hides the toast and does not
        // clear it.
        playerState.subscribe(cancellableManager) { state ->
            if (state in listOf(
                    JasperPlayerState.ERROR,
                    JasperPlayerState.ENDED,
                    JasperPlayerState.SWITCHING_CONTENT,
                    JasperPlayerState.DESTROYED,
                    JasperPlayerState.NOT_SET,
                    JasperPlayerState.IDLE
                )
            ) {
                clearToast()
            }
        }
    }

    private fun subscribeToPictureInPicture(cancellableManager: CancellableManager) {
        // Only true clears the toast. Turning picture-in-picture off later does not restore a
        // cleared toast.
        isPictureInPictureActive.subscribe(cancellableManager) { isActive ->
            if (isActive) {
                clearToast()
            }
        }
    }

    private fun subscribeToAirplayStreaming(cancellableManager: CancellableManager) {
        // Same rule as picture-in-picture: only true clears the toast, and a later false brings
        // nothing back.
        isAirplayStreaming.subscribe(cancellableManager) { isActive ->
            if (isActive) {
                clearToast()
            }
        }
    }

    /**
     * Shared by the close button action and the three clearing subscriptions. It only delegates to
     * the use case.
     */
    fun clearToast() {
        toastUseCase.clearToast()
    }
}
