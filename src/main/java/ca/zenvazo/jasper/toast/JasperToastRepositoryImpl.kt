/*
 * Keeps the current toast in a behavior subject that starts at JasperToast.None, so each new
 * subscriber receives the latest toast.
 */
package ca.zenvazo.jasper.toast

import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers

class JasperToastRepositoryImpl : JasperToastRepository {

    override val currentToast: BehaviorSubject<JasperToast> = Publishers.behaviorSubject<JasperToast>(JasperToast.None)

    override fun setCurrentToast(toast: JasperToast) {
        currentToast.value = toast
    }
}
