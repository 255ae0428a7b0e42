package com.evtara.media.ads.internal

import com.amazon.device.ads.AdError
import com.evtara.media.ads.BMAdData
import com.evtara.media.ads.BMAdLogger
import com.evtara.media.ads.configuration.BMAdSize
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize

/**
 * Keyed on GMS AdRequest codes, so APS errors must go through gmsErrorCode first. Any unlisted
 * code, including -1, gives "Unknown Error".
 */
internal fun getFriendlyAdErrorTitle(errorCode: Int): String {
    return when (errorCode) {
        // The ad request was invalid; for instance, the ad unit ID was incorrect. | AdError.ERROR_CODE_INVALID_REQUEST
        AdRequest.ERROR_CODE_INVALID_REQUEST -> "Invalid Request"
        // The ad request was unsuccessful due to network connectivity. | AdError.ERROR_CODE_NETWORK_ERROR
        AdRequest.ERROR_CODE_NETWORK_ERROR -> "Network Error"
        // The ad request was successful, but no ad was returned due to lack of ad inventory. | AdError.ERROR_CODE_NO_FILL
        AdRequest.ERROR_CODE_NO_FILL -> "No Fill"
        // Something happened internally; for instance, an invalid response was received from the ad server. | AdError.ERROR_CODE_INTERNAL_ERROR
        AdRequest.ERROR_CODE_INTERNAL_ERROR -> "Internal Error"
        else -> "Unknown Error"
    }
}

/**
 * Uses the same keys as getFriendlyAdErrorTitle; add a new code to both so the title and message
 * stay matched.
 */
internal fun getFriendlyAdErrorMessage(errorCode: Int): String {
    return when (errorCode) {
        // The ad request was invalid; for instance, the ad unit ID was incorrect. | AdError.ERROR_CODE_INVALID_REQUEST
        AdRequest.ERROR_CODE_INVALID_REQUEST -> "The ad request was invalid; for instance, the ad unit ID was incorrect."
        // The ad request was unsuccessful due to network connectivity. | AdError.ERROR_CODE_NETWORK_ERROR
        AdRequest.ERROR_CODE_NETWORK_ERROR -> "The ad request was unsuccessful due to network connectivity."
        // The ad request was successful, but no ad was returned due to lack of ad inventory. | AdError.ERROR_CODE_NO_FILL
        AdRequest.ERROR_CODE_NO_FILL -> "The ad request was successful, but no ad was returned due to lack of ad inventory."
        // Something happened internally; for instance, an invalid response was received from the ad server. | AdError.ERROR_CODE_INTERNAL_ERROR
        AdRequest.ERROR_CODE_INTERNAL_ERROR -> "Something happened internally; for instance, an invalid response was received from the ad server."
        else -> "Something happened."
    }
}

/**
 * Maps APS codes onto GMS codes so both SDKs share one set of friendly texts. Unmapped codes
 * become -1, which lands in the else branches.
 */
internal val AdError.ErrorCode.gmsErrorCode: Int
    get() {
        return when (this) {
            AdError.ErrorCode.REQUEST_ERROR -> AdRequest.ERROR_CODE_INVALID_REQUEST
            AdError.ErrorCode.NETWORK_ERROR -> AdRequest.ERROR_CODE_NETWORK_ERROR
            AdError.ErrorCode.NO_FILL -> AdRequest.ERROR_CODE_NO_FILL
            AdError.ErrorCode.INTERNAL_ERROR -> AdRequest.ERROR_CODE_INTERNAL_ERROR
            else -> -1
        }
    }

internal fun logIdentifier(adData: BMAdData, size: BMAdSize?): String {
    return "[size: $size], [resolvedAdUnitId: ${adData.displayAdUnitID}]"
}

/**
 * Only this overload has a default, so logIdentifier(adData) resolves here. Passing a bare null is
 * ambiguous between the two overloads.
 */
internal fun logIdentifier(adData: BMAdData, size: AdSize? = null): String {
    return "[size: $size], [resolvedAdUnitId: ${adData.displayAdUnitID}]"
}

/**
 * adError is typed Any so errors from either SDK can be passed; it is logged through its toString.
 */
internal fun logAdError(tag: String, adError: Any, errorCode: Int) {
    val friendlyAdErrorTitle = getFriendlyAdErrorTitle(errorCode)
    val friendlyAdErrorMessage = getFriendlyAdErrorMessage(errorCode)
    BMAdLogger.w(
        tag,
        "onFailure called with [adError: $adError], [errorCode: $errorCode], [friendlyAdErrorTitle: $friendlyAdErrorTitle], [friendlyAdErrorMessage: $friendlyAdErrorMessage]",
    )
}
