/*
 * Shows toasts through a shared repository: displaying reads the current toast, resets it to None
 * if one is shown, stores the new value and may start an auto-hide timer. When that timer fires,
 * the toast is cleared only if it is still current.
 */
package ca.zenvazo.jasper.toast.impl

import ca.zenvazo.jasper.toast.JasperToast
import ca.zenvazo.jasper.toast.JasperToastAutoHide
import ca.zenvazo.jasper.toast.ToastRepository
import ca.zenvazo.jasper.toast.ToastUseCase
import ca.zenvazo.jasper.utils.SingleTimerPublisher
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

internal class ToastUseCaseImpl constructor(
    private val repository: ToastRepository,
) : ToastUseCase {
    private val currentToastPublisher: Publisher<JasperToast> = repository.getCurrentToast()

    override fun displayToast(toast: JasperToast) {
        Promise.from(repository.getCurrentToast())
            .onSuccess { previous ->
                onCurrentToastChanged(previous, toast)
            }
    }

    override fun clearToast() {
        UIThreadDispatchQueue().dispatch {
            repository.setCurrentToast(JasperToast.None)
        }
    }

    override val currentToast: Publisher<JasperToast>
        get() {
        return currentToastPublisher
    }

    private fun clearIfSame(previousToast: JasperToast) {
        Promise.from(repository.getCurrentToast())
            .onSuccess { current ->
                if (current === previousToast) {
                    clearToast()
                }
            }
    }

    private fun onCurrentToastChanged(
        previousToast: JasperToast,
        toast: JasperToast,
    ) {
        // Emits None between two toasts; skipped when nothing is shown, which avoids a repeated
        // None.
        if (previousToast !is JasperToast.None) {
            repository.setCurrentToast(JasperToast.None)
        }

        // Passing None here only clears the previous toast.
        if (toast is JasperToast.Value) {
            repository.setCurrentToast(toast)
            scheduleAutoHide(toast)
        }
    }

    private fun scheduleAutoHide(toast: JasperToast.Value) {
        val autoHide = toast.autoHide

        // autoHideDelay is at least one second, so a 500 ms delay waits 1 s; only true timer
        // values pass the filter.
        if (autoHide is JasperToastAutoHide.Enabled) {
            Promise.from(
                SingleTimerPublisher(autoHide.autoHideDelay)
                    .filter { it },
            )
                .onSuccess {
                    clearIfSame(toast)
                }
        }
    }
}
