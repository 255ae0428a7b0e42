/*
 * Contract for mapping an animation resource to a raw resource id, with a strict variant that
 * throws IllegalArgumentException when no id exists.
 */
package com.evtara.media.news.android.theme

import androidx.annotation.RawRes
import com.evtara.media.news.viewmodel.lottie.LottieImageResource

interface LottieImageResourceProvider {

    @RawRes
    fun rawResForResource(resource: LottieImageResource): Int?

    fun requireRawResForResource(resource: LottieImageResource): Int =
        rawResForResource(resource)
            ?: throw IllegalArgumentException("Unsupported image resource: $resource")
}
