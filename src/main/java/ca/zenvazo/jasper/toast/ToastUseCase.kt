/*
 * Declares how callers show or clear a toast and observe the current one.
 */
package ca.zenvazo.jasper.toast

import org.reactivestreams.Publisher

interface ToastUseCase {
    fun displayToast(toast: JasperToast)

    fun clearToast()

    val currentToast: Publisher<JasperToast>
}
