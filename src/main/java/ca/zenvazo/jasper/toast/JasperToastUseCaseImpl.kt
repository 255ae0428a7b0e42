/*
 * Shows and hides toasts by writing to the repository, which holds the only state shared between
 * calls. Displaying resets any visible toast and stores the new Value. If auto-hide is enabled, it
 * also starts a timer that clears that toast only if it is still current.
 */
package ca.zenvazo.jasper.toast

import ca.zenvazo.jasper.utils.SingleTimerPublisher

import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.promise.Promise

import org.reactivestreams.Publisher

import ca.zenvazo.jasper.toast.JasperToastAutoHide

class JasperToastUseCaseImpl(
    private val toastRepository: JasperToastRepository
) : JasperToastUseCase {

    override val currentToast: Publisher<JasperToast> =
        toastRepository.currentToast

    override fun displayToast(toast: JasperToast) {
        // Promise.from resolves with the first toast the publisher emits, taken here as the one
        // currently shown.
        Promise.from(this.currentToast).onSuccess { currentToast ->
            if (currentToast !is JasperToast.None) {
                // Displaying None therefore just clears.
                toastRepository.setCurrentToast(JasperToast.None)
            }
            if (toast is JasperToast.Value) {
                toastRepository.setCurrentToast(toast)
                scheduleAutoHide(toast)
            }
        }
    }

    override fun clearToast() {
        // The clear is posted to the UI thread, not run inline.
        UIThreadDispatchQueue().dispatch {
            toastRepository.setCurrentToast(JasperToast.None)
        }
    }

    private fun scheduleAutoHide(toast: JasperToast.Value) {
        // Only true timer emissions pass the filter.
        if (toast.autoHide is JasperToastAutoHide.Enabled) {
            Promise.from(
                SingleTimerPublisher(toast.autoHide.autoHideDelay)
                    .filter { it }
            ).onSuccess { clearToastIfCurrent(toast) }
        }
    }

    private fun clearToastIfCurrent(toast: JasperToast) {
        Promise.from(this.currentToast).onSuccess { currentToast ->
            if (currentToast === toast) {
                clearToast()
            }
        }
    }
}
