/*
 * Builds a closed-caption view model from caption, activity and availability streams. The label
 * text is the current caption lines joined by newlines, and the model is hidden whenever captions
 * are inactive or the caption list is empty. Availability updates reach a weakly held listener on
 * the UI thread through one subscription, which is replaced each time a listener is set and
 * cancelled when the listener is cleared.
 */
package ca.zenvazo.jasper.viewmodels.texttrack.impl

import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.texttrack.JasperTextTrackViewListener
import ca.zenvazo.jasper.viewmodels.texttrack.JasperTextTrackViewModel

import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.foundation.ref.weakAtomicReference
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.observeOn
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel

import org.reactivestreams.Publisher

class ClosedCaptionsViewModelImpl(
    currentClosedCaptions: Publisher<List<String>>,
    closedCaptionsActive: Publisher<Boolean>,
    private val isClosedCaptionsAvailable: Publisher<Boolean>,
    cancellableManager: CancellableManager,
) : MutableViewModel(), JasperTextTrackViewModel {
    /**
     * Registered with the outer manager, so the availability subscription is tied to that
     * manager's lifetime.
     */
    private val cancellableProvider = CancellableManagerProvider().also { cancellableManager.add(it) }
    /**
     * Held weakly, so this view model does not keep the listener alive; once the listener is
     * collected, notifications go nowhere.
     */
    private var listener: JasperTextTrackViewListener? by weakAtomicReference()

    override val textTrackLabel: LabelViewModel = label { model -> bindLabelText(currentClosedCaptions, model) }
    override var hidden: Publisher<Boolean> = closedCaptionsActive.safeCombine(currentClosedCaptions).map { shouldHideCaptions(it) }

    override fun setUpTextTrackViewListener(listener: JasperTextTrackViewListener?) {
        this.listener = listener

        if (this.listener != null) {
            isClosedCaptionsAvailable
                .observeOn(UIThreadDispatchQueue())
                .subscribe(cancellableProvider.cancelPreviousAndCreate()) { isAvailable -> notifyAvailabilityChanged(isAvailable) }
        } else {
            cancellableProvider.cancel()
        }
    }

    private fun notifyAvailabilityChanged(isAvailable: Boolean) {
        listener?.textTrackAvailabilityDidChange(isAvailable)
    }

    companion object {
        private fun bindLabelText(
            publisher: Publisher<List<String>>,
            model: MutableLabelViewModel,
        ) {
            model.text = publisher.map { joinCaptionLines(it) }
        }

        private fun joinCaptionLines(lines: List<String>): String {
            return lines.joinToString("\n")
        }

        private fun shouldHideCaptions(pair: Pair<Boolean, List<String>>): Boolean {
            val (captionsActive, captions) = pair
            // Example: active with an empty list hides the captions, and inactive hides them
            // whatever the lines are.
            return !captionsActive || captions.isEmpty()
        }
    }
}
