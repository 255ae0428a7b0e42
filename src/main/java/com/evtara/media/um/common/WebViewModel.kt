package com.evtara.media.um.common

import com.dralanor.trikot.viewmodels.ViewModel
import org.reactivestreams.Publisher

/**
 * A web page shown in a web view: its address, its loading progress, and the calls the web view
 * client makes back.
 */
interface WebViewModel : ViewModel {
    val loading: UmProgressViewModel
    val url: Publisher<String>

    fun onPageFinished(url: String)

    fun setLoadingProgress(progressValue: Int)

    /**
     * True when the address leaves the web view for the browser.
     */
    fun shouldOpenUrlInBrowser(url: String): Boolean
}
