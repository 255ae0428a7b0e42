// Stand-in for the consent SDK's preference-sheet data loader: its own texts, and the consent ids the
// SDK knows as the purposes.
package com.lansano.otpublishers.headless.cmp

import android.content.Context
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.UI.UIProperty.UcpUIProperty

object UcpDataLoader {
    @JvmStatic
    fun load(context: Context): UcpUIProperty = UcpUIProperty(
        title = "Privacy preferences",
        mainTextProperty = UcpUIProperty.TextProperty("true", "Choose what the app may use your data for."),
        mainInfoTextProperty = UcpUIProperty.TextProperty("true", "Your choices apply once you save them."),
        showPoweredByLogo = false,
        purposes = OTPublishersHeadlessSDK(context).consentIds(),
    )
}
