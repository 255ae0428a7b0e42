/*
 * Defines the consent SDK entry point: setup, consent queries, change listeners, banner and
 * preference-center display, and passing consent into a WebView.
 */
package com.evtara.media.onetrust

import android.content.Context
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import unnamed.OneTrustImpl

interface OneTrust {

    companion object {
        /**
         * Created once, when the companion is first accessed, and shared by every caller.
         */
        val instance: OneTrust = OneTrustImpl()
    }

    fun initialize(
        context: Context,
        enabled: Boolean,
        domainId: String,
        domainUrl: String,
        language: String
    )

    fun injectConsentToWebView(
        webView: WebView
    )

    /**
     * Only silences a static-analysis rule and changes nothing at runtime.
     */
    @Suppress("TooGenericExceptionThrown")
    fun isConsentGiven(
        category: OneTrustCategory
    ): Boolean

    @Suppress("TooGenericExceptionThrown")
    fun isConsentGiven(
        sdk: OneTrustSdk
    ): Boolean

    /**
     * The handler receives a Boolean for the given category or SDK entity.
     */
    fun addListener(
        context: Context,
        identifier: String,
        entity: OneTrustEntity,
        handler: (Boolean) -> Unit
    )

    fun unregisterReceiver(
        context: Context,
        identifier: String
    )

    /**
     * Suspending, so it must be called from a coroutine, unlike showPreferenceCenter.
     */
    suspend fun showBanner(
        fragment: FragmentActivity
    )

    fun showPreferenceCenter(
        fragment: FragmentActivity
    )

    fun haveConsentsBeenGathered(): Boolean
}
