/*
 * Builds the closed captions view model from three input streams. The caption list drives the
 * label text. The caption list and the active flag together drive `hidden`. A single listener
 * receives availability updates on the UI thread through a subscription that the provider replaces
 * on each registration. Passing null tears that subscription down.
 */
package ca.zenvazo.jasper.viewmodels.closedcaptions.impl

import ca.zenvazo.jasper.viewmodels.closedcaptions.JasperClosedCaptionsViewListener
import ca.zenvazo.jasper.viewmodels.closedcaptions.JasperClosedCaptionsViewModel
import ca.zenvazo.jasper.viewmodels.label
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.foundation.ref.weakAtomicReference
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.observeOn
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import org.reactivestreams.Publisher

internal class JasperClosedCaptionsViewModelImpl(
    currentClosedCaptions: Publisher<List<String>>,
    closedCaptionsActive: Publisher<Boolean>,
    private val isClosedCaptionsAvailable: Publisher<Boolean>,
    cancellableManager: CancellableManager
) : MutableViewModel(), JasperClosedCaptionsViewModel {
    /**
     * The provider is added to the caller's manager, so cancelling that manager also ends any
     * listener subscription.
     */
    private val closedCaptionsCancellableManagerProvider = CancellableManagerProvider()
        .also(cancellableManager::add)
    private var listener: JasperClosedCaptionsViewListener? by weakAtomicReference()

    override val closedCaptionsLabel: LabelViewModel = label {
        // Each caption becomes its own line, for example ["a", "b"] becomes "a\nb".
        setText(currentClosedCaptions.map { it.joinToString("\n") })
    }

    /**
     * Hidden when captions are inactive or there are none, for example active = true with an empty
     * list gives true.
     */
    override var hidden: Publisher<Boolean> =
        closedCaptionsActive.safeCombine(currentClosedCaptions)
            .map { (active, captions) -> !active || captions.isEmpty() }

    override fun setUpClosedCaptionsViewListener(listener: JasperClosedCaptionsViewListener?) {
        this.listener = listener
        // Checks the stored property read back through the delegate, not the parameter.
        if (this.listener != null) {
            // `cancelPreviousAndCreate` drops the earlier subscription, so repeated registrations
            // never stack callbacks.
            isClosedCaptionsAvailable.observeOn(UIThreadDispatchQueue()).subscribe(
                closedCaptionsCancellableManagerProvider.cancelPreviousAndCreate()
            ) { this.listener?.closedCaptionsAvailabilityDidChange(it) }
        } else {
            // A null listener cancels the live subscription, so availability stops being observed.
            closedCaptionsCancellableManagerProvider.cancel()
        }
    }
}
