/*
 * Returns the raw animation resource id for a Lottie resource, answering only for news animation
 * resources and returning null for any other kind.
 */
package com.evtara.media.news.android.common

import com.evtara.media.news.viewmodel.lottie.NewsLottieAnimationResource
import com.evtara.media.utils.resource.LottieAnimationResource
import com.evtara.media.utils.resource.LottieAnimationResourceProvider

class NewsLottieAnimationResourceProvider : LottieAnimationResourceProvider {

    override fun rawResForResource(resource: LottieAnimationResource): Int? {
        return if (resource is NewsLottieAnimationResource) rawResByAnimationResource[resource] else null
    }
}
