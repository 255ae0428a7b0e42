/*
 * Resolves a LottieAnimationResource to a raw resource id through the file-level rawResMap,
 * returning null for any resource that is not an AcLottieAnimationResource.
 */
package com.evtara.media.articles.resource

import com.evtara.media.utils.resource.LottieAnimationResource
import com.evtara.media.utils.resource.LottieAnimationResourceProvider

class AcLottieAnimationResourceProvider : LottieAnimationResourceProvider {
    override fun rawResForResource(resource: LottieAnimationResource): Int? {
        return (resource as? AcLottieAnimationResource)?.let {
            rawResMap[it]
        }
    }
}
