package com.welredor.android.ads

import android.os.Bundle
import androidx.annotation.Keep
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.mediation.MediationExtrasReceiver
import com.google.android.gms.ads.mediation.customevent.CustomEvent
import com.welredor.android.WelredorSdk

/**
 * Builds an [AdManagerAdRequest] with Welredor targeting added when [build] is called.
 */
@Keep
class WelredorAdManagerAdRequestBuilder(private val welredor: WelredorSdk) {

    /**
     * Every setter forwards to this builder and returns this wrapper for chaining. Welredor keys
     * are added only inside build(), after all caller values. Calling build() again adds them to
     * the same builder a second time and re-reads activations and the time.
     */
    private val builder =
        AdManagerAdRequest.Builder()

    /**
     * @see [AdManagerAdRequest.Builder.addCategoryExclusion]
     */
    fun addCategoryExclusion(categoryExclusion: String): WelredorAdManagerAdRequestBuilder = apply {
        builder.addCategoryExclusion(categoryExclusion)
    }

    /**
     * @see [AdManagerAdRequest.Builder.addCustomEventExtrasBundle]
     */
    @Deprecated("Deprecated in google play services ads library")
    fun addCustomEventExtrasBundle(
        adapterClass: Class<out CustomEvent?>,
        customEventExtras: Bundle
    ) = apply {
        // Forwarded as is, even though the underlying method is deprecated.
        builder.addCustomEventExtrasBundle(adapterClass, customEventExtras)
    }

    /**
     * @see [AdManagerAdRequest.Builder.addCustomTargeting]
     */
    fun addCustomTargeting(key: String, value: String): WelredorAdManagerAdRequestBuilder = apply {
        builder.addCustomTargeting(key, value)
    }

    /**
     * @see [AdManagerAdRequest.Builder.addCustomTargeting]
     */
    fun addCustomTargeting(key: String, values: MutableList<String>): WelredorAdManagerAdRequestBuilder = apply {
        // The list is handed to the wrapped builder without copying here.
        builder.addCustomTargeting(key, values)
    }

    /**
     * @see [AdManagerAdRequest.Builder.addKeyword]
     */
    fun addKeyword(keyword: String): WelredorAdManagerAdRequestBuilder = apply {
        builder.addKeyword(keyword)
    }

    /**
     * @see [AdManagerAdRequest.Builder.addNetworkExtrasBundle]
     */
    fun addNetworkExtrasBundle(
        adapterClass: Class<out MediationExtrasReceiver?>,
        networkExtras: Bundle
    ): WelredorAdManagerAdRequestBuilder = apply {
        builder.addNetworkExtrasBundle(adapterClass, networkExtras)
    }

    /**
     * @see [AdManagerAdRequest.Builder.build]
     */
    fun build(): AdManagerAdRequest = builder.buildWithWelredorTargeting(welredor)

    /**
     * @see [AdManagerAdRequest.Builder.setContentUrl]
     */
    fun setContentUrl(contentUrl: String): WelredorAdManagerAdRequestBuilder = apply {
        builder.setContentUrl(contentUrl)
    }

    /**
     * @see [AdManagerAdRequest.Builder.setHttpTimeoutMillis]
     */
    fun setHttpTimeoutMillis(httpTimeoutMills: Int): WelredorAdManagerAdRequestBuilder = apply {
        builder.setHttpTimeoutMillis(httpTimeoutMills)
    }

    /**
     * @see [AdManagerAdRequest.Builder.setNeighboringContentUrls]
     */
    fun setNeighboringContentUrls(neighboringContentUrls: MutableList<String>): WelredorAdManagerAdRequestBuilder = apply {
        // Passed through unchanged, with no checks on the URLs here.
        builder.setNeighboringContentUrls(neighboringContentUrls)
    }

    /**
     * @see [AdManagerAdRequest.Builder.setPublisherProvidedId]
     */
    fun setPublisherProvidedId(publisherProviderId: String): WelredorAdManagerAdRequestBuilder = apply {
        builder.setPublisherProvidedId(publisherProviderId)
    }

    /**
     * @see [AdManagerAdRequest.Builder.setRequestAgent]
     */
    fun setRequestAgent(requestAgent: String): WelredorAdManagerAdRequestBuilder = apply {
        builder.setRequestAgent(requestAgent)
    }
}
