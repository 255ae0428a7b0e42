package com.evtara.media.um.common

import com.dralanor.trikot.viewmodels.ViewModel
import org.reactivestreams.Publisher

/**
 * A progress bar from 0 to 100.
 */
interface UmProgressViewModel : ViewModel {
    val progress: Publisher<Int>

    fun setProgressValue(value: Int)
}
