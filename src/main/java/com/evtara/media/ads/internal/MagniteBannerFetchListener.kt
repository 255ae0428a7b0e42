/*
 * Turns the Prebid banner fetch callback into a coroutine resume: it logs the result code for this
 * ad and size, then wakes the suspended caller.
 */
package com.evtara.media.ads.internal

import com.evtara.media.ads.BMAdData
import com.evtara.media.ads.BMAdLogger
import com.evtara.media.ads.configuration.BMAdSize
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import org.prebid.mobile.OnCompleteListener
import org.prebid.mobile.ResultCode

internal class MagniteBannerFetchListener(
    private val adData: BMAdData,
    private val adSize: BMAdSize,
    private val continuation: Continuation<Unit>
) : OnCompleteListener {
    override fun onComplete(resultCode: ResultCode) {
        BMAdLogger.i(
            BMAdLogger.tag,
            "Magnite banner fetchDemand called with [resultCode: $resultCode] for ${logIdentifier(adData, adSize)}"
        )
        // Resumes even on failure codes, so the ad request goes ahead either way.
        continuation.resume(Unit)
    }
}
