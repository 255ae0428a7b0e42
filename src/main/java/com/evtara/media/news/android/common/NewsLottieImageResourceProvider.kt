/*
 * Answers raw animation resource lookups from the shared table, returning null for any resource
 * the table does not list.
 */
package com.evtara.media.news.android.common

import com.evtara.media.news.android.theme.LottieImageResourceProvider
import com.evtara.media.news.viewmodel.lottie.LottieImageResource

class NewsLottieImageResourceProvider : LottieImageResourceProvider {

    override fun rawResForResource(resource: LottieImageResource): Int? =
        rawResByResource[resource]
}
