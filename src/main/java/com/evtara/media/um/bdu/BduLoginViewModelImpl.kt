/*
 * Drives a web-view login that loads the provider URL and reacts to each finished page by
 * comparing its URL against the success and error prefixes from the navigation data. A success URL
 * calls the login use case, and its first non-pending result is handled on the UI thread: data
 * sends the token back to the listener, while an error goes to retryOrFail. An error URL, or a
 * failure once three retries are used, is mapped to a long message and reported through
 * navigateBack with a toast. The listener is read through a nullable delegate, so each callback is
 * skipped when it yields null.
 */
package com.evtara.media.um.bdu

import com.evtara.media.um.common.MutableWebViewModel
import com.evtara.media.um.localization.UmKWordTranslation
import com.evtara.media.um.usecase.BduWebViewUseCase
import com.evtara.media.um.usecase.UmErrorUseCase
import com.evtara.media.um.viewmodel.label
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.foundation.concurrent.AtomicReference
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.foundation.ref.weakAtomicReference
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.observeOn
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.viewmodels.LabelViewModel
import org.reactivestreams.Publisher

internal class BduLoginViewModelImpl(
    private val i18n: I18N,
    private val navigationData: BduLoginNavigationData,
    private val webViewUseCase: BduWebViewUseCase,
    private val errorUseCase: UmErrorUseCase,
    listener: BduLoginListener,
    private val cancellableManager: CancellableManager,
) : MutableWebViewModel(),
    BduLoginViewModel {
    private var listener by weakAtomicReference<BduLoginListener?>()
    /**
     * Counts retries already requested. It starts at 0 and nothing in this class resets it, so the
     * limit spans every page load for the life of the view model.
     */
    private var retryCount = AtomicReference(0)

    init {
        this.listener = listener
    }

    override val myAccountLabel: LabelViewModel =
        label {
            text = just(i18n.get(UmKWordTranslation.LOGIN_BDU_PROVIDERS_MY_ACCOUNT))
        }

    /**
     * Initial page to load is the provider URL from the navigation data.
     */
    override var url: Publisher<String> = just(navigationData.providerUrl)
    /**
     * The lambda ends with Unit so it fits the (String) -> Any signature; URLs matching neither
     * prefix do nothing.
     */
    override var onPageFinished: ((String) -> Any)? = { url: String ->
        if (url.startsWith(navigationData.successUrl)) {
            // The persist-token flag comes from the navigation options; filter plus first keeps
            // only the first settled state, and the subscription is tied to cancellableManager.
            webViewUseCase
                .login(
                    navigationData.successUrl,
                    navigationData.options.contains(BDULoginOptions.PERSIST_TOKEN),
                ).filter { !it.isPending() }
                .first()
                .observeOn(UIThreadDispatchQueue())
                .subscribe(cancellableManager) {
                    when (it) {
                        is DataState.Data -> {
                            this.listener?.navigateBack(true, token = it.value)
                        }

                        is DataState.Error -> {
                            // The finished URL is handed on so the listener receives it with the
                            // retry number.
                            retryOrFail(url, it.error)
                        }

                        else -> {
                            // no-op
                        }
                    }
                }
        } else if (url.startsWith(navigationData.errorUrl)) {
            showError()
        }
        Unit
    }

    // Retries the login up to three times before showing the error
    private fun retryOrFail(
        url: String,
        error: Throwable?,
    ) {
        // Worked trace: failures with the count at 0, 1 and 2 request retries 1, 2 and 3; the
        // fourth failure finds 3 and shows the error.
        if (retryCount.value < 3) {
            // The update compares against the value just read before incrementing.
            retryCount.setOrThrow(retryCount.value, retryCount.value + 1)
            listener?.attemptRetry(retryCount.value, url)
        } else {
            showError(error)
        }
    }

    /**
     * The error-URL path calls this without an error, so null reaches the mapper.
     */
    private fun showError(error: Throwable? = null) {
        errorUseCase.mapErrorToLongMessage(error).first().subscribe(cancellableManager) { message: String ->
            listener?.navigateBack(false, toastMessage = message)
        }
    }
}
