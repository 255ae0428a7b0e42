// Stand-in for the consent SDK's purposes handler: the preference sheet's switches read and change
// the SDK's consent through it.
package com.lansano.otpublishers.headless.Internal.Helper

import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK

class UcpHandler(private val sdk: OTPublishersHeadlessSDK) {
    fun isConsentGiven(id: String): Boolean = sdk.getPurposeConsentLocal(id) == OTPublishersHeadlessSDK.GIVEN

    fun updateConsent(id: String, consent: Boolean) = sdk.updatePurposeConsent(id, consent)
}
