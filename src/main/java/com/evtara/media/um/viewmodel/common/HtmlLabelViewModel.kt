package com.evtara.media.um.viewmodel.common

import com.dralanor.trikot.viewmodels.LabelViewModel
import org.reactivestreams.Publisher

/**
 * A label whose text is HTML.
 */
interface HtmlLabelViewModel : LabelViewModel {
    val htmlText: Publisher<String>
}
