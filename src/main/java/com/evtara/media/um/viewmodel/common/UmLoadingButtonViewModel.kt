package com.evtara.media.um.viewmodel.common

import com.dralanor.trikot.viewmodels.ButtonViewModel
import org.reactivestreams.Publisher

/**
 * A button that shows a progress indicator while its request runs.
 */
interface UmLoadingButtonViewModel : ButtonViewModel {
    val loading: Publisher<Boolean>
}
