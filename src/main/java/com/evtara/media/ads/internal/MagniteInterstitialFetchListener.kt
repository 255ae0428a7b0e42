/*
 * Logs the Prebid interstitial fetch result code for this ad, then resumes the coroutine that is
 * waiting on the fetch.
 */
package com.evtara.media.ads.internal

import com.evtara.media.ads.BMAdData
import com.evtara.media.ads.BMAdLogger
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import org.prebid.mobile.OnCompleteListener
import org.prebid.mobile.ResultCode

internal class MagniteInterstitialFetchListener(
    private val adData: BMAdData,
    private val continuation: Continuation<Unit>
) : OnCompleteListener {
    override fun onComplete(resultCode: ResultCode) {
        BMAdLogger.i(
            BMAdLogger.tag,
            "Magnite interstitial fetchDemand called with [resultCode: $resultCode] for ${logIdentifier(adData)}"
        )
        // Every result code, failures included, resumes with Unit, so the caller cannot tell them
        // apart.
        continuation.resume(Unit)
    }
}
