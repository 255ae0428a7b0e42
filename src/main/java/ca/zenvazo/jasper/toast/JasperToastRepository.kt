package ca.zenvazo.jasper.toast

import org.reactivestreams.Publisher

/**
 * Holds a single current toast, where JasperToast.None means no toast is set.
 */
interface JasperToastRepository {

    /**
     * Returns a [Publisher] of the current [JasperToast]
     */
    val currentToast: Publisher<JasperToast>

    /**
     * Sets the current [JasperToast] to the provided [JasperToast]
     *
     * @param toast The [JasperToast] to set as the current toast
     */
    fun setCurrentToast(toast: JasperToast)
}
