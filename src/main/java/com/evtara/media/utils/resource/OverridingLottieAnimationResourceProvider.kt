/*
 * Chains several providers, asks them in the order given and returns the first non-null raw
 * resource id.
 */
package com.evtara.media.utils.resource

public class OverridingLottieAnimationResourceProvider(
    vararg providers: LottieAnimationResourceProvider,
) : LottieAnimationResourceProvider {

    /**
     * Nested overriding providers are flattened in place, keeping their order, so A, (B, C) is
     * queried as A, B, C.
     */
    private val allProviders: List<LottieAnimationResourceProvider> = providers.toList().flatMap {
        if (it is OverridingLottieAnimationResourceProvider) {
            it.allProviders
        } else {
            listOf(it)
        }
    }

    override fun rawResForResource(resource: LottieAnimationResource): Int? {
        allProviders.forEach {
            val result = it.rawResForResource(resource)
            if (result != null) return result
        }
        return null
    }
}
