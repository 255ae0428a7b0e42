/*
 * Holds the current toast in a behavior subject that starts as None, so new subscribers get the
 * latest toast and each set replaces it.
 */
package ca.zenvazo.jasper.toast.impl

import ca.zenvazo.jasper.toast.JasperToast
import ca.zenvazo.jasper.toast.ToastRepository
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers

internal class ToastRepositoryImpl : ToastRepository {
    private val currentToastSubject = Publishers.behaviorSubject<JasperToast>(JasperToast.None)

    override fun getCurrentToast(): BehaviorSubject<JasperToast> {
        // Returns the same subject every call, so readers and writers share one state.
        return currentToastSubject
    }

    override fun setCurrentToast(toast: JasperToast) {
        currentToastSubject.value = toast
    }
}
