/*
 * Looks up an AcLottieImageResource in imageRawResMap, returning its raw resource id or null.
 */
package com.evtara.media.articles.resource

class AcLottieImageResourceProvider : LottieImageResourceProvider {
    override fun rawResForResource(resource: AcLottieImageResource): Int? {
        return imageRawResMap[resource]
    }
}
