// Stand-in for the consent SDK's screen registry: it follows each screen the SDK shows and tells the
// SDK when one closes, so the app's listener hears it.
package com.lansano.otpublishers.headless.UI.mobiledatautils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK

object MobileDataUtils {
    @JvmStatic
    fun registerFragment(fragment: Fragment, activity: FragmentActivity?, name: String) {
        OTLogger.d("OTScreens", "$name shown over ${activity?.javaClass?.simpleName}")
        fragment.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) OTPublishersHeadlessSDK.screenClosed()
        })
    }
}
