/*
 * Fallback provider that resolves nothing: every lookup returns null.
 */
package com.evtara.media.articles.resource

class DefaultLottieImageResourceProvider : LottieImageResourceProvider {
    override fun rawResForResource(resource: AcLottieImageResource): Int? {
        return null
    }
}
