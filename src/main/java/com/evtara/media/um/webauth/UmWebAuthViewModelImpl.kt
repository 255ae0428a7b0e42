/*
 * Runs the sign-in web view. The start URL comes from remote configuration and the chosen options.
 * Each finished page load is checked against the configured success URL, and a match exchanges
 * that URL for a token through the authentication use case. The outcome reaches the listener as a
 * token, a retry request, or a back navigation after repeated errors. Both URL subscriptions
 * deliver on the UI thread and end with the shared cancellableManager.
 */
package com.evtara.media.um.webauth

import com.evtara.media.um.common.MutableWebViewModel
import com.evtara.media.um.configuration.UmRemoteConfiguration
import com.evtara.media.um.configuration.mapConfigurationValue
import com.evtara.media.um.usecase.UmErrorUseCase
import com.evtara.media.um.usecase.WebAuthWebViewUseCase
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.foundation.concurrent.AtomicReference
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.foundation.ref.weakAtomicReference
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.observeOn
import com.dralanor.trikot.streams.reactive.subscribe
import org.reactivestreams.Publisher

class UmWebAuthViewModelImpl(
    navigationData: UMWebAuthNavigationData,
    private val authenticationUseCase: WebAuthWebViewUseCase,
    private val errorUseCase: UmErrorUseCase,
    listener: UmWebAuthNavigationDelegate,
    remoteConfiguration: Publisher<UmRemoteConfiguration>,
    private val cancellableManager: CancellableManager
) : MutableWebViewModel(), UmWebAuthViewModel {
    /**
     * Held weakly, so callbacks are skipped once the listener is collected.
     */
    private var listener: UmWebAuthNavigationDelegate? by weakAtomicReference()
    private var retryCount = AtomicReference(0)
    /**
     * Stays empty until configuration arrives. While it is empty, handlePageFinished ignores every
     * page.
     */
    private var successUrl: String = ""
    private val options: List<UmWebAuthOptions> = navigationData.options

    init {
        this.listener = listener
        // A missing configuration or success URL leaves successUrl empty, which turns off login
        // detection.
        remoteConfiguration
            .mapConfigurationValue { it?.webAuthConfiguration?.successUrl }
            .observeOn(UIThreadDispatchQueue())
            .subscribe(cancellableManager) { successUrl = it ?: "" }
    }

    /**
     * When BDU_LOGIN is among the options, bduAuthUrl is used instead of authUrl. A missing value
     * is emitted as an empty string, not null.
     */
    override var url: Publisher<String> = remoteConfiguration
        .mapConfigurationValue { value ->
            if (options.contains(UmWebAuthOptions.BDU_LOGIN)) {
                value?.webAuthConfiguration?.bduAuthUrl
            } else {
                value?.webAuthConfiguration?.authUrl
            }
        }
        .observeOn(UIThreadDispatchQueue())
        .map { it ?: "" }

    override var onPageFinished: ((String) -> Any)? = { pageUrl -> handlePageFinished(pageUrl) }

    // Logs in once the web view reaches the configured success URL
    fun handlePageFinished(url: String) {
        // This is a prefix match, so a success URL S also matches S followed by a query string
        // carrying the login result.
        if (successUrl.isNotEmpty() && url.startsWith(successUrl)) {
            val persistToken = options.contains(UmWebAuthOptions.PERSIST_TOKEN)
            // Taking only the first non-pending state means each matching page load produces at
            // most one response or error.
            authenticationUseCase.login(url, persistToken)
                .filter { !it.isPending() }
                .first()
                .observeOn(UIThreadDispatchQueue())
                .subscribe(cancellableManager) { state ->
                    val delegate = listener ?: return@subscribe
                    when (state) {
                        is DataState.Data -> delegate.handleResponse(true, "", state.value)
                        is DataState.Error -> handleError(url, state.error)
                        is DataState.Pending -> Unit
                    }
                }
        }
    }

    // Retries up to three times before showing the error and navigating back
    private fun handleError(pageUrl: String, throwable: Throwable) {
        // retryCount is never reset. From 0 it reports attempts 1, 2 and 3 to attemptRetry. The
        // fourth failure, seen while the count is 3, falls through to showError.
        if (retryCount.value < 3) {
            retryCount.setOrThrow(retryCount.value, retryCount.value + 1)
            listener?.attemptRetry(retryCount.value, pageUrl)
            return
        }
        showError(throwable)
    }

    private fun showError(throwable: Throwable) {
        // The view navigates back as soon as the error message publisher first emits.
        errorUseCase.mapErrorToLongMessage(throwable)
            .first()
            .subscribe(cancellableManager) {
                listener?.navigateBack()
            }
    }

    private companion object
}
