/*
 * A label view model that also exposes the HTML text stream it is given, unchanged.
 */
package com.evtara.media.um.viewmodel.common

import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import org.reactivestreams.Publisher

class MutableRawValueHtmlLabelViewModel(override val htmlText: Publisher<String>) : MutableLabelViewModel(), HtmlLabelViewModel
