/*
 * Combines several Lottie image providers into one that asks them in order and returns the first
 * non-null raw resource id.
 */
package com.evtara.media.articles.resource

class OverridingLottieImageResourceProvider(
    vararg providers: LottieImageResourceProvider
) : LottieImageResourceProvider {
    // Nested overriding providers are flattened; earlier providers take precedence.
    private val providers: List<LottieImageResourceProvider> = providers.asList()
        .flatMap { provider ->
            if (provider is OverridingLottieImageResourceProvider) {
                provider.providers
            } else {
                listOf(provider)
            }
        }

    override fun rawResForResource(resource: AcLottieImageResource): Int? {
        // Returns at the first non-null id: with providers (A, B), where A yields null and B
        // yields 5, the result is 5.
        providers.forEach { provider ->
            provider.rawResForResource(resource)?.let { rawResId ->
                return rawResId
            }
        }

        return null
    }
}
