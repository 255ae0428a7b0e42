/*
 * Gives empty bodies to the banner, preference-center, vendor-list and dismissal callbacks of the
 * SDK listener, so a subclass overrides only the events it cares about. No override does any work
 * here.
 */
package com.evtara.media.onetrust

import com.lansano.otpublishers.headless.Public.OTEventListener
import com.lansano.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason

/**
 * Abstract, so it must be subclassed, often as an anonymous object, before it can be registered as
 * a listener.
 */
abstract class OTEventBaseListener : OTEventListener() {
    override fun onShowBanner(otuiDisplayReason: OTUIDisplayReason?) {}
    override fun onHideBanner() {}

    override fun onShowPreferenceCenter(otuiDisplayReason: OTUIDisplayReason?) {}
    override fun onHidePreferenceCenter() {}

    override fun onShowVendorList() {}
    override fun onHideVendorList() {}

    override fun onPreferenceCenterAcceptAll() {}
    override fun onPreferenceCenterConfirmChoices() {}
    override fun onPreferenceCenterRejectAll() {}

    override fun onBannerClickedAcceptAll() {}
    override fun onBannerClickedRejectAll() {}

    /**
     * The Int values in these change callbacks are passed through unread here, so any meaning they
     * carry is handled only in a subclass.
     */
    override fun onPreferenceCenterPurposeConsentChanged(consent: String?, value: Int) {}

    override fun onPreferenceCenterPurposeLegitimateInterestChanged(interest: String?, value: Int) {}

    override fun onVendorConfirmChoices() {}

    override fun onVendorListVendorConsentChanged(constent: String?, value: Int) {}

    override fun onVendorListVendorLegitimateInterestChanged(interest: String?, value: Int) {}

    /**
     * Left empty like the rest, so a subclass must override this to learn that the SDK's views
     * have all closed.
     */
    override fun allSDKViewsDismissed(value: String?) {}
}
