package ca.zenvazo.jasper.toast

import com.dralanor.trikot.streams.reactive.BehaviorSubject

/** Holds the toast on screen; JasperToast.None when there is none. */
interface ToastRepository {
    fun getCurrentToast(): BehaviorSubject<JasperToast>

    fun setCurrentToast(toast: JasperToast)
}
