package ca.zenvazo.jasper.viewmodels.player.control.component.impl

import ca.zenvazo.jasper.utils.SingleTimerPublisher
import ca.zenvazo.jasper.viewmodels.player.control.FeedbackActionDelegate
import com.dralanor.trikot.foundation.FoundationConfiguration
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.skip
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.properties.SimpleImageFlow
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import kotlin.time.Duration.Companion.milliseconds
import org.reactivestreams.Publisher

/**
 * Briefly shows the image of the latest feedback action, then hides it and resets the delegate.
 */
class FeedbackActionImageViewModelImpl(
    feedbackActionDelegate: FeedbackActionDelegate,
    cancellableManager: CancellableManager,
    timerFactory: TimerFactory = FoundationConfiguration.timerFactory,
) : MutableImageViewModel(
    imageFlow = { _, _ ->
        feedbackActionDelegate.imageResource.map { SimpleImageFlow(it) }
    }
) {
    override var isAccessibilityElement: Publisher<Boolean> = just(false)

    // Hidden right away when there is no image, otherwise once the visibility timer elapses
    override var hidden: Publisher<Boolean> = feedbackActionDelegate.imageResource
        .switchMap {
            if (it == TrikotImageResource.none) {
                just(true)
            } else {
                SingleTimerPublisher(
                    delay = VISIBILITY_IN_MILLISECONDS.milliseconds,
                    timerFactory = timerFactory
                )
            }
        }
        .shared()

    // hidden is shared, so this subscription and the view reuse one upstream instead of each
    // starting its own timer. The first hidden value is skipped; reset runs on each later change
    // to true, once per shown image.
    init {
        hidden.skip(1)
            .distinctUntilChanged()
            .filter{ it }
            .subscribe(cancellableManager) {
                feedbackActionDelegate.reset()
            }
    }

    private companion object {
        /**
         * A new image stays visible 500 ms: emitted at 0, it hides at 500. A newer image before
         * then restarts the timer through switchMap.
         */
        const val VISIBILITY_IN_MILLISECONDS = 500
    }
}
