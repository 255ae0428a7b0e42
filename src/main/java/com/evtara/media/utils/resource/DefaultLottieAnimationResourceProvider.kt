/*
 * Maps no resource at all, so requireRawResForResource throws for every resource.
 */
package com.evtara.media.utils.resource

public class DefaultLottieAnimationResourceProvider : LottieAnimationResourceProvider {
    override fun rawResForResource(resource: LottieAnimationResource): Int? {
        return null
    }
}
