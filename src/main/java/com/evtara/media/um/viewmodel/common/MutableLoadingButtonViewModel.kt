/*
 * A button view model driven by a data state stream. While the state is pending, it reports
 * loading and replaces taps with a no-op action. After an error state, it shows the error text in
 * place of the normal text.
 */
package com.evtara.media.um.viewmodel.common

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

class MutableLoadingButtonViewModel<T>(
    dataStatePublisher: Publisher<DataState<T, Throwable>>,
    text: Publisher<String>,
    errorText: Publisher<String>? = null,
    tapAction: Publisher<ViewModelAction>,
) : MutableButtonViewModel(), UmLoadingButtonViewModel {

    /**
     * With startWith(false), the button is not loading before the first state arrives. The stream
     * is shared because action and observers of loading both subscribe to it.
     */
    override var loading: Publisher<Boolean> = dataStatePublisher
        .map { it.isPending() }
        .startWith(false)
        .shared()

    // While loading, taps do nothing
    override var action: Publisher<ViewModelAction> = loading.switchMap { isLoading ->
        if (isLoading) ViewModelAction.None.just() else tapAction
    }

    /**
     * The error flag starts false, so the default text shows until an error arrives. Without
     * errorText, text fills both slots and the label never changes. Example: an error with "Pay"
     * and "Retry" shows "Retry".
     */
    override var text: Publisher<String> = dataStatePublisher.map { it.isError() }
        .startWith(false)
        .safeCombine(text, errorText ?: text)
        .map { (isError, defaultText, errorText) ->
            if (isError) errorText else defaultText
        }
}
