/*
 * Holds a progress value for a loading indicator and derives a hidden flag from it;
 * setProgressValue writes to the subject that hidden maps from.
 */
package com.evtara.media.um.common

import com.dralanor.trikot.streams.reactive.MutablePublisher
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import org.reactivestreams.Publisher

class MutableProgressViewModel : MutableViewModel(), UmProgressViewModel {
    override var progress: MutablePublisher<Int> = Publishers.behaviorSubject(0)
    /**
     * The indicator is hidden at 0, at 100 or above, and for negatives, so 50 shows it and 100
     * hides it.
     */
    override var hidden: Publisher<Boolean> = progress.map { it !in 1..99 }

    override fun setProgressValue(value: Int) {
        progress.value = value
    }
}
