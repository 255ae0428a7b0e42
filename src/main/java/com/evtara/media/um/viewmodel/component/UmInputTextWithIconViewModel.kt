package com.evtara.media.um.viewmodel.component

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.InputTextViewModel
import com.dralanor.trikot.viewmodels.properties.Alignment
import org.reactivestreams.Publisher

/**
 * A text field with an icon beside it.
 */
interface UmInputTextWithIconViewModel : InputTextViewModel {
    val icon: ImageViewModel
    val iconAlignment: Publisher<Alignment>
}
