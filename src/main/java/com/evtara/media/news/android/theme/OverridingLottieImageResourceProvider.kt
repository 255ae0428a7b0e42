/*
 * Chains several providers, asking each in order and returning the first non-null id, so later
 * providers only fill gaps left by earlier ones.
 */
package com.evtara.media.news.android.theme

import com.evtara.media.news.viewmodel.lottie.LottieImageResource

class OverridingLottieImageResourceProvider(
    vararg providers: LottieImageResourceProvider
) : LottieImageResourceProvider {

    /**
     * Nested overriding providers are flattened into their members, keeping their order.
     */
    private val providers: List<LottieImageResourceProvider> = providers.toList().flatMap { provider ->
        when (provider) {
            is OverridingLottieImageResourceProvider -> provider.providers
            else -> listOf(provider)
        }
    }

    override fun rawResForResource(resource: LottieImageResource): Int? {
        providers.forEach { provider ->
            provider.rawResForResource(resource)?.let { return it }
        }
        return null
    }
}
