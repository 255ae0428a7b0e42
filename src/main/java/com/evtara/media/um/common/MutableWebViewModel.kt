/*
 * A web view model whose callbacks forward to optional lambdas the caller sets, usually through
 * the webView builder. Progress reports go to a MutableProgressViewModel that is built on first
 * use.
 */
package com.evtara.media.um.common

import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import org.reactivestreams.Publisher

open class MutableWebViewModel : MutableViewModel(), WebViewModel {
    /**
     * It is created on the first read of loading, and every later read returns that same progress
     * model.
     */
    private val loadingLazy = lazy { loading { } }
    override val loading: MutableProgressViewModel
        get() = loadingLazy.value
    override var url: Publisher<String> = Publishers.empty()
    open var onPageFinished: ((String) -> Any)? = null
    open var shouldOpenUrlInBrowser: ((String) -> Boolean)? = null

    override fun onPageFinished(url: String) {
        onPageFinished?.invoke(url)
    }

    override fun setLoadingProgress(progressValue: Int) {
        loading.setProgressValue(progressValue)
    }

    override fun shouldOpenUrlInBrowser(url: String): Boolean {
        // With no lambda set, every URL stays in the web view.
        return shouldOpenUrlInBrowser?.invoke(url) ?: false
    }
}

/**
 * Applies closure to a fresh model, so callers can assign url and the lambdas in one block.
 */
fun webView(closure: MutableWebViewModel.() -> Unit): MutableWebViewModel = MutableWebViewModel().also(closure)
