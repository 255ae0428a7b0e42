/*
 * Hosts the login portal screen, pairing an inflated view binding with a
 * UmLoginPortalViewModelController and acting as that controller's navigation delegate. The
 * binding and the controller are each created on first read through private lazy holders, and
 * onCreate reads the binding to apply edge-to-edge window insets. DTC and BDU login are started
 * through activityResultLauncher, so their results come back to this activity. Subscribing instead
 * goes to whichever plan list class UmAndroidNavigationConfiguration names.
 */
package com.evtara.media.um

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.evtara.media.um.android.databinding.ActivityLoginPortalBinding
import com.evtara.media.um.bdu.BduProvidersActivity
import com.evtara.media.um.common.BaseViewModelActivity
import com.evtara.media.um.common.UmAndroidNavigationConfiguration
import com.evtara.media.um.dtc.DTCLoginPortalActivity
import com.evtara.media.um.loginportal.UmLoginPortalNavigationDelegate
import com.evtara.media.um.loginportal.UmLoginPortalViewModelController
import com.evtara.media.um.utils.applyUMWindowInsets
import com.evtara.media.um.utils.enableUMEdgeToEdge

open class LoginPortalActivity : BaseViewModelActivity(), UmLoginPortalNavigationDelegate {
    /**
     * Inflation waits until binding is first read, so layoutInflater is not touched while the
     * activity is still being constructed.
     */
    private val bindingLazy = lazy { createBinding(this) }
    override val binding by bindingLazy
    private val viewModelControllerLazy = lazy { createViewModelController(this) }
    override val viewModelController by viewModelControllerLazy

    override fun navigateToDtcLogin() {
        activityResultLauncher.launch(DTCLoginPortalActivity.intent(this))
    }

    override fun navigateToBduLogin() {
        activityResultLauncher.launch(BduProvidersActivity.intent(this))
    }

    override fun navigateToSubscribe() {
        navigateTo(UmAndroidNavigationConfiguration.planListClass)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableUMEdgeToEdge()
        binding.root.applyUMWindowInsets()
    }

    companion object {
        fun intent(context: Context): Intent {
            return Intent(context, LoginPortalActivity::class.java)
        }

        private fun createBinding(activity: LoginPortalActivity): ActivityLoginPortalBinding {
            return ActivityLoginPortalBinding.inflate(activity.layoutInflater)
        }

        private fun createViewModelController(activity: LoginPortalActivity): UmLoginPortalViewModelController {
            return activity.getViewModelController(UmLoginPortalViewModelController::class)
        }
    }
}
