/*
 * A provider that knows no resources and returns null for every lookup.
 */
package com.evtara.media.news.android.theme

import com.evtara.media.news.viewmodel.lottie.LottieImageResource

public class DefaultLottieImageResourceProvider : LottieImageResourceProvider {

    override fun rawResForResource(resource: LottieImageResource): Int? = null
}
